/*
 * Binds the ssidemenu_layout view tree. inflate builds it, and bind resolves seven child views:
 * the background image, the content card and frame, the fragment and menu containers, and two
 * plain Views. It wraps them with the ConstraintLayout root. constraint is the root cast to its
 * type, so it and getRoot return the same object. The private constructor sets all references
 * once, and only bind calls it.
 */
package com.alletia.sbaseobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.sbaseobjects.R;

public final class SsidemenuLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned by getRoot; the constraint field points at the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView contentBackgroundImageView;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout fragmentContent;

  @NonNull
  public final View fragmentContentCloser;

  @NonNull
  public final View fragmentContentOpener;

  @NonNull
  public final LinearLayout menuContent;

  private SsidemenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView contentBackgroundImageView,
      @NonNull CardView contentCard, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout fragmentContent, @NonNull View fragmentContentCloser,
      @NonNull View fragmentContentOpener, @NonNull LinearLayout menuContent) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.contentBackgroundImageView = contentBackgroundImageView;
    this.contentCard = contentCard;
    this.contentFrame = contentFrame;
    this.fragmentContent = fragmentContent;
    this.fragmentContentCloser = fragmentContentCloser;
    this.fragmentContentOpener = fragmentContentOpener;
    this.menuContent = menuContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns this layout's root for bind. Attaching,
    // when asked for, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.ssidemenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsidemenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports the last looked-up ID.
    int id;
    missingId: {
      // This cast is the first step. A root that is not a ConstraintLayout throws
      // ClassCastException before any child is looked up, and the missing-view path is never
      // reached.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Lookups go in this order and stop at the first null, whose ID stays in id. If
      // fragmentContentCloser and menuContent are both absent, the error names
      // fragmentContentCloser.
      id = R.id.contentBackgroundImageView;
      ImageView contentBackgroundImageView = rootView.findViewById(id);
      if (contentBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      LinearLayout fragmentContent = rootView.findViewById(id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.fragmentContentCloser;
      View fragmentContentCloser = rootView.findViewById(id);
      if (fragmentContentCloser == null) {
        break missingId;
      }

      id = R.id.fragmentContentOpener;
      View fragmentContentOpener = rootView.findViewById(id);
      if (fragmentContentOpener == null) {
        break missingId;
      }

      id = R.id.menuContent;
      LinearLayout menuContent = rootView.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      return new SsidemenuLayoutBinding((ConstraintLayout) rootView, constraint,
          contentBackgroundImageView, contentCard, contentFrame, fragmentContent,
          fragmentContentCloser, fragmentContentOpener, menuContent);
    }
    // Only reached by a break, so id belongs to a view that findViewById could not find in the
    // root or its descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
