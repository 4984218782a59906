/*
 * Typed access to the notification row layout: a CardView, TextViews for the date, description and
 * title, a disclosure ImageView and an AdjustableImageView for the image. Static inflate and bind
 * factories pass R.layout.row_notification to ViewDataBinding's inflateInternal or bind. The
 * overloads without a component supply DataBindingUtil's default. The class only stores views
 * passed in by a subclass constructor, and the lookup of those views happens in the framework's
 * mapping step.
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
import com.alletia.sbaseobjects.views.AdjustableImageView;

public abstract class RowNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView disclosure;

  /**
   * An AdjustableImageView rather than a plain ImageView; its sizing behavior lives in that class.
   */
  @NonNull
  public final AdjustableImageView image;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed to ViewDataBinding, and the six views are stored as given.
   */
  protected RowNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView date, TextView description, ImageView disclosure,
      AdjustableImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.date = date;
    this.description = description;
    this.disclosure = disclosure;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the notification row into root, attaches it only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<RowNotificationBinding>inflateInternal(inflater, R.layout.row_notification, root, attachToRoot, component);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflate: layout params from a parent are not applied, and the caller attaches the
    // view.
    return ViewDataBinding.<RowNotificationBinding>inflateInternal(inflater, R.layout.row_notification, null, false, component);
  }

  public static RowNotificationBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.row_notification.
    return (RowNotificationBinding)bind(component, view, R.layout.row_notification);
  }
}
