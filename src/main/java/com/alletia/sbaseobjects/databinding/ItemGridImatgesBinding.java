/*
 * Binds one grid cell of the item_grid_imatges layout. inflate builds the cell and passes its root
 * to bind. bind looks up six child views by ID and stores them, with the RelativeLayout root, in
 * final fields. The holder keeps no other state, and every field is fixed once bind returns, so
 * callers update the cell through these references. Lookups run in a fixed order, and the first
 * one that fails stops the rest.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class ItemGridImatgesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkTextViewFromMediaChooserGridItemRowView;

  @NonNull
  public final ImageView imgImatge;

  @NonNull
  public final ImageView imgImatgeMask;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View viewSelected;

  private ItemGridImatgesBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkTextViewFromMediaChooserGridItemRowView,
      @NonNull ImageView imgImatge, @NonNull ImageView imgImatgeMask, @NonNull ImageView imgVideo,
      @NonNull ProgressBar pbLoading, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.checkTextViewFromMediaChooserGridItemRowView = checkTextViewFromMediaChooserGridItemRowView;
    this.imgImatge = imgImatge;
    this.imgImatgeMask = imgImatgeMask;
    this.imgVideo = imgVideo;
    this.pbLoading = pbLoading;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImatgesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImatgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only produces layout parameters. Adding to it happens in the
    // next step, so bind always receives the cell's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_grid_imatges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImatgesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the id left in place
      // names that view. For example, if imgImatgeMask and imgVideo are both absent, the error
      // names imgImatgeMask, the earlier of the two.
      id = R.id.checkTextViewFromMediaChooserGridItemRowView;
      CheckedTextView checkTextViewFromMediaChooserGridItemRowView = rootView.findViewById(id);
      if (checkTextViewFromMediaChooserGridItemRowView == null) {
        break missingId;
      }

      id = R.id.imgImatge;
      ImageView imgImatge = rootView.findViewById(id);
      if (imgImatge == null) {
        break missingId;
      }

      id = R.id.imgImatgeMask;
      ImageView imgImatgeMask = rootView.findViewById(id);
      if (imgImatgeMask == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ItemGridImatgesBinding((RelativeLayout) rootView,
          checkTextViewFromMediaChooserGridItemRowView, imgImatge, imgImatgeMask, imgVideo,
          pbLoading, viewSelected);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
