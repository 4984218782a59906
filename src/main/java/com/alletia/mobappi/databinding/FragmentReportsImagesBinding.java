/*
 * Gives typed access to the seventeen views of the fragment_reports_images layout: four numbered
 * cards, each with an image and a delete button, plus an add icon, a separator and the step, title
 * and subtitle labels. inflate builds the tree and calls bind, which fetches every view by id in
 * declaration order. bind returns a finished binding only when all seventeen views exist, and
 * otherwise throws a NullPointerException naming the first absent id. The fields are final and
 * public, so callers reach the cards directly, and getRoot returns the ConstraintLayout root.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The slots are parallel by number: cardN, cardNImage and deleteCardN for N from 1 to 4 belong
   * together, so code that handles one slot should use the three views with the same number.
   */
  @NonNull
  public final CardView card1;

  @NonNull
  public final ImageView card1Image;

  @NonNull
  public final CardView card2;

  @NonNull
  public final ImageView card2Image;

  @NonNull
  public final CardView card3;

  @NonNull
  public final ImageView card3Image;

  @NonNull
  public final CardView card4;

  @NonNull
  public final ImageView card4Image;

  @NonNull
  public final ImageButton deleteCard1;

  @NonNull
  public final ImageButton deleteCard2;

  @NonNull
  public final ImageButton deleteCard3;

  @NonNull
  public final ImageButton deleteCard4;

  /**
   * iconAdd is a plain ImageView, unlike the four delete controls, which are ImageButtons.
   */
  @NonNull
  public final ImageView iconAdd;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final STextView title;

  private FragmentReportsImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card1, @NonNull ImageView card1Image, @NonNull CardView card2,
      @NonNull ImageView card2Image, @NonNull CardView card3, @NonNull ImageView card3Image,
      @NonNull CardView card4, @NonNull ImageView card4Image, @NonNull ImageButton deleteCard1,
      @NonNull ImageButton deleteCard2, @NonNull ImageButton deleteCard3,
      @NonNull ImageButton deleteCard4, @NonNull ImageView iconAdd, @NonNull View separator,
      @NonNull STextView stepNumber, @NonNull STextView subtitle, @NonNull STextView title) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card1Image = card1Image;
    this.card2 = card2;
    this.card2Image = card2Image;
    this.card3 = card3;
    this.card3Image = card3Image;
    this.card4 = card4;
    this.card4Image = card4Image;
    this.deleteCard1 = deleteCard1;
    this.deleteCard2 = deleteCard2;
    this.deleteCard3 = deleteCard3;
    this.deleteCard4 = deleteCard4;
    this.iconAdd = iconAdd;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for its layout parameters, and it is
    // attached below only when requested.
    View root = inflater.inflate(R.layout.fragment_reports_images, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the single-argument inflate always
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported when several are missing. For example,
    // if both card3 and deleteCard1 are absent, card3 is checked first, so the exception names
    // card3.
    missingId: {
      id = R.id.card1;
      CardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card1Image;
      ImageView card1Image = rootView.findViewById(id);
      if (card1Image == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card2Image;
      ImageView card2Image = rootView.findViewById(id);
      if (card2Image == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card3Image;
      ImageView card3Image = rootView.findViewById(id);
      if (card3Image == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = rootView.findViewById(id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card4Image;
      ImageView card4Image = rootView.findViewById(id);
      if (card4Image == null) {
        break missingId;
      }

      id = R.id.deleteCard1;
      ImageButton deleteCard1 = rootView.findViewById(id);
      if (deleteCard1 == null) {
        break missingId;
      }

      id = R.id.deleteCard2;
      ImageButton deleteCard2 = rootView.findViewById(id);
      if (deleteCard2 == null) {
        break missingId;
      }

      id = R.id.deleteCard3;
      ImageButton deleteCard3 = rootView.findViewById(id);
      if (deleteCard3 == null) {
        break missingId;
      }

      id = R.id.deleteCard4;
      ImageButton deleteCard4 = rootView.findViewById(id);
      if (deleteCard4 == null) {
        break missingId;
      }

      id = R.id.iconAdd;
      ImageView iconAdd = rootView.findViewById(id);
      if (iconAdd == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = rootView.findViewById(id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.subtitle;
      STextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new FragmentReportsImagesBinding((ConstraintLayout) rootView, card1, card1Image, card2,
          card2Image, card3, card3Image, card4, card4Image, deleteCard1, deleteCard2, deleteCard3,
          deleteCard4, iconAdd, separator, stepNumber, subtitle, title);
    }
    // id holds the last id that was tried, which is the missing one, and it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
