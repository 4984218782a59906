/*
 * Declares the data-binding base for the news grid row. Its seven view fields include a plain View
 * for the image shadow and two ConstraintLayouts, one of them nested. A subclass constructor
 * assigns each field once. All static factories target news_grid_row. The overloads without a
 * component delegate through DataBindingUtil's default component to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result is cast back to this
 * type.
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

public abstract class NewsGridRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View imageShadow;

  @NonNull
  public final ConstraintLayout nestedConstraint;

  @NonNull
  public final TextView title;

  /**
   * Views arrive already located in the tree. The superclass receives the root and the number of
   * observable fields the subclass tracks.
   */
  protected NewsGridRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout constraint, TextView date, ImageView image, View imageShadow,
      ConstraintLayout nestedConstraint, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.constraint = constraint;
    this.date = date;
    this.image = image;
    this.imageShadow = imageShadow;
    this.nestedConstraint = nestedConstraint;
    this.title = title;
  }

  @NonNull
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps the row's own view even when it was attached to root.
    return ViewDataBinding.<NewsGridRowBinding>inflateInternal(inflater, R.layout.news_grid_row, root, attachToRoot, component);
  }

  @NonNull
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and leaves the row unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsGridRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so no container layout params are applied.
    return ViewDataBinding.<NewsGridRowBinding>inflateInternal(inflater, R.layout.news_grid_row, null, false, component);
  }

  @NonNull
  public static NewsGridRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsGridRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, with the result cast from the base type.
    return (NewsGridRowBinding)bind(component, view, R.layout.news_grid_row);
  }
}
