/*
 * Binds the activity_menu layout, whose root is a ConstraintLayout, to final typed fields. The
 * inflate overloads build the view tree and pass it to bind. bind resolves each required child by
 * ID in a fixed order. It either returns a complete instance or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SSideMenu;

public final class ActivityMenuBinding implements ViewBinding {
    /**
     * Same object as constraint; both come from casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ConstraintLayout constraint;

    /**
     * Resolved like the other views, so a layout without this guideline also stops binding with
     * the missing-ID exception.
     */
    @NonNull
    public final Guideline guide40;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final SSideMenu sideMenu;

    @NonNull
    public final TextView weather;

    private ActivityMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull ConstraintLayout constraint,
            @NonNull Guideline guide40, @NonNull RecyclerView list, @NonNull ScrollView scroll,
            @NonNull SSideMenu sideMenu, @NonNull TextView weather) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.constraint = constraint;
        this.guide40 = guide40;
        this.list = list;
        this.scroll = scroll;
        this.sideMenu = sideMenu;
        this.weather = weather;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned root is the layout's own view; it is added to the parent
        // through addView only when asked, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenuBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out while id still holds that view's ID, which the message below
        // reports. Only the first missing view is named, even when several are absent.
        missingId: {
            id = com.alletia.ajuntamentdellanca.R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root of another type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            // This ID is taken from the mobappi R class, while its neighbours come from another R
            // class; findViewById matches only on the integer value.
            id = R.id.guide40;
            Guideline guide40 = (Guideline) rootView.findViewById(id);
            if (guide40 == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.scroll;
            ScrollView scroll = (ScrollView) rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.sideMenu;
            SSideMenu sideMenu = (SSideMenu) rootView.findViewById(id);
            if (sideMenu == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.weather;
            TextView weather = (TextView) rootView.findViewById(id);
            if (weather == null) {
                break missingId;
            }

            return new ActivityMenuBinding((ConstraintLayout) rootView, backgroundImage, constraint,
                    guide40, list, scroll, sideMenu, weather);
        }
        // Resolves the leftover numeric ID to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
