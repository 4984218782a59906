/*
 * Holds the views of the row_place_detail layout as public final fields: three text lines (title,
 * city, address), a distance label and four action buttons. The static inflate and bind methods
 * pass the layout's resource id and the default binding component to ViewDataBinding.
 * RowPlaceDetailBindingImpl, the layout's subclass, hands the views it finds to the protected
 * constructor.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alletia.mobappi.R;

public abstract class RowPlaceDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView distance;

  @NonNull
  public final FloatingActionButton location;

  @NonNull
  public final FloatingActionButton mail;

  @NonNull
  public final FloatingActionButton phone;

  @NonNull
  public final TextView title;

  @NonNull
  public final FloatingActionButton web;

  /**
   * Takes each view already found in the inflated row. _localFieldCount is the number of observed
   * fields the subclass tracks, and RowPlaceDetailBindingImpl passes zero.
   */
  protected RowPlaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView city, TextView distance, FloatingActionButton location,
      FloatingActionButton mail, FloatingActionButton phone, TextView title,
      FloatingActionButton web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.city = city;
    this.distance = distance;
    this.location = location;
    this.mail = mail;
    this.phone = phone;
    this.title = title;
    this.web = web;
  }

  @NonNull
  public static RowPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null when the row is made detached. attachToRoot decides whether the new row is
    // added to root.
    return ViewDataBinding.<RowPlaceDetailBinding>inflateInternal(inflater, R.layout.row_place_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowPlaceDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from row_place_detail. The cast expects the binding that
    // ViewDataBinding finds for that layout.
    return (RowPlaceDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_place_detail);
  }
}
