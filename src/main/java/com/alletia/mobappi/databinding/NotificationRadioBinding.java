/*
 * Holds typed references to the notification_radio layout, whose root RelativeLayout is also
 * exposed as constraint. inflate creates the view detached, adds it to the parent when asked and
 * passes it to bind. bind first casts the root, then looks up logo, play, subtitle and title in
 * that order, stopping at the first null. The failing id's resource name goes into a thrown
 * NullPointerException, so no binding is returned for an incomplete layout.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class NotificationRadioBinding implements ViewBinding {
  /**
   * Same object as constraint, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private NotificationRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint, @NonNull ImageView logo, @NonNull ImageView play,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.logo = logo;
    this.play = play;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, and addView then attaches it.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRadioBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the error path can name the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type throws ClassCastException rather
      // than the missing-view error.
      RelativeLayout constraint = (RelativeLayout) rootView;

      id = com.alletia.ajuntamentdellanca.R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Title is looked up last. If logo, play and subtitle are found but title is not, the
      // message names the title id.
      id = com.onesignal.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new NotificationRadioBinding((RelativeLayout) rootView, constraint, logo, play,
          subtitle, title);
    }
    // Resolves the id that broke out of the block into its resource name, for example the play id
    // when play is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
