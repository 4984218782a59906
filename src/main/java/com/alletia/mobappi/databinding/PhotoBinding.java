/*
 * Gives typed access to the photo layout's single PhotoView through the Android data binding
 * framework. Static inflate and bind factories pass R.layout.photo to ViewDataBinding's
 * inflateInternal or bind. Overloads without a component fill in DataBindingUtil's default
 * component. The abstract class only holds the view field, and PhotoBindingImpl builds it from the
 * mapped views.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.alletia.mobappi.R;

public abstract class PhotoBinding extends ViewDataBinding {
  /**
   * Zoomable image view from the layout; it is set once by the constructor and is marked non-null.
   */
  @NonNull
  public final PhotoView photo;

  protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.photo into root, attaches it when attachToRoot is true,
    // and returns the binding built for it.
    return ViewDataBinding.<PhotoBinding>inflateInternal(inflater, R.layout.photo, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<PhotoBinding>inflateInternal(inflater, R.layout.photo, null, false, component);
  }

  public static PhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes the view came from R.layout.photo.
    return (PhotoBinding)bind(component, view, R.layout.photo);
  }
}
