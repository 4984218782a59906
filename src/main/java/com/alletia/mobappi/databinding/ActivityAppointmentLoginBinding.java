/*
 * Wraps the activity_appointment_login layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It holds a toolbar, a calendar image, welcome, description and phone labels, a
 * CardView, an SEditText named user, a next-step Button inside a RelativeLayout, and two
 * SProgressBar views. inflate produces a detached root, adds it to the parent only when asked and
 * passes it to bind. bind must find all eleven children by id, in a fixed order, before it builds
 * the final-field holder. Otherwise it throws a NullPointerException for the first id it cannot
 * find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAppointmentLoginBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type, and bind casts the root to it.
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
  public final Toolbar fragmentToolbar;

  /**
   * loading and phoneCheckLoading are separate SProgressBar views with distinct ids, and each is
   * required on its own.
   */
  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SProgressBar phoneCheckLoading;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final SEditText user;

  @NonNull
  public final TextView welcomeLabel;

  private ActivityAppointmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView calendarImage,
      @NonNull CardView cardInput, @NonNull TextView description, @NonNull Toolbar fragmentToolbar,
      @NonNull SProgressBar loading, @NonNull Button nextStep,
      @NonNull SProgressBar phoneCheckLoading, @NonNull TextView phoneLabel, @NonNull SEditText user,
      @NonNull TextView welcomeLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.calendarImage = calendarImage;
    this.cardInput = cardInput;
    this.description = description;
    this.fragmentToolbar = fragmentToolbar;
    this.loading = loading;
    this.nextStep = nextStep;
    this.phoneCheckLoading = phoneCheckLoading;
    this.phoneLabel = phoneLabel;
    this.user = user;
    this.welcomeLabel = welcomeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is attached only through the explicit addView below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run alphabetically by id, buttonContainer first and welcomeLabel last,
    // and each writes its id before searching. For example, if everything up to nextStep resolves
    // but phoneCheckLoading is absent, the break leaves id at R.id.phoneCheckLoading, so the
    // exception names it and phoneLabel, user and welcomeLabel are never searched.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = rootView.findViewById(R.id.buttonContainer);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.calendarImage;
      ImageView calendarImage = rootView.findViewById(R.id.calendarImage);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = rootView.findViewById(R.id.cardInput);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = rootView.findViewById(R.id.fragmentToolbar);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      SProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nextStep;
      Button nextStep = rootView.findViewById(R.id.nextStep);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.phoneCheckLoading;
      SProgressBar phoneCheckLoading = rootView.findViewById(R.id.phoneCheckLoading);
      if (phoneCheckLoading == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = rootView.findViewById(R.id.phoneLabel);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.user;
      SEditText user = rootView.findViewById(R.id.user);
      if (user == null) {
        break missingId;
      }

      id = R.id.welcomeLabel;
      TextView welcomeLabel = rootView.findViewById(R.id.welcomeLabel);
      if (welcomeLabel == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast fails unless the layout's top element is
      // a LinearLayout.
      return new ActivityAppointmentLoginBinding((LinearLayout) rootView, buttonContainer,
          calendarImage, cardInput, description, fragmentToolbar, loading, nextStep,
          phoneCheckLoading, phoneLabel, user, welcomeLabel);
    }
    // Resolves the id the block stopped on to its resource name, which becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
