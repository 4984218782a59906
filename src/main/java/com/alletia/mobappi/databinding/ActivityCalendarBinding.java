/*
 * Collects the fifteen views of the activity_calendar layout behind typed fields on a
 * ConstraintLayout root. They are a ViewPager2, a card, the currentMonthTv text view, a toolbar, a
 * RecyclerView, a progress bar, a Lottie animation and a text view for the no-events state, and
 * one TextView per weekday. inflate builds the tree and passes it to bind, which looks each view
 * up by id. bind returns a populated binding or throws a NullPointerException for the first id not
 * found. The binding stores references only; configuring the pager, list or animation is left to
 * whoever holds it.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast fixes it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 calendarPager;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView currentMonthTv;

  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * The seven weekday fields are plain TextViews resolved from this module's R; the binding sets
   * no text on them.
   */
  @NonNull
  public final TextView friday;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final SProgressBar loading;

  @NonNull
  public final TextView monday;

  @NonNull
  public final LottieAnimationView noEventsAnimation;

  @NonNull
  public final TextView noEventsText;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Private; bind calls it only when all fifteen lookups returned views, so none of these final
   * fields is ever null.
   */
  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 calendarPager, @NonNull CardView card,
      @NonNull TextView currentMonthTv, @NonNull Toolbar fragmentToolbar,
      @NonNull TextView friday, @NonNull RecyclerView listEvents, @NonNull SProgressBar loading,
      @NonNull TextView monday, @NonNull LottieAnimationView noEventsAnimation,
      @NonNull TextView noEventsText, @NonNull TextView saturday, @NonNull TextView sunday,
      @NonNull TextView thursday, @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.card = card;
    this.currentMonthTv = currentMonthTv;
    this.fragmentToolbar = fragmentToolbar;
    this.friday = friday;
    this.listEvents = listEvents;
    this.loading = loading;
    this.monday = monday;
    this.noEventsAnimation = noEventsAnimation;
    this.noEventsText = noEventsText;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot(), for example
   * via setContentView.
   */
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here because attachToRoot is false.
    // Attaching is done by the addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Most ids here come from com.alletia.ajuntamentdellanca.R; only the weekday ids use this
      // module's R.
      id = com.alletia.ajuntamentdellanca.R.id.calendarPager;
      ViewPager2 calendarPager = rootView.findViewById(id);
      if (calendarPager == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.currentMonthTv;
      TextView currentMonthTv = rootView.findViewById(id);
      if (currentMonthTv == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
      Toolbar fragmentToolbar = rootView.findViewById(id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      // friday is the first id taken from this module's R, so a missing friday is reported only
      // after the four lookups above it succeed.
      id = R.id.friday;
      TextView friday = rootView.findViewById(id);
      if (friday == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.listEvents;
      RecyclerView listEvents = rootView.findViewById(id);
      if (listEvents == null) {
        break missingId;
      }

      // loading uses the same ajuntamentdellanca id as the appointment-new binding, so both
      // layouts must define a view with that id to bind.
      id = com.alletia.ajuntamentdellanca.R.id.loading;
      SProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = rootView.findViewById(id);
      if (monday == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.noEventsAnimation;
      LottieAnimationView noEventsAnimation = rootView.findViewById(id);
      if (noEventsAnimation == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.noEventsText;
      TextView noEventsText = rootView.findViewById(id);
      if (noEventsText == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = rootView.findViewById(id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = rootView.findViewById(id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = rootView.findViewById(id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = rootView.findViewById(id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = rootView.findViewById(id);
      if (wednesday == null) {
        break missingId;
      }

      // Arguments follow field order. The cast of rootView to ConstraintLayout runs only after all
      // fifteen views were found, so a root of another type fails here with ClassCastException.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, calendarPager, card,
          currentMonthTv, fragmentToolbar, friday, listEvents, loading, monday, noEventsAnimation,
          noEventsText, saturday, sunday, thursday, tuesday, wednesday);
    }
    // Reached by break with id holding the failing lookup's id. For instance, a layout without
    // listEvents stops after five successful lookups and reports listEvents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
