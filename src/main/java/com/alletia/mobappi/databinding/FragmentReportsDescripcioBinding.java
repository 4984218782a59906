/*
 * Gives typed access to the views of the fragment_reports_descripcio layout: a card, date and time
 * labels, an editable description field, a separator, a step number and a title. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws on the first id it cannot find. The binding is
 * immutable, so it exists only when all seven views were found, and getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsDescripcioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final STextView date;

  @NonNull
  public final SEditText descripcio;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView time;

  @NonNull
  public final STextView title;

  private FragmentReportsDescripcioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull STextView date, @NonNull SEditText descripcio,
      @NonNull View separator, @NonNull STextView stepNumber, @NonNull STextView time,
      @NonNull STextView title) {
    this.rootView = rootView;
    this.card = card;
    this.date = date;
    this.descripcio = descripcio;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsDescripcioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsDescripcioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters to the root; attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.fragment_reports_descripcio, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument overload passes
      // null together with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsDescripcioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.date;
      STextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descripcio;
      SEditText descripcio = rootView.findViewById(id);
      if (descripcio == null) {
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

      id = R.id.time;
      STextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new FragmentReportsDescripcioBinding((ConstraintLayout) rootView, card, date,
          descripcio, separator, stepNumber, time, title);
    }
    // At the break, id still holds the id of the view that was missing. For example, if card was
    // found but date was not, id is R.id.date, and getResourceName turns it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
