/*
 * Binds the activity_select_imatges layout to a typed holder. inflate builds the view tree from
 * that layout and hands it to bind. bind looks up the one required FrameLayout and wraps it with
 * the RelativeLayout root. Callers show getRoot and use contentFrameImatges as the container to
 * fill.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class ActivitySelectImatgesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrameImatges;

  private ActivitySelectImatgesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrameImatges) {
    this.rootView = rootView;
    this.contentFrameImatges = contentFrameImatges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImatgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImatgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this call return the layout's own root for bind. Attaching
    // is a separate step below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_imatges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImatgesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      id = R.id.content_frame_imatges;
      FrameLayout contentFrameImatges = rootView.findViewById(id);
      if (contentFrameImatges == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySelectImatgesBinding((RelativeLayout) rootView, contentFrameImatges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
