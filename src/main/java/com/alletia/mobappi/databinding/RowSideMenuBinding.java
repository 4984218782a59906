/*
 * Holds a side menu row's icon, name and badge, plus the ConstraintLayout named button. inflate
 * and bind give row_side_menu and the default binding component to ViewDataBinding.
 * RowSideMenuBindingImpl then fills the fields through the protected constructor.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class RowSideMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView badge;

  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * The parameter order is badge, button, icon, name, and the subclass has to cast its slots into
   * this order.
   */
  protected RowSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badge, ConstraintLayout button, ImageView icon, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.button = button;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static RowSideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding of a freshly inflated row, which is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<RowSideMenuBinding>inflateInternal(inflater, R.layout.row_side_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowSideMenuBinding bind(@NonNull View view) {
    return (RowSideMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_side_menu);
  }
}
