/*
 * Binds the smenu_layout view tree. inflate builds it, and bind checks for the background image
 * and the ConstraintLayout of buttons before wrapping them with the RelativeLayout root.
 * rootLayout is not looked up; it is the root itself, so getRoot and rootLayout return the same
 * object.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class SmenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  private SmenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout buttonsContainer, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes bind receive this layout's root. attachToParent then adds that
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The root is reused as rootLayout, so this cast fails with ClassCastException if the root
      // is not a RelativeLayout. Because the cast comes after both lookups, a missing child is
      // reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new SmenuLayoutBinding((RelativeLayout) rootView, background, buttonsContainer,
          rootLayout);
    }
    // Reached only through a break, with id holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
