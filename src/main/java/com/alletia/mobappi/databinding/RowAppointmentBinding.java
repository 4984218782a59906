/*
 * Typed holder for the appointment row's views, built on view binding rather than data binding, so
 * there are no dirty flags or variables, only final fields. inflate inflates
 * R.layout.row_appointment and passes the root to bind. bind looks up each of thirteen child views
 * by id in a fixed order. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource; otherwise it casts the root to CardView and returns
 * the binding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class RowAppointmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final ImageView status;

  @NonNull
  public final View statusBand;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private RowAppointmentBinding(@NonNull CardView rootView, @NonNull TextView accept,
      @NonNull ImageView calendar, @NonNull TextView category, @NonNull ImageView clock,
      @NonNull TextView date, @NonNull ImageView delete, @NonNull Guideline guideline,
      @NonNull TextView hour, @NonNull ProgressBar loading, @NonNull TextView refuse,
      @NonNull ImageView status, @NonNull View statusBand, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.accept = accept;
    this.calendar = calendar;
    this.category = category;
    this.clock = clock;
    this.date = date;
    this.delete = delete;
    this.guideline = guideline;
    this.hour = hour;
    this.loading = loading;
    this.refuse = refuse;
    this.status = status;
    this.statusBand = statusBand;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the row itself; with true,
    // LayoutInflater would return the parent instead. Attaching is done below.
    View root = inflater.inflate(R.layout.row_appointment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppointmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name whichever view was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.accept;
      TextView accept = rootView.findViewById(R.id.accept);
      if (accept == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = rootView.findViewById(R.id.calendar);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = rootView.findViewById(R.id.category);
      if (category == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.date;
      TextView date = rootView.findViewById(com.alletia.ajuntamentdellanca.R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.loading;
      ProgressBar loading = rootView.findViewById(com.alletia.ajuntamentdellanca.R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = rootView.findViewById(R.id.refuse);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBand;
      View statusBand = rootView.findViewById(R.id.statusBand);
      if (statusBand == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(R.id.statusText);
      if (statusText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CardView.
      return new RowAppointmentBinding((CardView) rootView, accept, calendar, category, clock,
          date, delete, guideline, hour, loading, refuse, status, statusBand, statusText);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, before any field is used, so a missing view is reported by its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
