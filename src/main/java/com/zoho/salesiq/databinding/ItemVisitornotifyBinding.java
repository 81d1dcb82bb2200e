/*
 * Wraps one inflated item_visitornotify row, holding typed references to its root LinearLayout and
 * five child views, among them a SwitchCompat toggle. inflate builds the tree and delegates to
 * bind. bind looks up each child by ID and constructs the holder only when all five are found.
 * Otherwise it throws, naming the first missing ID.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemVisitornotifyBinding {
    /**
     * Root given to bind; it must be a LinearLayout for the final cast to succeed.
     */
    private final LinearLayout rootView;

    public final RelativeLayout checkboxholder;

    /**
     * Held as plain View, so any view class with this ID is accepted without a cast.
     */
    public final View divider;

    public final FontTextView errortext;

    public final FontTextView ruletitle;

    public final SwitchCompat statuscheckbox;

    private ItemVisitornotifyBinding(LinearLayout rootView,
            RelativeLayout checkboxholder, View divider,
            FontTextView errortext, FontTextView ruletitle,
            SwitchCompat statuscheckbox) {
        this.rootView = rootView;
        this.checkboxholder = checkboxholder;
        this.divider = divider;
        this.errortext = errortext;
        this.ruletitle = ruletitle;
        this.statuscheckbox = statuscheckbox;
    }

    /**
     * Returns the same root instance on every call; this is the view to attach or recycle.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemVisitornotifyBinding inflate(LayoutInflater inflater) {
        // Null parent: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static ItemVisitornotifyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's root; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_visitornotify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves five children by ID; the first null result stops the search and throws
     * NullPointerException with that ID's resource name.
     */
    public static ItemVisitornotifyBinding bind(View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is updated before each lookup so the value after a break names the failing view.
            id = R.id.checkboxholder;
            RelativeLayout checkboxholder = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (checkboxholder == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBinder.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            id = R.id.errortext;
            FontTextView errortext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (errortext == null) {
                break missingId;
            }

            id = R.id.ruletitle;
            FontTextView ruletitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (ruletitle == null) {
                break missingId;
            }

            id = R.id.statuscheckbox;
            SwitchCompat statuscheckbox = (SwitchCompat) ViewBinder.findChildViewById(id, rootView);
            if (statuscheckbox == null) {
                break missingId;
            }

            // Reached only with every child found; the root cast runs last, so a wrong root type
            // gives ClassCastException instead of the missing-view message.
            return new ItemVisitornotifyBinding((LinearLayout) rootView, checkboxholder, divider,
                    errortext, ruletitle, statuscheckbox);
        }
        // Maps the failing numeric ID to its resource name, e.g. the switch's ID when
        // statuscheckbox is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
