/*
 * Gives typed access to the twelve views of the fragment_reports_fragment_location layout: three
 * floating action buttons, an on/off switch, a frame that holds a map, location info text and
 * image, a separator, and the step, title and subtitle labels. Either inflate overload inflates
 * the layout and delegates to bind, which resolves every child by id in a fixed order. A binding
 * is created only when all twelve are present; otherwise bind throws and names the first id that
 * was missing. getRoot returns the ConstraintLayout root passed to bind.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsFragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton centerBtn;

  @NonNull
  public final STextView descLocationInfo;

  @NonNull
  public final FloatingActionButton helpBtn;

  @NonNull
  public final ImageView imageLocationInfo;

  @NonNull
  public final FloatingActionButton layerTypeBtn;

  /**
   * mapContainer is only a FrameLayout slot; the binding keeps no map object, so any content
   * placed in it is managed by the code that uses this binding.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final Switch showMap;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final STextView title;

  @NonNull
  public final STextView titleLocationInfo;

  private FragmentReportsFragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton centerBtn, @NonNull STextView descLocationInfo,
      @NonNull FloatingActionButton helpBtn, @NonNull ImageView imageLocationInfo,
      @NonNull FloatingActionButton layerTypeBtn, @NonNull FrameLayout mapContainer,
      @NonNull View separator, @NonNull Switch showMap, @NonNull STextView stepNumber,
      @NonNull STextView subtitle, @NonNull STextView title, @NonNull STextView titleLocationInfo) {
    this.rootView = rootView;
    this.centerBtn = centerBtn;
    this.descLocationInfo = descLocationInfo;
    this.helpBtn = helpBtn;
    this.imageLocationInfo = imageLocationInfo;
    this.layerTypeBtn = layerTypeBtn;
    this.mapContainer = mapContainer;
    this.separator = separator;
    this.showMap = showMap;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.title = title;
    this.titleLocationInfo = titleLocationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from adding the root itself, so the root is added to parent
    // no more than once, by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_reports_fragment_location, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; inflate(inflater) avoids
      // it by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsFragmentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first miss, so later views are never searched. For example, if centerBtn
    // is found but descLocationInfo is not, the loop breaks with id equal to
    // R.id.descLocationInfo, and helpBtn and the rest are never looked up.
    missingId: {
      id = R.id.centerBtn;
      FloatingActionButton centerBtn = rootView.findViewById(id);
      if (centerBtn == null) {
        break missingId;
      }

      id = R.id.descLocationInfo;
      STextView descLocationInfo = rootView.findViewById(id);
      if (descLocationInfo == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      FloatingActionButton helpBtn = rootView.findViewById(id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.imageLocationInfo;
      ImageView imageLocationInfo = rootView.findViewById(id);
      if (imageLocationInfo == null) {
        break missingId;
      }

      id = R.id.layerTypeBtn;
      FloatingActionButton layerTypeBtn = rootView.findViewById(id);
      if (layerTypeBtn == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      // findViewById is generic, so the type check happens at this assignment; if the layout
      // declared a view of a different class under this id, a ClassCastException would be thrown
      // rather than the missing-view error.
      FrameLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showMap;
      Switch showMap = rootView.findViewById(id);
      if (showMap == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      STextView stepNumber = rootView.findViewById(id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.subtitle;
      STextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      STextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLocationInfo;
      STextView titleLocationInfo = rootView.findViewById(id);
      if (titleLocationInfo == null) {
        break missingId;
      }

      // All twelve locals are non-null at this point. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new FragmentReportsFragmentLocationBinding((ConstraintLayout) rootView, centerBtn,
          descLocationInfo, helpBtn, imageLocationInfo, layerTypeBtn, mapContainer, separator,
          showMap, stepNumber, subtitle, title, titleLocationInfo);
    }
    // getResourceName turns the int left in id into its resource name, so the exception identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
