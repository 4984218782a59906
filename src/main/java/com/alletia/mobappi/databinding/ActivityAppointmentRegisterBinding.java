/*
 * Provides typed fields for the thirteen views of the activity_appointment_register layout, whose
 * root is a LinearLayout. Five of them are SEditText inputs (user, name, email, pin, pinConfirm),
 * alongside text views, a calendar image, the nextStep button and an SProgressBar named
 * nextLoading. inflate produces the view tree and hands its root to bind. bind resolves the views
 * by id, builds the binding when all are present and throws a NullPointerException for the first
 * one missing. The binding holds only references; it reads no text and attaches no listeners.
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

public final class ActivityAppointmentRegisterBinding implements ViewBinding {
  /**
   * Handed back by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final SEditText email;

  @NonNull
  public final LinearLayout inputLinear;

  @NonNull
  public final SEditText name;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText pin;

  @NonNull
  public final SEditText pinConfirm;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final SEditText user;

  /**
   * Private, so the only path to an instance is bind, which calls this after all thirteen lookups
   * succeed.
   */
  private ActivityAppointmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView calendarImage,
      @NonNull CardView cardInput, @NonNull TextView description, @NonNull SEditText email,
      @NonNull LinearLayout inputLinear, @NonNull SEditText name,
      @NonNull SProgressBar nextLoading, @NonNull Button nextStep, @NonNull SEditText pin,
      @NonNull SEditText pinConfirm, @NonNull TextView pinLabel, @NonNull SEditText user) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.calendarImage = calendarImage;
    this.cardInput = cardInput;
    this.description = description;
    this.email = email;
    this.inputLinear = inputLinear;
    this.name = name;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.pin = pin;
    this.pinConfirm = pinConfirm;
    this.pinLabel = pinLabel;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached and without
   * container layout params.
   */
  @NonNull
  public static ActivityAppointmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout root rather than parent; the manual addView then does the attaching. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = rootView.findViewById(id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = rootView.findViewById(id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      SEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.inputLinear;
      LinearLayout inputLinear = rootView.findViewById(id);
      if (inputLinear == null) {
        break missingId;
      }

      id = R.id.name;
      SEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextLoading;
      SProgressBar nextLoading = rootView.findViewById(id);
      if (nextLoading == null) {
        break missingId;
      }

      // Of all the ids in this class, only nextStep comes from com.alletia.ajuntamentdellanca.R.
      id = com.alletia.ajuntamentdellanca.R.id.nextStep;
      Button nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pin;
      SEditText pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinConfirm;
      SEditText pinConfirm = rootView.findViewById(id);
      if (pinConfirm == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = rootView.findViewById(id);
      if (pinLabel == null) {
        break missingId;
      }

      // user is the last lookup, so it is only reached, and only reported as missing, when the
      // twelve earlier views were all found.
      id = R.id.user;
      SEditText user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // All thirteen references are passed in field order; the root cast to LinearLayout can still
      // throw ClassCastException even though every lookup succeeded.
      return new ActivityAppointmentRegisterBinding((LinearLayout) rootView, buttonContainer,
          calendarImage, cardInput, description, email, inputLinear, name, nextLoading, nextStep,
          pin, pinConfirm, pinLabel, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name, so a layout
    // lacking email reports the resource name of email's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
