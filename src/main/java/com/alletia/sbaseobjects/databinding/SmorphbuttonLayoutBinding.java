/*
 * Binds the smorphbutton_layout view tree. inflate builds it, and bind finds the CardView button,
 * the inner ConstraintLayout, the ProgressBar and the TextView, then wraps them with the
 * ConstraintLayout root. outerConstraint is the root itself rather than a looked-up child, so it
 * and getRoot refer to one object. The binding holds only these final references.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class SmorphbuttonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button;

  @NonNull
  public final ConstraintLayout innerConstraint;

  @NonNull
  public final ConstraintLayout outerConstraint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  private SmorphbuttonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView button,
      @NonNull ConstraintLayout innerConstraint, @NonNull ConstraintLayout outerConstraint,
      @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.innerConstraint = innerConstraint;
    this.outerConstraint = outerConstraint;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root, which bind needs. The parent is added to
    // only afterwards and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.smorphbutton_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmorphbuttonLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      id = R.id.button;
      CardView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.innerConstraint;
      ConstraintLayout innerConstraint = rootView.findViewById(id);
      if (innerConstraint == null) {
        break missingId;
      }

      // The root doubles as outerConstraint. This cast runs after the button and innerConstraint
      // lookups but before progress and text. So a root that is not a ConstraintLayout, with those
      // first two present, throws ClassCastException before the later views are checked.
      ConstraintLayout outerConstraint = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new SmorphbuttonLayoutBinding((ConstraintLayout) rootView, button, innerConstraint,
          outerConstraint, progress, text);
    }
    // id still holds the ID of the failed lookup, e.g. R.id.progress when only the ProgressBar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
