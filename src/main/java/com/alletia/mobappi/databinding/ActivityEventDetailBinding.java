/*
 * Binds the activity_event_detail layout, whose root is a ScrollView, to twenty-two typed fields.
 * These are eleven TextViews, five ImageViews, a WebView, a nested ConstraintLayout, a Group, two
 * plain Views and the ScrollView itself. inflate builds the tree and delegates to bind, which
 * resolves twenty-one views by ID in a fixed nested order and throws a NullPointerException naming
 * the first one absent. The remaining field, scroll, is not looked up: it is the root itself, so
 * the scroll field and getRoot hold the same ScrollView. A constructed instance therefore has no
 * null fields.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alletia.mobappi.R;

public final class ActivityEventDetailBinding implements ViewBinding {
    public final ImageView addToCalendar;
    public final ConstraintLayout constraint;
    public final TextView eventCategory;
    public final TextView eventDate;
    public final ImageView eventImage;
    public final TextView eventTitle;
    /**
     * headerIndicator and separator are typed as plain View, so bind accepts any widget with those
     * IDs without casting.
     */
    public final View headerIndicator;
    public final TextView hourDesc;
    public final ImageView hourIcon;
    /**
     * This field is cast from its lookup like the others, so any view with this ID that is not a
     * WebView makes bind throw ClassCastException.
     */
    public final WebView htmlContent;
    public final TextView locationAddress;
    public final TextView locationCity;
    public final ImageView locationIcon;
    public final TextView locationTitle;
    public final ImageView mapShadow;
    public final TextView moreSessions;
    public final TextView navigateBtn;
    /**
     * This is a ConstraintLayout Group, whose visibility and elevation settings apply to the views
     * it references in the layout, so toggling it shows or hides those views together.
     */
    public final Group placeGroup;
    /**
     * This private root is returned by getRoot, and the same object is also stored in the public
     * scroll field.
     */
    private final ScrollView rootView;
    /**
     * This field aliases rootView and is never found by findViewById; bind assigns the cast root
     * here, so it can never be the missing view.
     */
    public final ScrollView scroll;
    public final View separator;
    public final TextView subtitle;
    public final TextView webBtn;

    /**
     * bind passes the root ScrollView twice, first as rootView and again as scroll.
     */
    private ActivityEventDetailBinding(ScrollView rootView, ImageView addToCalendar, ConstraintLayout constraint, TextView eventCategory, TextView eventDate, ImageView eventImage, TextView eventTitle, View headerIndicator, TextView hourDesc, ImageView hourIcon, WebView htmlContent, TextView locationAddress, TextView locationCity, ImageView locationIcon, TextView locationTitle, ImageView mapShadow, TextView moreSessions, TextView navigateBtn, Group placeGroup, ScrollView scroll, View separator, TextView subtitle, TextView webBtn) {
        this.rootView = rootView;
        this.addToCalendar = addToCalendar;
        this.constraint = constraint;
        this.eventCategory = eventCategory;
        this.eventDate = eventDate;
        this.eventImage = eventImage;
        this.eventTitle = eventTitle;
        this.headerIndicator = headerIndicator;
        this.hourDesc = hourDesc;
        this.hourIcon = hourIcon;
        this.htmlContent = htmlContent;
        this.locationAddress = locationAddress;
        this.locationCity = locationCity;
        this.locationIcon = locationIcon;
        this.locationTitle = locationTitle;
        this.mapShadow = mapShadow;
        this.moreSessions = moreSessions;
        this.navigateBtn = navigateBtn;
        this.placeGroup = placeGroup;
        this.scroll = scroll;
        this.separator = separator;
        this.subtitle = subtitle;
        this.webBtn = webBtn;
    }

    /**
     * The return type is narrowed from View to ScrollView, so callers can use ScrollView methods
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityEventDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is present, it only provides layout params during inflation because
     * attachToRoot is false. The explicit addView attaches the view and needs a non-null parent
     * whenever attachToParent is true. The one-argument overload passes null and false, so it
     * never attaches.
     */
    public static ActivityEventDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous success branch, and id is set just before it, so on
     * failure id names the first missing view in this order. For example, with addToCalendar,
     * constraint and eventCategory found but eventDate absent, control drops out of the fourth if
     * and the exception reports R.id.eventDate. findViewById can match rootView itself as well as
     * its descendants.
     */
    public static ActivityEventDetailBinding bind(View rootView) {
        int id = R.id.addToCalendar;
        ImageView addToCalendar = (ImageView) rootView.findViewById(R.id.addToCalendar);
        if (addToCalendar != null) {
            id = R.id.constraint;
            ConstraintLayout constraint = (ConstraintLayout) rootView.findViewById(R.id.constraint);
            if (constraint != null) {
                id = R.id.eventCategory;
                TextView eventCategory = (TextView) rootView.findViewById(R.id.eventCategory);
                if (eventCategory != null) {
                    id = R.id.eventDate;
                    TextView eventDate = (TextView) rootView.findViewById(R.id.eventDate);
                    if (eventDate != null) {
                        id = R.id.eventImage;
                        ImageView eventImage = (ImageView) rootView.findViewById(R.id.eventImage);
                        if (eventImage != null) {
                            id = R.id.eventTitle;
                            TextView eventTitle = (TextView) rootView.findViewById(R.id.eventTitle);
                            if (eventTitle != null) {
                                id = R.id.headerIndicator;
                                // headerIndicator is fetched without a cast, so its null check is
                                // the only requirement on it.
                                View headerIndicator = rootView.findViewById(R.id.headerIndicator);
                                if (headerIndicator != null) {
                                    id = R.id.hourDesc;
                                    TextView hourDesc = (TextView) rootView.findViewById(R.id.hourDesc);
                                    if (hourDesc != null) {
                                        id = R.id.hourIcon;
                                        ImageView hourIcon = (ImageView) rootView.findViewById(R.id.hourIcon);
                                        if (hourIcon != null) {
                                            id = R.id.htmlContent;
                                            WebView htmlContent = (WebView) rootView.findViewById(R.id.htmlContent);
                                            if (htmlContent != null) {
                                                id = R.id.locationAddress;
                                                TextView locationAddress = (TextView) rootView.findViewById(R.id.locationAddress);
                                                if (locationAddress != null) {
                                                    id = R.id.locationCity;
                                                    TextView locationCity = (TextView) rootView.findViewById(R.id.locationCity);
                                                    if (locationCity != null) {
                                                        id = R.id.locationIcon;
                                                        ImageView locationIcon = (ImageView) rootView.findViewById(R.id.locationIcon);
                                                        if (locationIcon != null) {
                                                            id = R.id.locationTitle;
                                                            TextView locationTitle = (TextView) rootView.findViewById(R.id.locationTitle);
                                                            if (locationTitle != null) {
                                                                id = R.id.mapShadow;
                                                                ImageView mapShadow = (ImageView) rootView.findViewById(R.id.mapShadow);
                                                                if (mapShadow != null) {
                                                                    id = R.id.moreSessions;
                                                                    TextView moreSessions = (TextView) rootView.findViewById(R.id.moreSessions);
                                                                    if (moreSessions != null) {
                                                                        id = R.id.navigateBtn;
                                                                        TextView navigateBtn = (TextView) rootView.findViewById(R.id.navigateBtn);
                                                                        if (navigateBtn != null) {
                                                                            id = R.id.placeGroup;
                                                                            Group placeGroup = (Group) rootView.findViewById(R.id.placeGroup);
                                                                            if (placeGroup != null) {
                                                                                // There is no lookup and no id update here, because
                                                                                // scroll is the root cast to ScrollView. This cast
                                                                                // throws ClassCastException if the layout's top
                                                                                // element is not a ScrollView. Reaching this point
                                                                                // requires all eighteen earlier lookups to have
                                                                                // succeeded.
                                                                                ScrollView scroll = (ScrollView) rootView;
                                                                                // id moves from placeGroup straight to separator,
                                                                                // since scroll was never looked up.
                                                                                id = R.id.separator;
                                                                                View separator = rootView.findViewById(R.id.separator);
                                                                                if (separator != null) {
                                                                                    id = R.id.subtitle;
                                                                                    TextView subtitle = (TextView) rootView.findViewById(R.id.subtitle);
                                                                                    if (subtitle != null) {
                                                                                        id = R.id.webBtn;
                                                                                        TextView webBtn = (TextView) rootView.findViewById(R.id.webBtn);
                                                                                        if (webBtn != null) {
                                                                                            // The same scroll reference fills both the root and
                                                                                            // the scroll parameters, which keeps getRoot() and
                                                                                            // the scroll field identical.
                                                                                            return new ActivityEventDetailBinding(scroll, addToCalendar, constraint, eventCategory, eventDate, eventImage, eventTitle, headerIndicator, hourDesc, hourIcon, htmlContent, locationAddress, locationCity, locationIcon, locationTitle, mapShadow, moreSessions, navigateBtn, placeGroup, scroll, separator, subtitle, webBtn);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is only reached when one of the twenty-one lookups returned null; getResourceName
        // converts the remembered id into the resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
