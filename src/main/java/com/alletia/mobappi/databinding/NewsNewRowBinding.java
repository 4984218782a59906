/*
 * Declares the data-binding base for the news list row. Its seven view fields include a disclosure
 * image and a separator typed as a plain View. A subclass constructor sets each field once. Every
 * static factory targets news_new_row. The overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class NewsNewRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView disclosure;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Receives views already found in the inflated tree. _localFieldCount tells the superclass how
   * many observable fields the subclass tracks.
   */
  protected NewsNewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView date, TextView description, ImageView disclosure, ImageView image,
      View separator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.date = date;
    this.description = description;
    this.disclosure = disclosure;
    this.image = image;
    this.separator = separator;
    this.title = title;
  }

  @NonNull
  public static NewsNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root, but the binding still wraps the row's
    // own view.
    return ViewDataBinding.<NewsNewRowBinding>inflateInternal(inflater, R.layout.news_new_row, root, attachToRoot, component);
  }

  @NonNull
  public static NewsNewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no container layout params and no attachment.
    return ViewDataBinding.<NewsNewRowBinding>inflateInternal(inflater, R.layout.news_new_row, null, false, component);
  }

  @NonNull
  public static NewsNewRowBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsNewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type.
    return (NewsNewRowBinding)bind(component, view, R.layout.news_new_row);
  }
}
