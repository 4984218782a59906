/*
 * Declares the data-binding holder for the about_gallery_item layout and exposes that layout's
 * single ImageView as image. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.about_gallery_item. The
 * data-binding runtime then builds the concrete subclass that matches that layout id.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class AboutGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected AboutGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static AboutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutGalleryItemBinding>inflateInternal(inflater, R.layout.about_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static AboutGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached root and
    // must add it to a hierarchy itself.
    return ViewDataBinding.<AboutGalleryItemBinding>inflateInternal(inflater, R.layout.about_gallery_item, null, false, component);
  }

  public static AboutGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from about_gallery_item, so that the runtime maps it to an
    // AboutGalleryItemBinding before this cast.
    return (AboutGalleryItemBinding)bind(component, view, R.layout.about_gallery_item);
  }
}
