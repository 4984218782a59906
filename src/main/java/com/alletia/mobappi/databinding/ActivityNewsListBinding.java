/*
 * Binds the activity_news_list layout, which has two recycler lists, a toolbar, a category label
 * and a pull-to-refresh container, to final typed fields. The inflate overloads produce the tree
 * and delegate to bind. bind walks the required IDs in order and builds an instance only after all
 * of them are found. The first ID that is not found ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityNewsListBinding implements ViewBinding {
    /**
     * Root of the layout, obtained in bind by casting the passed view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final Toolbar fragmentToolbar;

    @NonNull
    public final RecyclerView list;

    /**
     * Holds the pull-to-refresh container found by ID; it is reported as missing like any other
     * view if the layout lacks it.
     */
    @NonNull
    public final SwipeRefreshLayout swipe;

    private ActivityNewsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoriesList, @NonNull TextView categoryName,
            @NonNull Toolbar fragmentToolbar, @NonNull RecyclerView list,
            @NonNull SwipeRefreshLayout swipe) {
        this.rootView = rootView;
        this.categoriesList = categoriesList;
        this.categoryName = categoryName;
        this.fragmentToolbar = fragmentToolbar;
        this.list = list;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives correct layout params while keeping the
        // returned root the layout's own view; addView then attaches it if requested.
        View root = inflater.inflate(R.layout.activity_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsListBinding bind(@NonNull View rootView) {
        int id;
        // If any lookup returns null, control leaves the block, and id holds the ID of the first
        // view that was not found.
        missingId: {
            id = com.alletia.ajuntamentdellanca.R.id.categoriesList;
            RecyclerView categoriesList = (RecyclerView) rootView.findViewById(id);
            if (categoriesList == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.categoryName;
            TextView categoryName = (TextView) rootView.findViewById(id);
            if (categoryName == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
            Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
            if (fragmentToolbar == null) {
                break missingId;
            }

            // Both list and categoriesList are RecyclerViews; they are told apart only by their
            // IDs, so swapping the IDs in the layout would swap the fields.
            id = com.alletia.ajuntamentdellanca.R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.swipe;
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipe == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast here throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityNewsListBinding((ConstraintLayout) rootView, categoriesList,
                    categoryName, fragmentToolbar, list, swipe);
        }
        // Converts the failing ID to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
