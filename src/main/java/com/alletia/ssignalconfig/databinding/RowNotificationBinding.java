package com.alletia.ssignalconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alletia.ssignalconfig.R;

/**
 * Holds the views of R.layout.row_notification that the library's adapter binds.
 */
public final class RowNotificationBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private RowNotificationBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull ConstraintLayout constraint, @NonNull TextView date,
            @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.constraint = constraint;
        this.date = date;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent still supplies the root's layout params; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.row_notification, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowNotificationBinding bind(@NonNull View rootView) {
        // id keeps the last ID looked up, so the error names the view that was missing.
        int id;
        // Each failed lookup breaks out of the block; getting past its end means every view was
        // found.
        missingId: {
            // The root is the card itself; a root of any other type throws ClassCastException.
            CardView card = (CardView) rootView;

            id = R.id.constraint;
            ConstraintLayout constraint = rootView.findViewById(id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new RowNotificationBinding((CardView) rootView, card, constraint, date,
                    description, image, title);
        }
        // Thrown as NullPointerException, naming the resource, e.g. "package:id/date".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
