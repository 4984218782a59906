/*
 * Binds the activity_endgame layout to typed fields under a ConstraintLayout root: two Buttons
 * (exitButton, sorteigButton), two Guidelines, an ImageView and two TextViews. inflate builds the
 * tree and delegates to bind, which resolves the seven views in declaration order and throws
 * naming the first absent one. Any constructed instance therefore has every field set.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityEndgameBinding implements ViewBinding {
    public final Button exitButton;
    public final Guideline guide15;
    public final Guideline guide85;
    public final ImageView imageItem;
    public final TextView message;
    private final ConstraintLayout rootView;
    public final Button sorteigButton;
    public final TextView titleItem;

    private ActivityEndgameBinding(ConstraintLayout rootView, Button exitButton, Guideline guide15, Guideline guide85, ImageView imageItem, TextView message, Button sorteigButton, TextView titleItem) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.guide15 = guide15;
        this.guide85 = guide85;
        this.imageItem = imageItem;
        this.message = message;
        this.sorteigButton = sorteigButton;
        this.titleItem = titleItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEndgameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only shapes layout params during inflation. Attaching is a separate
     * addView, which needs a non-null parent whenever attachToParent is true.
     */
    public static ActivityEndgameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_endgame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested null checks stop at the first missing view, and id is reassigned before each
     * lookup so the error points at it. For example, with exitButton, guide15 and guide85 found
     * but imageItem missing, the throw reports R.id.imageItem. A view with a matching ID but
     * another class fails its cast with ClassCastException instead.
     */
    public static ActivityEndgameBinding bind(View rootView) {
        int id = R.id.exitButton;
        Button exitButton = (Button) rootView.findViewById(R.id.exitButton);
        if (exitButton != null) {
            id = R.id.guide15;
            Guideline guide15 = (Guideline) rootView.findViewById(R.id.guide15);
            if (guide15 != null) {
                id = R.id.guide85;
                Guideline guide85 = (Guideline) rootView.findViewById(R.id.guide85);
                if (guide85 != null) {
                    id = R.id.imageItem;
                    ImageView imageItem = (ImageView) rootView.findViewById(R.id.imageItem);
                    if (imageItem != null) {
                        id = R.id.message;
                        TextView message = (TextView) rootView.findViewById(R.id.message);
                        if (message != null) {
                            id = R.id.sorteigButton;
                            Button sorteigButton = (Button) rootView.findViewById(R.id.sorteigButton);
                            if (sorteigButton != null) {
                                id = R.id.titleItem;
                                TextView titleItem = (TextView) rootView.findViewById(R.id.titleItem);
                                if (titleItem != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one or this throws ClassCastException.
                                    return new ActivityEndgameBinding((ConstraintLayout) rootView, exitButton, guide15, guide85, imageItem, message, sorteigButton, titleItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is only reached from a failed lookup; the message carries the resource name of the
        // remembered id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
