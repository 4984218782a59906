/*
 * Binds the activity_clue layout to twelve typed views under a ConstraintLayout root: two
 * CardViews, two Guidelines, three ImageViews, a Button, two TextViews, a nested ConstraintLayout
 * and one plain View. inflate creates the tree and hands it to bind, which finds every view by ID
 * in a fixed order and throws on the first one missing. Since the private constructor is only
 * called from bind with found views, no built instance has a null field. getRoot returns the outer
 * ConstraintLayout.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityClueBinding implements ViewBinding {
    public final CardView cardRadar;
    public final TextView clueDescription;
    public final Guideline guide15;
    public final Guideline guide85;
    public final ImageView image;
    /**
     * This field is typed as plain View, so bind takes whatever widget carries this ID without a
     * cast.
     */
    public final View imageBottomGuide;
    public final ImageView progress;
    public final CardView radarBackground;
    public final ImageView range;
    public final Button scanButton;
    private final ConstraintLayout rootView;
    public final ConstraintLayout textLayout;
    public final TextView textRange;

    private ActivityClueBinding(ConstraintLayout rootView, CardView cardRadar, TextView clueDescription, Guideline guide15, Guideline guide85, ImageView image, View imageBottomGuide, ImageView progress, CardView radarBackground, ImageView range, Button scanButton, ConstraintLayout textLayout, TextView textRange) {
        this.rootView = rootView;
        this.cardRadar = cardRadar;
        this.clueDescription = clueDescription;
        this.guide15 = guide15;
        this.guide85 = guide85;
        this.image = image;
        this.imageBottomGuide = imageBottomGuide;
        this.progress = progress;
        this.radarBackground = radarBackground;
        this.range = range;
        this.scanButton = scanButton;
        this.textLayout = textLayout;
        this.textRange = textRange;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityClueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets it supply layout params without adding the view.
     * The view is attached only by the explicit addView, which throws NullPointerException if
     * attachToParent is true and parent is null. The one-argument overload passes null and false,
     * so it never reaches addView.
     */
    public static ActivityClueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id is reassigned just before it, so
     * on failure id names the first missing view in this order. For example, with cardRadar and
     * clueDescription present but guide15 absent, control falls out of the third if with id equal
     * to R.id.guide15. A view that has the right ID but another class fails its cast with
     * ClassCastException, not this NullPointerException.
     */
    public static ActivityClueBinding bind(View rootView) {
        int id = R.id.cardRadar;
        CardView cardRadar = (CardView) rootView.findViewById(R.id.cardRadar);
        if (cardRadar != null) {
            id = R.id.clueDescription;
            TextView clueDescription = (TextView) rootView.findViewById(R.id.clueDescription);
            if (clueDescription != null) {
                // The Guidelines are required here like any other view, so removing one from the
                // layout makes bind throw.
                id = R.id.guide15;
                Guideline guide15 = (Guideline) rootView.findViewById(R.id.guide15);
                if (guide15 != null) {
                    id = R.id.guide85;
                    Guideline guide85 = (Guideline) rootView.findViewById(R.id.guide85);
                    if (guide85 != null) {
                        id = R.id.image;
                        ImageView image = (ImageView) rootView.findViewById(R.id.image);
                        if (image != null) {
                            id = R.id.imageBottomGuide;
                            View imageBottomGuide = rootView.findViewById(R.id.imageBottomGuide);
                            if (imageBottomGuide != null) {
                                id = R.id.progress;
                                ImageView progress = (ImageView) rootView.findViewById(R.id.progress);
                                if (progress != null) {
                                    id = R.id.radarBackground;
                                    CardView radarBackground = (CardView) rootView.findViewById(R.id.radarBackground);
                                    if (radarBackground != null) {
                                        id = R.id.range;
                                        ImageView range = (ImageView) rootView.findViewById(R.id.range);
                                        if (range != null) {
                                            id = R.id.scanButton;
                                            Button scanButton = (Button) rootView.findViewById(R.id.scanButton);
                                            if (scanButton != null) {
                                                id = R.id.textLayout;
                                                ConstraintLayout textLayout = (ConstraintLayout) rootView.findViewById(R.id.textLayout);
                                                if (textLayout != null) {
                                                    id = R.id.textRange;
                                                    TextView textRange = (TextView) rootView.findViewById(R.id.textRange);
                                                    if (textRange != null) {
                                                        // The root is cast to ConstraintLayout, so the
                                                        // layout's top element must be that type or this
                                                        // throws ClassCastException.
                                                        return new ActivityClueBinding((ConstraintLayout) rootView, cardRadar, clueDescription, guide15, guide85, image, imageBottomGuide, progress, radarBackground, range, scanButton, textLayout, textRange);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the remembered
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
