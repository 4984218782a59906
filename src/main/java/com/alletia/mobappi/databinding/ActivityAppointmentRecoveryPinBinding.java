/*
 * Exposes the views of the activity_appointment_recovery_pin layout, which has a LinearLayout
 * root, as eight typed fields. It matches the pin binding except that it carries phone in place of
 * pin and has no description view. inflate creates the tree and passes its root to bind. bind
 * resolves each view by id in field order and either builds the binding or throws for the first id
 * it cannot find.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAppointmentRecoveryPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText phone;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final TextView pinLabel;

  /**
   * Private and reached only from bind once all eight lookups returned views, so each field is set
   * exactly once to a non-null view.
   */
  private ActivityAppointmentRecoveryPinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull CardView cardInput,
      @NonNull TextView emptyView, @NonNull SProgressBar nextLoading, @NonNull Button nextStep,
      @NonNull SEditText phone, @NonNull ImageView pinImage, @NonNull TextView pinLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardInput = cardInput;
    this.emptyView = emptyView;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.phone = phone;
    this.pinImage = pinImage;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root only receives parent's layout params; with true, it is
   * also added to parent, which must then be non-null. Either way, bind receives the inflated
   * root, not parent.
   */
  @NonNull
  public static ActivityAppointmentRecoveryPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_recovery_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRecoveryPinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // buttonContainer is checked first; if it is absent, id already names it when control jumps
      // to the error path, and no later lookup runs.
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = rootView.findViewById(id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nextLoading;
      SProgressBar nextLoading = rootView.findViewById(id);
      if (nextLoading == null) {
        break missingId;
      }

      // nextStep and phone both come from com.alletia.ajuntamentdellanca.R rather than
      // com.alletia.mobappi.R.
      id = com.alletia.ajuntamentdellanca.R.id.nextStep;
      Button nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.phone;
      SEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = rootView.findViewById(id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = rootView.findViewById(id);
      if (pinLabel == null) {
        break missingId;
      }

      // Casting here, after the lookups, means a non-LinearLayout root passes the id checks and
      // then fails with ClassCastException instead of the NullPointerException below.
      return new ActivityAppointmentRecoveryPinBinding((LinearLayout) rootView, buttonContainer,
          cardInput, emptyView, nextLoading, nextStep, phone, pinImage, pinLabel);
    }
    // getResourceName turns the failed id into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
