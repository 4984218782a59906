/*
 * Wraps a category tab whose only view is the TextView categoryName. inflate and bind hand
 * tab_category_item and the default binding component to ViewDataBinding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class TabCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  /**
   * categoryName is the layout's single view, and TabCategoryItemBindingImpl passes it in here.
   */
  protected TabCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
  }

  @NonNull
  public static TabCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TabCategoryItemBinding>inflateInternal(inflater, R.layout.tab_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabCategoryItemBinding bind(@NonNull View view) {
    // The cast expects a view inflated from tab_category_item.
    return (TabCategoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tab_category_item);
  }
}
