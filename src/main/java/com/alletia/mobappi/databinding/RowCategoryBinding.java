/*
 * Typed access to the category row layout: a TextView for the category, an AppCompatCheckBox and a
 * separator View. Static inflate and bind factories defer to ViewDataBinding with
 * R.layout.row_category. The overloads without a component pass DataBindingUtil's default. The
 * constructor only keeps the three views passed by a subclass.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class RowCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView category;

  /**
   * This binding attaches no listeners, so callers wire the check box's state changes themselves.
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final View separator;

  protected RowCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView category, AppCompatCheckBox check, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.check = check;
    this.separator = separator;
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; otherwise it behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false, and the view is added to it
    // only when attachToRoot is true.
    return ViewDataBinding.<RowCategoryBinding>inflateInternal(inflater, R.layout.row_category, root, attachToRoot, component);
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller adds the returned root to a container.
    return ViewDataBinding.<RowCategoryBinding>inflateInternal(inflater, R.layout.row_category, null, false, component);
  }

  public static RowCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.row_category.
    return (RowCategoryBinding)bind(component, view, R.layout.row_category);
  }
}
