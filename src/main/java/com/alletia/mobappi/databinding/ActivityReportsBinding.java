/*
 * Gives typed access to the six required children of the activity_reports layout and to its
 * ConstraintLayout root. Both inflate overloads lead into bind. bind looks the children up in a
 * fixed order and constructs the binding only when all of them are present. Otherwise it throws,
 * naming the first absent ID.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView steps;

  private ActivityReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull Toolbar fragmentToolbar, @NonNull Button nextStep,
      @NonNull ProgressBar progress, @NonNull View shadow, @NonNull ImageView steps) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentToolbar = fragmentToolbar;
    this.nextStep = nextStep;
    this.progress = progress;
    this.shadow = shadow;
    this.steps = steps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater never adds the root itself; the only add is the
    // conditional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in constructor-parameter order. The first null breaks out with id still set to
      // that lookup's ID, and no later lookup runs.
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.nextStep;
      Button nextStep = (Button) rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = com.alletia.ssignalconfig.R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.steps;
      ImageView steps = (ImageView) rootView.findViewById(id);
      if (steps == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup. A root of another type
      // therefore fails with ClassCastException, not with a missing-ID error.
      return new ActivityReportsBinding((ConstraintLayout) rootView, container, fragmentToolbar,
          nextStep, progress, shadow, steps);
    }
    // A missing child makes bind throw instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
