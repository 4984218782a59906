/*
 * Gives typed access to the views of the activity_quiz layout, so callers use final fields instead
 * of repeated lookups. Both inflate overloads end in bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds nine required children in a fixed order and builds the object
 * only when all of them are present, so a returned instance never holds a null field. The root
 * must be a ConstraintLayout, because bind casts it to that type.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockingView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView next;

  @NonNull
  public final Guideline nextGuideline;

  @NonNull
  public final TextView previous;

  @NonNull
  public final Guideline previousGuideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressLabel;

  private ActivityQuizBinding(@NonNull ConstraintLayout rootView, @NonNull View blockingView,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar loading, @NonNull TextView next,
      @NonNull Guideline nextGuideline, @NonNull TextView previous,
      @NonNull Guideline previousGuideline, @NonNull ProgressBar progress,
      @NonNull TextView progressLabel) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.next = next;
    this.nextGuideline = nextGuideline;
    this.previous = previous;
    this.previousGuideline = previousGuideline;
    this.progress = progress;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the explicit
    // addView below is the only add. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // one. For example, if only fragmentContainer is absent, the message names the resource ending
    // in id/fragmentContainer.
    missingId: {
      id = R.id.blockingView;
      View blockingView = rootView.findViewById(id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.loading;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = (TextView) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextGuideline;
      Guideline nextGuideline = (Guideline) rootView.findViewById(id);
      if (nextGuideline == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = (TextView) rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.previousGuideline;
      Guideline previousGuideline = (Guideline) rootView.findViewById(id);
      if (previousGuideline == null) {
        break missingId;
      }

      id = com.alletia.ssignalconfig.R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) rootView.findViewById(id);
      if (progressLabel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A view of the wrong class under a matching ID
      // fails earlier, with a ClassCastException from its cast.
      return new ActivityQuizBinding((ConstraintLayout) rootView, blockingView, fragmentContainer,
          loading, next, nextGuideline, previous, previousGuideline, progress, progressLabel);
    }
    // Maps the numeric ID back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
