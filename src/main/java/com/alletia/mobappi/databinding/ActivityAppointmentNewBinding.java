/*
 * Gives typed access to the views of the activity_appointment_new layout. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up nine required views and throws a
 * NullPointerException naming the first id it cannot find; otherwise it stores them with the root
 * in a new instance. Fields are final and set only in the constructor, so a binding stays tied to
 * the one tree it was built from.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAppointmentNewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; any other root type makes
   * that cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView category;

  @NonNull
  public final EditText comment;

  @NonNull
  public final LinearLayout inputLinear;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final Button newAppointment;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetable;

  @NonNull
  public final TextView title;

  private ActivityAppointmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardInput, @NonNull TextView category, @NonNull EditText comment,
      @NonNull LinearLayout inputLinear, @NonNull SProgressBar loading,
      @NonNull Button newAppointment, @NonNull TextView time, @NonNull TextView timetable,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardInput = cardInput;
    this.category = category;
    this.comment = comment;
    this.inputLinear = inputLinear;
    this.loading = loading;
    this.newAppointment = newAppointment;
    this.time = time;
    this.timetable = timetable;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent without adding it. The explicit addView below then attaches it, so bind still gets
    // the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cardInput;
      CardView cardInput = rootView.findViewById(id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.inputLinear;
      LinearLayout inputLinear = rootView.findViewById(id);
      if (inputLinear == null) {
        break missingId;
      }

      // loading, time and title are looked up with ids from the ajuntamentdellanca and onesignal R
      // classes, so the layout's views have to carry those exact ids.
      id = com.alletia.ajuntamentdellanca.R.id.loading;
      SProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.newAppointment;
      Button newAppointment = rootView.findViewById(id);
      if (newAppointment == null) {
        break missingId;
      }

      id = com.onesignal.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timetable;
      TextView timetable = rootView.findViewById(id);
      if (timetable == null) {
        break missingId;
      }

      id = com.onesignal.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityAppointmentNewBinding((ConstraintLayout) rootView, cardInput, category,
          comment, inputLinear, loading, newAppointment, time, timetable, title);
    }
    // id still holds the value from the lookup that failed, so getResourceName yields its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
