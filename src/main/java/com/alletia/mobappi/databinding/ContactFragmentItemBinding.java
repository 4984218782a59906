/*
 * Holds the three views with ids of a contact row: an icon ImageView and two TextViews, title and
 * content. inflate and bind go through the data binding library with its default component and the
 * contact_fragment_item layout, and return this type.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * Data binding class for the contact_fragment_item layout; it declares no variables, so it only exposes its
 * views.
 */
public abstract class ContactFragmentItemBinding extends ViewDataBinding {
  /**
   * Final fields, filled once by the constructor from the view lookup.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * Called by the concrete binding with the views it found, in the order icon, title, content.
   * _localFieldCount is 0 here.
   */
  protected ContactFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView title,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.content = content;
  }

  @NonNull
  public static ContactFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<ContactFragmentItemBinding>inflateInternal(inflater, R.layout.contact_fragment_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a contact_fragment_item layout, and the result is cast
   * to this type.
   */
  public static ContactFragmentItemBinding bind(@NonNull View view) {
    return (ContactFragmentItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.contact_fragment_item);
  }
}
