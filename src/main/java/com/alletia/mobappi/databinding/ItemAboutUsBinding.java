/*
 * Declares the data-binding view holder for the item_about_us layout: a constraint container,
 * title and description text, a card holding an image pager with its page indicator, and a play
 * button. The class is abstract, and its static factories rely on the data binding library to
 * inflate or bind the layout and return the concrete instance. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SViewPager2Indicator;

public abstract class ItemAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView imagesCardView;

  @NonNull
  public final ViewPager2 imagesPager;

  @NonNull
  public final SViewPager2Indicator indicator;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView title;

  protected ItemAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraint, TextView description, CardView imagesCardView,
      ViewPager2 imagesPager, SViewPager2Indicator indicator, ImageButton playButton,
      TextView title) {
    // The base class receives the binding component, the root view and the count of observable
    // local fields it tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.description = description;
    this.imagesCardView = imagesCardView;
    this.imagesPager = imagesPager;
    this.indicator = indicator;
    this.playButton = playButton;
    this.title = title;
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload and inflate(inflater) differ only in where the root goes: here the caller
    // supplies parent and attachToParent, while the other passes null and false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_about_us and returns the binding typed as
    // ItemAboutUsBinding, with attaching decided by attachToParent.
    return ViewDataBinding.<ItemAboutUsBinding>inflateInternal(inflater, R.layout.item_about_us, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAboutUsBinding>inflateInternal(inflater, R.layout.item_about_us, null, false, component);
  }

  @NonNull
  public static ItemAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding looks up the binding for the given layout id; the result
    // is cast to this type, so the view must come from item_about_us.
    return (ItemAboutUsBinding)bind(component, view, R.layout.item_about_us);
  }
}
