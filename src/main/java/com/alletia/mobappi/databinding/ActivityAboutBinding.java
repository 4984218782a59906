/*
 * Wraps the activity_about layout, whose ConstraintLayout root holds a toolbar, a progress bar, a
 * TabLayout with a ViewPager, and a ViewPager2 above a background view. The inflate methods
 * inflate the layout without attaching it, add it to the parent only on request, and then call
 * bind. bind looks up the six required children by id in a fixed order and builds the holder,
 * whose fields are final and set once in the private constructor. The first child it cannot find
 * makes it throw a NullPointerException naming that id.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final View imagePreviewBackground;

  @NonNull
  public final ViewPager2 imagePreviewViewpager;

  @NonNull
  public final SProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar fragmentToolbar,
      @NonNull View imagePreviewBackground, @NonNull ViewPager2 imagePreviewViewpager,
      @NonNull SProgressBar progress, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.fragmentToolbar = fragmentToolbar;
    this.imagePreviewBackground = imagePreviewBackground;
    this.imagePreviewViewpager = imagePreviewViewpager;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. An attachToParent of true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the constructor, with id still holding the id
    // tried last. For example, if fragmentToolbar and imagePreviewBackground are found but
    // imagePreviewViewpager is not, id equals R.id.imagePreviewViewpager at the break, and that
    // name goes into the message.
    missingId: {
      id = R.id.fragmentToolbar;
      Toolbar fragmentToolbar = rootView.findViewById(R.id.fragmentToolbar);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.imagePreviewBackground;
      View imagePreviewBackground = rootView.findViewById(R.id.imagePreviewBackground);
      if (imagePreviewBackground == null) {
        break missingId;
      }

      id = R.id.imagePreviewViewpager;
      ViewPager2 imagePreviewViewpager = rootView.findViewById(R.id.imagePreviewViewpager);
      if (imagePreviewViewpager == null) {
        break missingId;
      }

      id = R.id.progress;
      SProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, fragmentToolbar,
          imagePreviewBackground, imagePreviewViewpager, progress, tabLayout, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
