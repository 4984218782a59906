/*
 * Gives typed access to the eight child views of the event_item layout as an abstract
 * ViewDataBinding, whose fields are set once through the protected constructor by a concrete
 * subclass such as EventItemBindingImpl. The static inflate overloads build the view tree from
 * R.layout.event_item, and the bind overloads wrap a view that already exists. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin. As a result, all inflation goes through ViewDataBinding.inflateInternal and all
 * wrapping goes through ViewDataBinding.bind, with the same layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

public abstract class EventItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addToCalendar;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each view.
   * Because every field is final, a subclass must pass all eight views here and cannot replace
   * them later.
   */
  protected EventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addToCalendar, CardView card, TextView category, TextView dayTv, TextView hourTv,
      TextView placeTv, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCalendar = addToCalendar;
    this.card = card;
    this.category = category;
    this.dayTv = dayTv;
    this.hourTv = hourTv;
    this.placeTv = placeTv;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent may be null, and attachToRoot is forwarded unchanged to inflateInternal.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, root, attachToRoot, component);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated card is returned without being added to any view
    // group.
    return ViewDataBinding.<EventItemBinding>inflateInternal(inflater, R.layout.event_item, null, false, component);
  }

  public static EventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from event_item, since the lookup is keyed on
    // R.layout.event_item.
    return (EventItemBinding)bind(component, view, R.layout.event_item);
  }
}
