/*
 * Gives typed access to the report dialog layout's five views: an action Button, an ImageView, the
 * RelativeLayout container, and two STextView texts for the title and the message. Static
 * factories call ViewDataBinding's inflateInternal or bind with R.layout.reports_custom_dialog.
 * Overloads without a component pass DataBindingUtil's default component. The constructor only
 * stores the views handed in by a concrete subclass and does no lookup itself.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public abstract class ReportsCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button action;

  @NonNull
  public final ImageView image;

  /**
   * Container view; in the subclass this is also the layout's root.
   */
  @NonNull
  public final RelativeLayout layoutDialog;

  @NonNull
  public final STextView message;

  @NonNull
  public final STextView title;

  /**
   * Subclasses pass _localFieldCount straight to ViewDataBinding; the views arrive already
   * resolved and are stored unchanged.
   */
  protected ReportsCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button action, ImageView image, RelativeLayout layoutDialog, STextView message,
      STextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.image = image;
    this.layoutDialog = layoutDialog;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static ReportsCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportsCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportsCustomDialogBinding>inflateInternal(inflater, R.layout.reports_custom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ReportsCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportsCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root view, and layout params from a
    // parent are not applied.
    return ViewDataBinding.<ReportsCustomDialogBinding>inflateInternal(inflater, R.layout.reports_custom_dialog, null, false, component);
  }

  public static ReportsCustomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportsCustomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.reports_custom_dialog.
    return (ReportsCustomDialogBinding)bind(component, view, R.layout.reports_custom_dialog);
  }
}
