/*
 * Gives typed fields for the children of activity_sorteig: three EditTexts, a CheckBox, a Button,
 * a TextView, an ImageView and two Guidelines, all under a ScrollView root. Both inflate overloads
 * end in bind, which can also be called directly. bind checks all nine children in order and
 * throws on the first one missing. getRoot returns the ScrollView itself.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivitySorteigBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final Guideline guide15;

  @NonNull
  public final Guideline guide85;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText mailEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Button participa;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final CheckBox switchConditions;

  private ActivitySorteigBinding(@NonNull ScrollView rootView, @NonNull TextView conditions,
      @NonNull Guideline guide15, @NonNull Guideline guide85, @NonNull ImageView image,
      @NonNull EditText mailEditText, @NonNull EditText nameEditText, @NonNull Button participa,
      @NonNull EditText phoneEditText, @NonNull CheckBox switchConditions) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.guide15 = guide15;
    this.guide85 = guide85;
    this.image = image;
    this.mailEditText = mailEditText;
    this.nameEditText = nameEditText;
    this.participa = participa;
    this.phoneEditText = phoneEditText;
    this.switchConditions = switchConditions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySorteigBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySorteigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sorteig, parent, false);
    // The root was inflated with attach false, so this is its only add; parent must be non-null
    // when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySorteigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup so the shared throw names the first missing
      // view. For example, a tree with everything up to mailEditText but no nameEditText fails
      // with id set to nameEditText's constant, and participa is never looked up.
      id = com.alletia.ajuntamentdellanca.R.id.conditions;
      TextView conditions = (TextView) rootView.findViewById(id);
      if (conditions == null) {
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

      // The image ID comes from the Lottie library's R class. findViewById matches only the
      // integer value, so it returns whichever view in this tree carries that ID.
      id = com.airbnb.lottie.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.mailEditText;
      EditText mailEditText = (EditText) rootView.findViewById(id);
      if (mailEditText == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.nameEditText;
      EditText nameEditText = (EditText) rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.participa;
      Button participa = (Button) rootView.findViewById(id);
      if (participa == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.phoneEditText;
      EditText phoneEditText = (EditText) rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.switchConditions;
      // Cast to CheckBox; any other widget class under this ID throws ClassCastException.
      CheckBox switchConditions = (CheckBox) rootView.findViewById(id);
      if (switchConditions == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so it runs only after all nine lookups succeed.
      return new ActivitySorteigBinding((ScrollView) rootView, conditions, guide15, guide85, image,
          mailEditText, nameEditText, participa, phoneEditText, switchConditions);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
