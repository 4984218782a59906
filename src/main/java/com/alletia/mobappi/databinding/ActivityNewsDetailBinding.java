/*
 * Binds the activity_news_detail layout to typed fields for its category title, web content view,
 * date, title and separator. The inflate overloads create the tree and pass it to bind. bind
 * resolves each child by ID, stops at the first absent one and throws a NullPointerException with
 * that ID's resource name.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityNewsDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final WebView content;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final View separator;

    private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView categoryTitle, @NonNull WebView content, @NonNull TextView date,
            @NonNull TextView newsTitle, @NonNull View separator) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
        this.content = content;
        this.date = date;
        this.newsTitle = newsTitle;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so on a break id holds the ID of the view that
        // was not found.
        missingId: {
            id = com.alletia.ajuntamentdellanca.R.id.categoryTitle;
            TextView categoryTitle = (TextView) rootView.findViewById(id);
            if (categoryTitle == null) {
                break missingId;
            }

            // findViewById compares integer IDs only, so this lookup succeeds only if the
            // com.airbnb.lottie value equals the ID the WebView carries in this layout.
            id = com.airbnb.lottie.R.id.content;
            WebView content = (WebView) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.date;
            TextView date = (TextView) rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.newsTitle;
            TextView newsTitle = (TextView) rootView.findViewById(id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.separator;
            // Typed as a plain View, so a view of any type with this ID satisfies the lookup.
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ActivityNewsDetailBinding((ConstraintLayout) rootView, categoryTitle, content,
                    date, newsTitle, separator);
        }
        // Names the missing view by resource name, e.g. a layout without a date view produces a
        // message ending in that ID's id/date entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
