/*
 * Binds the activity_notifications layout to typed fields. These cover the notification list with
 * its pull-to-refresh container, an empty-state group with image and texts, a toolbar, and an
 * image preview made of a background view and a ViewPager2. The inflate overloads create the tree
 * and hand it to bind. bind resolves each required child by ID in order. It returns an instance
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alletia.mobappi.R;

public final class ActivityNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which changes the visibility of the views it references together,
     * so the empty state can be shown or hidden as a unit.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView emptyTextDescription;

    @NonNull
    public final Toolbar fragmentToolbar;

    /**
     * Bound as a plain View, so any view type with this ID is accepted.
     */
    @NonNull
    public final View imagePreviewBackground;

    /**
     * Paged container for the image preview; the lookup casts it, so a view of another type with
     * this ID throws ClassCastException.
     */
    @NonNull
    public final ViewPager2 imagePreviewViewpager;

    @NonNull
    public final RecyclerView notificationList;

    @NonNull
    public final SwipeRefreshLayout pulldown;

    private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group emptyGroup, @NonNull ImageView emptyImage, @NonNull TextView emptyText,
            @NonNull TextView emptyTextDescription, @NonNull Toolbar fragmentToolbar,
            @NonNull View imagePreviewBackground, @NonNull ViewPager2 imagePreviewViewpager,
            @NonNull RecyclerView notificationList, @NonNull SwipeRefreshLayout pulldown) {
        this.rootView = rootView;
        this.emptyGroup = emptyGroup;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.emptyTextDescription = emptyTextDescription;
        this.fragmentToolbar = fragmentToolbar;
        this.imagePreviewBackground = imagePreviewBackground;
        this.imagePreviewViewpager = imagePreviewViewpager;
        this.notificationList = notificationList;
        this.pulldown = pulldown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned root is the layout's own view; when attachToParent is
        // true the root is added through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so after a break id identifies the view that was not found,
        // and later lookups are skipped.
        missingId: {
            id = com.alletia.ajuntamentdellanca.R.id.emptyGroup;
            Group emptyGroup = (Group) rootView.findViewById(id);
            if (emptyGroup == null) {
                break missingId;
            }

            // The empty-state image and texts use IDs from the mobappi R class, while the other
            // views use another R class; lookups compare integer values only.
            id = R.id.emptyImage;
            ImageView emptyImage = (ImageView) rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = (TextView) rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.emptyTextDescription;
            TextView emptyTextDescription = (TextView) rootView.findViewById(id);
            if (emptyTextDescription == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.fragmentToolbar;
            Toolbar fragmentToolbar = (Toolbar) rootView.findViewById(id);
            if (fragmentToolbar == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.imagePreviewBackground;
            // The preview background is looked up without a cast because only View methods are
            // expected of it.
            View imagePreviewBackground = rootView.findViewById(id);
            if (imagePreviewBackground == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.imagePreviewViewpager;
            ViewPager2 imagePreviewViewpager = (ViewPager2) rootView.findViewById(id);
            if (imagePreviewViewpager == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.notificationList;
            RecyclerView notificationList = (RecyclerView) rootView.findViewById(id);
            if (notificationList == null) {
                break missingId;
            }

            id = com.alletia.ajuntamentdellanca.R.id.pulldown;
            SwipeRefreshLayout pulldown = (SwipeRefreshLayout) rootView.findViewById(id);
            if (pulldown == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityNotificationsBinding((ConstraintLayout) rootView, emptyGroup,
                    emptyImage, emptyText, emptyTextDescription, fragmentToolbar,
                    imagePreviewBackground, imagePreviewViewpager, notificationList, pulldown);
        }
        // Turns the ID left by the failed lookup into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
