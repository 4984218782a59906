/*
 * Binds the fragment_quiz_root layout to typed references under a ConstraintLayout root: a
 * Toolbar, a RecyclerView, a SwipeRefreshLayout, two TextViews and an ImageView. inflate always
 * finishes in bind, which looks the six views up in a fixed order and builds the holder only when
 * every one is found. The first absent view stops the search and is reported by name in a
 * NullPointerException.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class FragmentQuizRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentQuizRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImage,
      @NonNull TextView noDataTitle, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.list = list;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.noDataTitle = noDataTitle;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_root, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizRootBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a lookup breaks out, id names that view.
    // For example, a missing noDataImage leaves id as R.id.noDataImage, skips the noDataTitle and
    // swipe lookups, and reports only that one view.
    missingId: {
      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = rootView.findViewById(R.id.fragmentToolbar);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = rootView.findViewById(R.id.noDataDescription);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = rootView.findViewById(R.id.noDataImage);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataTitle;
      TextView noDataTitle = rootView.findViewById(R.id.noDataTitle);
      if (noDataTitle == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = rootView.findViewById(R.id.swipe);
      if (swipe == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; any other root type throws
      // ClassCastException here.
      return new FragmentQuizRootBinding((ConstraintLayout) rootView, fragmentToolbar, list,
          noDataDescription, noDataImage, noDataTitle, swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
