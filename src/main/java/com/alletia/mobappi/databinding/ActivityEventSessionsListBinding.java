/*
 * Binds the activity_event_sessions_list layout, a ScrollView root holding one RecyclerView, to
 * typed fields. inflate builds the tree, and bind resolves list or throws.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityEventSessionsListBinding implements ViewBinding {
    public final RecyclerView list;
    private final ScrollView rootView;

    private ActivityEventSessionsListBinding(ScrollView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityEventSessionsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false, so parent only supplies layout params. addView does the attaching
     * and needs a non-null parent when attachToParent is true.
     */
    public static ActivityEventSessionsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_sessions_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no nesting or id tracking, and the missing-view message
     * always names R.id.list.
     */
    public static ActivityEventSessionsListBinding bind(View rootView) {
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list)));
        }
        // The root must itself be a ScrollView, or this cast throws ClassCastException.
        return new ActivityEventSessionsListBinding((ScrollView) rootView, list);
    }
}
