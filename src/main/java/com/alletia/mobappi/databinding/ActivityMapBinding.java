/*
 * Holds typed references to the views of the activity_map layout so callers can reach them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by ID and wraps the included detail row in its own binding. It
 * builds an instance only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first absent ID. All fields are final and set once in the private constructor, so an
 * existing instance refers to a fully resolved tree.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SProgressBar;

public final class ActivityMapBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same object as constraint, since bind casts the root view
     * for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View blurView;

    @NonNull
    public final Button categoriesBtn;

    @NonNull
    public final FloatingActionButton centerBtn;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final Toolbar fragmentToolbar;

    @NonNull
    public final Group groupContent;

    @NonNull
    public final FrameLayout infoContainer;

    /**
     * Nested binding for the included row; that row's children are reached through this object
     * rather than through fields of this class.
     */
    @NonNull
    public final RowPlaceDetailBinding infoLayout;

    @NonNull
    public final FloatingActionButton layerTypeBtn;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SProgressBar loading;

    private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull View blurView,
            @NonNull Button categoriesBtn, @NonNull FloatingActionButton centerBtn,
            @NonNull ConstraintLayout constraint, @NonNull Toolbar fragmentToolbar,
            @NonNull Group groupContent, @NonNull FrameLayout infoContainer,
            @NonNull RowPlaceDetailBinding infoLayout, @NonNull FloatingActionButton layerTypeBtn,
            @NonNull RecyclerView list, @NonNull SProgressBar loading) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.categoriesBtn = categoriesBtn;
        this.centerBtn = centerBtn;
        this.constraint = constraint;
        this.fragmentToolbar = fragmentToolbar;
        this.groupContent = groupContent;
        this.infoContainer = infoContainer;
        this.infoLayout = infoLayout;
        this.layerTypeBtn = layerTypeBtn;
        this.list = list;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can derive layout params
        // from it and still return the layout's own root instead of the parent; attaching is then
        // done by the explicit addView call.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break therefore leaves id holding
        // the ID that was not found, and the code after the block can report it. Reaching the
        // return inside the block means every required view was found.
        missingId: {
            id = com.alletia.ajuntamentdellanca.R.id.blurView;
            View blurView = rootView.findViewById(id);
            if (blurView == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.categoriesBtn;
            Button categoriesBtn = (Button) rootView.findViewById(id);
            if (categoriesBtn == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.centerBtn;
            FloatingActionButton centerBtn = (FloatingActionButton) rootView.findViewById(id);
            if (centerBtn == null) {
                break missingId;
            }

            // No lookup is needed here: the root itself serves as constraint, and the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout constraint = (ConstraintLayout) rootView;

            id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
            Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
            if (fragmentToolbar == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.groupContent;
            Group groupContent = (Group) rootView.findViewById(id);
            if (groupContent == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.infoContainer;
            FrameLayout infoContainer = (FrameLayout) rootView.findViewById(id);
            if (infoContainer == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.infoLayout;
            // Kept as a plain View because it is handed to RowPlaceDetailBinding.bind, which
            // resolves the row's own children.
            View infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }
            RowPlaceDetailBinding binding_infoLayout = RowPlaceDetailBinding.bind(infoLayout);

            id = com.alletia.ajuntamentdellanca.R.id.layerTypeBtn;
            FloatingActionButton layerTypeBtn = (FloatingActionButton) rootView.findViewById(id);
            if (layerTypeBtn == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.loading;
            SProgressBar loading = (SProgressBar) rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so each @NonNull field receives a
            // real view.
            return new ActivityMapBinding((ConstraintLayout) rootView, blurView, categoriesBtn,
                    centerBtn, constraint, fragmentToolbar, groupContent, infoContainer,
                    binding_infoLayout, layerTypeBtn, list, loading);
        }
        // Turns the numeric ID left by the failed lookup into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
