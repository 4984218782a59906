/*
 * Binds the activity_social layout: a ConstraintLayout root holding a Toolbar, a RecyclerView and
 * a SwipeRefreshLayout. inflate hands the inflated tree to bind. bind looks up the three children
 * in order and throws on the first one absent, so a returned binding has no null field.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivitySocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private ActivitySocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the failure path knows which ID was missing. For
    // example, if only swipe is absent, id holds the swipe ID when the block breaks.
    missingId: {
      id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.swipe;
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups pass; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ActivitySocialBinding((ConstraintLayout) rootView, fragmentToolbar, list, swipe);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
