/*
 * Holds the views of a calendar day cell: the day label and two plain views, indicator and
 * selection. inflate and bind both go through the data binding library with its default component
 * and the calendar_day_item layout. Both return this type, backed by the concrete binding for that
 * layout.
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

/**
 * Data binding class for the calendar_day_item layout; it declares no variables, so it only exposes its
 * views.
 */
public abstract class CalendarDayItemBinding extends ViewDataBinding {
  /**
   * Final fields, filled once by the constructor from the view lookup.
   */
  @NonNull
  public final TextView day;

  @NonNull
  public final View indicator;

  @NonNull
  public final View selection;

  /**
   * Called by the concrete binding with the views it found. _localFieldCount is the number of
   * observed fields, 0 for this layout.
   */
  protected CalendarDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView day,
      View indicator,
      View selection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.indicator = indicator;
    this.selection = selection;
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater rule: with a null root, nothing is attached.
    return ViewDataBinding.<CalendarDayItemBinding>inflateInternal(inflater, R.layout.calendar_day_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a calendar_day_item layout, and the result is cast to
   * this type.
   */
  public static CalendarDayItemBinding bind(@NonNull View view) {
    return (CalendarDayItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_day_item);
  }
}
