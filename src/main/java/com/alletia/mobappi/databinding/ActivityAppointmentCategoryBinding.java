/*
 * Wraps the activity_appointment_category layout, which is a ConstraintLayout holding a
 * RecyclerView list and a SwipeRefreshLayout pullDown. inflate inflates the layout detached, adds
 * it to the parent only when asked, and passes the root to bind. bind resolves both children or
 * throws a NullPointerException naming the first missing id.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityAppointmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout pullDown;

  private ActivityAppointmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout pullDown) {
    this.rootView = rootView;
    this.list = list;
    this.pullDown = pullDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind always receives the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before pullDown. If both are missing, the error names list, because the
    // first break wins.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.pullDown;
      SwipeRefreshLayout pullDown = rootView.findViewById(R.id.pullDown);
      if (pullDown == null) {
        break missingId;
      }

      // Both children were found here. The root cast needs a ConstraintLayout as the top element
      // of the layout.
      return new ActivityAppointmentCategoryBinding((ConstraintLayout) rootView, list, pullDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
