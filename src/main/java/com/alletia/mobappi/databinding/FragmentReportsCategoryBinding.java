/*
 * Binds the fragment_reports_category layout to a typed holder of five views under a
 * ConstraintLayout root: a RecyclerView, a SwipeRefreshLayout, a plain View and two STextView
 * instances. inflate always ends in bind, which searches in the order list, separator, stepNumber,
 * swipe, title. bind constructs the holder only once all five are non-null. The first view not
 * found aborts the search, and its resource name goes into a NullPointerException.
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
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View separator;

  /**
   * STextView comes from com.alletia.sbaseobjects.views. The layout must declare stepNumber and
   * title with that type, or the typed findViewById assignments in bind throw ClassCastException.
   */
  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final STextView title;

  private FragmentReportsCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull View separator, @NonNull STextView stepNumber,
      @NonNull SwipeRefreshLayout swipe, @NonNull STextView title) {
    this.rootView = rootView;
    this.list = list;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports_category, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If, say, swipe is absent, then list, separator and stepNumber have already been found and id
    // holds R.id.swipe. title is never searched, and the message names the swipe resource.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = rootView.findViewById(R.id.stepNumber);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(R.id.swipe);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentReportsCategoryBinding((ConstraintLayout) rootView, list, separator,
          stepNumber, swipe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
