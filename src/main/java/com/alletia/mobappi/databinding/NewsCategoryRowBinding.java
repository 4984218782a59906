/*
 * Declares the data-binding base for the news category row. Its six view fields are set once by a
 * subclass constructor and never change. Every static factory resolves to the news_category_row
 * layout. The overloads without a component fetch DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and the result is cast to this type.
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

public abstract class NewsCategoryRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView constraintBg;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass views they have already pulled out of the inflated tree. _localFieldCount is
   * how many observable fields the subclass tracks.
   */
  protected NewsCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout constraint, ImageView constraintBg, TextView description,
      ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.constraint = constraint;
    this.constraintBg = constraintBg;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static NewsCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent instead of one supplied by the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root, yet the returned binding still wraps the
    // row's own view.
    return ViewDataBinding.<NewsCategoryRowBinding>inflateInternal(inflater, R.layout.news_category_row, root, attachToRoot, component);
  }

  @NonNull
  public static NewsCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is never attached here.
    return ViewDataBinding.<NewsCategoryRowBinding>inflateInternal(inflater, R.layout.news_category_row, null, false, component);
  }

  @NonNull
  public static NewsCategoryRowBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCategoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (NewsCategoryRowBinding)bind(component, view, R.layout.news_category_row);
  }
}
