/*
 * Binds the activity_appointment_pin layout, whose root is a LinearLayout, to nine typed view
 * fields. inflate builds the tree, optionally attaches it and delegates to bind. bind finds each
 * required view under the root and either returns a populated binding or throws a
 * NullPointerException naming the first missing id. The constructor is private, so inflate and
 * bind are the only ways to get an instance.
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

public final class ActivityAppointmentPinBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind casts the root to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SProgressBar nextLoading;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final SEditText pin;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final TextView pinLabel;

  /**
   * Only bind calls this, after all nine lookups succeeded; the arguments go straight into final
   * fields with no checks.
   */
  private ActivityAppointmentPinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull CardView cardInput,
      @NonNull TextView description, @NonNull TextView emptyView,
      @NonNull SProgressBar nextLoading, @NonNull Button nextStep, @NonNull SEditText pin,
      @NonNull ImageView pinImage, @NonNull TextView pinLabel) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cardInput = cardInput;
    this.description = description;
    this.emptyView = emptyView;
    this.nextLoading = nextLoading;
    this.nextStep = nextStep;
    this.pin = pin;
    this.pinImage = pinImage;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot(), for instance
   * through setContentView.
   */
  @NonNull
  public static ActivityAppointmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentPinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets every failed lookup jump with break to the shared error code after
    // it, with id still set to the id that was not found; otherwise the block is left only through
    // the return at its end.
    missingId: {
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

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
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

      // nextStep is resolved through com.alletia.ajuntamentdellanca.R, not this module's R, so
      // the layout has to use that id.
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

      // The cast requires the root to be a LinearLayout; the view arguments were already checked
      // non-null above.
      return new ActivityAppointmentPinBinding((LinearLayout) rootView, buttonContainer, cardInput,
          description, emptyView, nextLoading, nextStep, pin, pinImage, pinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching a failed bind see that type. For
    // example, a layout without pinImage fails here after the seven lookups before it succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
