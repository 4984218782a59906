/*
 * Wraps the activity_airlaunch_categories layout: a ConstraintLayout holding an all TextView, a
 * selector view with its AppCompatCheckBox, a RecyclerView named categoriesList and a separator
 * view. inflate inflates the layout detached, optionally adds it to the given parent and hands the
 * root to bind. bind resolves the five children in declaration order and returns the immutable
 * holder. A missing child throws a NullPointerException that names its resource.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityAirlaunchCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final View allSelector;

  @NonNull
  public final AppCompatCheckBox allSelectorCheck;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final View separator;

  private ActivityAirlaunchCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull View allSelector, @NonNull AppCompatCheckBox allSelectorCheck,
      @NonNull RecyclerView categoriesList, @NonNull View separator) {
    this.rootView = rootView;
    this.all = all;
    this.allSelector = allSelector;
    this.allSelectorCheck = allSelectorCheck;
    this.categoriesList = categoriesList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirlaunchCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirlaunchCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_airlaunch_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirlaunchCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break reports the exact child that was
    // absent. If all, allSelector and allSelectorCheck resolve but categoriesList does not, the
    // message names categoriesList and separator is never looked up.
    missingId: {
      id = R.id.all;
      TextView all = rootView.findViewById(R.id.all);
      if (all == null) {
        break missingId;
      }

      id = R.id.allSelector;
      View allSelector = rootView.findViewById(R.id.allSelector);
      if (allSelector == null) {
        break missingId;
      }

      id = R.id.allSelectorCheck;
      AppCompatCheckBox allSelectorCheck = rootView.findViewById(R.id.allSelectorCheck);
      if (allSelectorCheck == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = rootView.findViewById(R.id.categoriesList);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null, and it casts the root, so the layout
      // root must be a ConstraintLayout.
      return new ActivityAirlaunchCategoriesBinding((ConstraintLayout) rootView, all, allSelector,
          allSelectorCheck, categoriesList, separator);
    }
    // Builds the message from the resource name of the id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
