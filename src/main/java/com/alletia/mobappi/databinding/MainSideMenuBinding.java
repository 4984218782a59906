/*
 * Holds typed references to the side-menu layout's views. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * four children by id in a fixed order and uses the root itself as menuLayout. It stops at the
 * first lookup that returns null, turns that id into its resource name and throws
 * NullPointerException, so any layout lacking one of these ids yields no binding.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class MainSideMenuBinding
    implements ViewBinding {
  /**
   * Same object as menuLayout, because bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final RecyclerView sideList;

  @NonNull
  public final ImageView sideLogo;

  @NonNull
  public final TextView sideWeather;

  private MainSideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appInfo,
      @NonNull ConstraintLayout menuLayout, @NonNull RecyclerView sideList,
      @NonNull ImageView sideLogo, @NonNull TextView sideWeather) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.menuLayout = menuLayout;
    this.sideList = sideList;
    this.sideLogo = sideLogo;
    this.sideWeather = sideWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and
    // addView then attaches it. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSideMenuBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labelled block for the error path below; only a run where every lookup
    // succeeds reaches the return.
    missingId: {
      id = com.alletia.ajuntamentdellanca.R.id.appInfo;
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      // Casts the root directly. A root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout menuLayout = (ConstraintLayout) rootView;

      id = com.alletia.ajuntamentdellanca.R.id.sideList;
      RecyclerView sideList = rootView.findViewById(id);
      if (sideList == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.sideLogo;
      ImageView sideLogo = rootView.findViewById(id);
      if (sideLogo == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentdellanca.R.id.sideWeather;
      TextView sideWeather = rootView.findViewById(id);
      if (sideWeather == null) {
        break missingId;
      }

      return new MainSideMenuBinding((ConstraintLayout) rootView, appInfo, menuLayout, sideList,
          sideLogo, sideWeather);
    }
    // For example, if sideLogo is absent, id still holds the sideLogo id, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
