/*
 * Binds the activity_category_list layout to typed fields: a categoryName TextView, a Toolbar, a
 * RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. Both inflate overloads end
 * in bind, which looks each view up once and throws if any is absent. It then returns an immutable
 * holder whose getRoot gives back the inflated tree.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityCategoryListBinding implements ViewBinding {
    public final TextView categoryName;
    public final Toolbar fragmentToolbar;
    public final RecyclerView list;
    private final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipe;

    private ActivityCategoryListBinding(ConstraintLayout rootView, TextView categoryName, Toolbar fragmentToolbar, RecyclerView list, SwipeRefreshLayout swipe) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.fragmentToolbar = fragmentToolbar;
        this.list = list;
        this.swipe = swipe;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCategoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses attachToRoot false even when a parent is given, so the parent only supplies
     * layout params and addView does the attaching. If attachToParent is true and parent is null,
     * addView throws NullPointerException.
     */
    public static ActivityCategoryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are nested, so the first missing view ends the search, and id is set before each
     * one so the message names that view. For example, if categoryName is found but
     * fragmentToolbar is not, id holds R.id.fragmentToolbar when the throw is reached.
     */
    public static ActivityCategoryListBinding bind(View rootView) {
        int id = R.id.categoryName;
        TextView categoryName = (TextView) rootView.findViewById(R.id.categoryName);
        if (categoryName != null) {
            id = R.id.fragmentToolbar;
            Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(R.id.fragmentToolbar);
            if (fragmentToolbar != null) {
                id = R.id.list;
                RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
                if (list != null) {
                    id = R.id.swipe;
                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
                    if (swipe != null) {
                        // The layout's top view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ActivityCategoryListBinding((ConstraintLayout) rootView, categoryName, fragmentToolbar, list, swipe);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
