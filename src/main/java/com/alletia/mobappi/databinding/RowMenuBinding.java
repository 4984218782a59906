/*
 * Typed access to the menu row layout: a CardView, a ConstraintLayout named button, an icon
 * ImageView and two TextViews for the badge and the name. Static factories forward to
 * ViewDataBinding's inflateInternal or bind with R.layout.row_menu. Overloads without a component
 * use DataBindingUtil's default. The constructor stores the five views that a concrete subclass
 * resolves.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class RowMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  /**
   * A ConstraintLayout rather than a Button, so click handling is set on the layout itself.
   */
  @NonNull
  public final ConstraintLayout button;

  /**
   * Root of the layout in the subclass's slot mapping.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  protected RowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, ConstraintLayout button, CardView card, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.button = button;
    this.card = card;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated row and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<RowMenuBinding>inflateInternal(inflater, R.layout.row_menu, root, attachToRoot, component);
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<RowMenuBinding>inflateInternal(inflater, R.layout.row_menu, null, false, component);
  }

  public static RowMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from R.layout.row_menu.
    return (RowMenuBinding)bind(component, view, R.layout.row_menu);
  }
}
