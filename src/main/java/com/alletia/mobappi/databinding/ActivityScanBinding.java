/*
 * Binds the activity_scan layout under a ConstraintLayout root. Its children include a
 * DecoratedBarcodeView from the barcode scanner library, a constraint Group, two Guidelines, and
 * several image, text and button views. Both inflate overloads hand the tree to bind, which
 * resolves ten children in order. bind creates an instance only when all ten are found, so no
 * field of a returned binding is null.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.alletia.mobappi.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView cameraView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView descItem;

  @NonNull
  public final Group dialog;

  @NonNull
  public final View foundBackground;

  @NonNull
  public final Guideline guide15;

  @NonNull
  public final Guideline guide85;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleItem;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView cameraView, @NonNull Button continueButton,
      @NonNull TextView descItem, @NonNull Group dialog, @NonNull View foundBackground,
      @NonNull Guideline guide15, @NonNull Guideline guide85, @NonNull ImageView imageItem,
      @NonNull ImageView imageView, @NonNull TextView titleItem) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.continueButton = continueButton;
    this.descItem = descItem;
    this.dialog = dialog;
    this.foundBackground = foundBackground;
    this.guide15 = guide15;
    this.guide85 = guide85;
    this.imageItem = imageItem;
    this.imageView = imageView;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    // The root was inflated with attach false, so this is its only add; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow constructor order. For example, with cameraView and continueButton present
      // but descItem absent, the block breaks at descItem with id holding its ID, and the
      // remaining seven lookups never run.
      id = com.alletia.ajuntamentdellanca.R.id.cameraView;
      DecoratedBarcodeView cameraView = (DecoratedBarcodeView) rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.continueButton;
      Button continueButton = (Button) rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.descItem;
      TextView descItem = (TextView) rootView.findViewById(id);
      if (descItem == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.dialog;
      Group dialog = (Group) rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.foundBackground;
      View foundBackground = rootView.findViewById(id);
      if (foundBackground == null) {
        break missingId;
      }

      id = R.id.guide15;
      Guideline guide15 = (Guideline) rootView.findViewById(id);
      if (guide15 == null) {
        break missingId;
      }

      id = R.id.guide85;
      Guideline guide85 = (Guideline) rootView.findViewById(id);
      if (guide85 == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.imageItem;
      ImageView imageItem = (ImageView) rootView.findViewById(id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.titleItem;
      TextView titleItem = (TextView) rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root cast here throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, cameraView, continueButton,
          descItem, dialog, foundBackground, guide15, guide85, imageItem, imageView, titleItem);
    }
    // At this point id is the first failed lookup; its resource name becomes the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
