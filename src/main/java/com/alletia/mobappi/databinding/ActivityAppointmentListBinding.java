/*
 * Wraps the activity_appointment_list layout, whose ConstraintLayout root holds a RecyclerView
 * container, a toolbar, a new-appointment Button, an empty-state image with title and description
 * text, and a SwipeRefreshLayout. inflate produces a detached root, attaches it only on request
 * and delegates to bind. bind resolves the seven children in a fixed order and stops at the first
 * missing one. It then throws a NullPointerException with that id's resource name, and the holder
 * is never built partially.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityAppointmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field holds the RecyclerView found under R.id.container.
   */
  @NonNull
  public final RecyclerView container;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final Button newAppointment;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout pullDown;

  private ActivityAppointmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView container, @NonNull Toolbar fragmentToolbar,
      @NonNull Button newAppointment, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull TextView noDataTitle,
      @NonNull SwipeRefreshLayout pullDown) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentToolbar = fragmentToolbar;
    this.newAppointment = newAppointment;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.pullDown = pullDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so placing the root in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is added to manually afterwards, so the
    // returned binding's root is the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_appointment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the constructor takes its arguments, and each one stores its id
    // first. For example, with the container, toolbar and button present but noDataDescription
    // absent, the break leaves id at R.id.noDataDescription, so the exception names that view and
    // the three empty-state lookups after it are skipped.
    missingId: {
      id = R.id.container;
      RecyclerView container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = rootView.findViewById(R.id.fragmentToolbar);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.newAppointment;
      Button newAppointment = rootView.findViewById(R.id.newAppointment);
      if (newAppointment == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = rootView.findViewById(R.id.noDataDescription);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = rootView.findViewById(R.id.noDataImage);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(R.id.noDataTitle);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.pullDown;
      SwipeRefreshLayout pullDown = rootView.findViewById(R.id.pullDown);
      if (pullDown == null) {
        break missingId;
      }

      // Only reached once all seven views are non-null. The cast requires a ConstraintLayout root.
      return new ActivityAppointmentListBinding((ConstraintLayout) rootView, container,
          fragmentToolbar, newAppointment, noDataDescription, noDataImage, noDataTitle, pullDown);
    }
    // Converts the last attempted id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
