/*
 * Exposes the views of a reports category row as public fields: a card, an image, a check mark and
 * an STextView title. inflate and bind pass row_reports_category_item and the default binding
 * component to ViewDataBinding. RowReportsCategoryItemBindingImpl supplies the found views to the
 * protected constructor.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public abstract class RowReportsCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView image;

  @NonNull
  public final STextView title;

  /**
   * The parameters come in the order card, check, image, title, and the subclass has to cast its
   * slots to match this order.
   */
  protected RowReportsCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView check, ImageView image, STextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.check = check;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static RowReportsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowReportsCategoryItemBinding>inflateInternal(inflater, R.layout.row_reports_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowReportsCategoryItemBinding bind(@NonNull View view) {
    // The cast expects a view inflated from row_reports_category_item.
    return (RowReportsCategoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_reports_category_item);
  }
}
