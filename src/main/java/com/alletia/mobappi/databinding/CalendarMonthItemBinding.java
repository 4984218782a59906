/*
 * Holds the single view with an id in a calendar month page, a RecyclerView. inflate and bind go
 * through the data binding library with its default component and the calendar_month_item layout,
 * and return this type.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;

/**
 * Data binding class for the calendar_month_item layout; it declares no variables, so it only exposes its
 * views.
 */
public abstract class CalendarMonthItemBinding extends ViewDataBinding {
  /**
   * Final, filled once by the constructor from the view lookup.
   */
  @NonNull
  public final RecyclerView calendarView;

  /**
   * Called by the concrete binding with the RecyclerView it found. _localFieldCount is 0 for this
   * layout.
   */
  protected CalendarMonthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
  }

  @NonNull
  public static CalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<CalendarMonthItemBinding>inflateInternal(inflater, R.layout.calendar_month_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a calendar_month_item layout, and the result is cast to
   * this type.
   */
  public static CalendarMonthItemBinding bind(@NonNull View view) {
    return (CalendarMonthItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.calendar_month_item);
  }
}
