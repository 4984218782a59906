/*
 * Holds typed references to the views of the activity_radio layout, whose root is a
 * ConstraintLayout. Both inflate overloads pass the inflated tree to bind, which can also be
 * called directly. bind casts the root, then resolves eight children in order and throws on the
 * first one absent, so every field of a returned object is non-null. The constraint field is the
 * root itself, not a child.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final SProgressBar progress;

  @NonNull
  public final TextView radioSubtitle;

  @NonNull
  public final TextView radioTitle;

  @NonNull
  public final SeekBar volume;

  private ActivityRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView errorLabel,
      @NonNull Toolbar fragmentToolbar, @NonNull ImageView logo, @NonNull ImageButton play,
      @NonNull SProgressBar progress, @NonNull TextView radioSubtitle,
      @NonNull TextView radioTitle, @NonNull SeekBar volume) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.errorLabel = errorLabel;
    this.fragmentToolbar = fragmentToolbar;
    this.logo = logo;
    this.play = play;
    this.progress = progress;
    this.radioSubtitle = radioSubtitle;
    this.radioTitle = radioTitle;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio, parent, false);
    // A null parent with attachToParent true would fail here, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-ID check runs.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Setting id before each findViewById lets the shared failure path report whichever lookup
      // broke out. For example, if logo is absent, errorLabel and fragmentToolbar were already
      // found, id holds the logo ID, and the message names it.
      id = com.alletia.ajuntamentdellanca.R.id.errorLabel;
      TextView errorLabel = (TextView) rootView.findViewById(id);
      if (errorLabel == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.play;
      ImageButton play = (ImageButton) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = com.alletia.ssignalconfig.R.id.progress;
      SProgressBar progress = (SProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.radio_subtitle;
      TextView radioSubtitle = (TextView) rootView.findViewById(id);
      if (radioSubtitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.radio_title;
      TextView radioTitle = (TextView) rootView.findViewById(id);
      if (radioTitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.volume;
      SeekBar volume = (SeekBar) rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as constraint.
      return new ActivityRadioBinding((ConstraintLayout) rootView, constraint, errorLabel,
          fragmentToolbar, logo, play, progress, radioSubtitle, radioTitle, volume);
    }
    // Reached only through a break, with id still holding the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
