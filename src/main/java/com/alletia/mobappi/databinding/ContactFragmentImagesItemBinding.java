/*
 * Holds the single view with an id in the contact_fragment_images_item layout, a RecyclerView
 * named listImages. inflate and bind go through the data binding library with its default
 * component and that layout, and return this type.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * Data binding class for the contact_fragment_images_item layout; it declares no variables, so it only exposes its
 * views.
 */
public abstract class ContactFragmentImagesItemBinding extends ViewDataBinding {
  /**
   * Final, filled once by the constructor from the view lookup.
   */
  @NonNull
  public final RecyclerView listImages;

  /**
   * Called by the concrete binding with the RecyclerView it found. _localFieldCount is 0 for this
   * layout.
   */
  protected ContactFragmentImagesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listImages = listImages;
  }

  @NonNull
  public static ContactFragmentImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<ContactFragmentImagesItemBinding>inflateInternal(inflater, R.layout.contact_fragment_images_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a contact_fragment_images_item layout, and the result
   * is cast to this type.
   */
  public static ContactFragmentImagesItemBinding bind(@NonNull View view) {
    return (ContactFragmentImagesItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.contact_fragment_images_item);
  }
}
