/*
 * Binds the fragment_quiz_single_selection layout, whose root is a LinearLayout, to typed
 * references for a ConstraintLayout, a TextView, a ScrollView and a plain View found by id. Unlike
 * the other fields, linear is not looked up: it is the root itself, so linear and getRoot() return
 * the same object. inflate always ends in bind, which builds the holder only when all four lookups
 * succeed. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class FragmentQuizSingleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View startView;

  private FragmentQuizSingleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout linear,
      @NonNull TextView questionLabel, @NonNull ScrollView scroll, @NonNull View startView) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.linear = linear;
    this.questionLabel = questionLabel;
    this.scroll = scroll;
    this.startView = startView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizSingleSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = rootView.findViewById(R.id.constraint);
      if (constraint == null) {
        break missingId;
      }

      // The root is taken as linear without a search or a null check, so this step cannot break
      // out. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linear = (LinearLayout) rootView;

      // id is reassigned before each remaining lookup so that the throw below names whichever view
      // is absent. For example, a missing scroll is reported as R.id.scroll, and startView is
      // never searched.
      id = R.id.questionLabel;
      TextView questionLabel = rootView.findViewById(R.id.questionLabel);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.startView;
      View startView = rootView.findViewById(R.id.startView);
      if (startView == null) {
        break missingId;
      }

      return new FragmentQuizSingleSelectionBinding((LinearLayout) rootView, constraint, linear,
          questionLabel, scroll, startView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
