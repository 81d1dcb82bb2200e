/*
 * Wraps one inflated item_visitorinfo_primary row, holding typed references to its root
 * LinearLayout and the child views used to show an item. inflate builds the tree and delegates to
 * bind. bind looks up six children by ID and throws, naming the first one missing. It fills
 * singleitem from the root itself rather than by lookup.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemVisitorinfoPrimaryBinding {
    /**
     * Root handed to bind; the same object is also stored as singleitem.
     */
    private final LinearLayout rootView;

    public final ImageView actionicon;

    public final ImageView contentImage;

    public final LinearLayout contentview;

    public final FontTextView fonticon;

    public final FontTextView primaryItemHeadingText;

    public final FontTextView primaryItemText;

    /**
     * Always the root view itself, so it equals getRoot and is never null once binding succeeds.
     */
    public final LinearLayout singleitem;

    private ItemVisitorinfoPrimaryBinding(LinearLayout rootView,
            ImageView actionicon, ImageView contentImage,
            LinearLayout contentview, FontTextView fonticon,
            FontTextView primaryItemHeadingText, FontTextView primaryItemText,
            LinearLayout singleitem) {
        this.rootView = rootView;
        this.actionicon = actionicon;
        this.contentImage = contentImage;
        this.contentview = contentview;
        this.fonticon = fonticon;
        this.primaryItemHeadingText = primaryItemHeadingText;
        this.primaryItemText = primaryItemText;
        this.singleitem = singleitem;
    }

    /**
     * Returns the root instance, identical to singleitem.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemVisitorinfoPrimaryBinding inflate(LayoutInflater inflater) {
        // Parentless form: no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static ItemVisitorinfoPrimaryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout's own root; a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_visitorinfo_primary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves six children by ID, treating a null result as missing and throwing
     * NullPointerException with the first missing ID's resource name; the seventh reference comes
     * from the root.
     */
    public static ItemVisitorinfoPrimaryBinding bind(View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so a break leaves the failing ID in it.
            id = R.id.actionicon;
            ImageView actionicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (actionicon == null) {
                break missingId;
            }

            id = R.id.content_image;
            ImageView contentImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.contentview;
            LinearLayout contentview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (contentview == null) {
                break missingId;
            }

            id = R.id.fonticon;
            FontTextView fonticon = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (fonticon == null) {
                break missingId;
            }

            id = R.id.primaryItemHeadingText;
            FontTextView primaryItemHeadingText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (primaryItemHeadingText == null) {
                break missingId;
            }

            id = R.id.primaryItemText;
            FontTextView primaryItemText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (primaryItemText == null) {
                break missingId;
            }

            // Not looked up and never checked for null; casting the root means a non-LinearLayout
            // root fails here with ClassCastException.
            LinearLayout singleitem = (LinearLayout) rootView;

            return new ItemVisitorinfoPrimaryBinding((LinearLayout) rootView, actionicon,
                    contentImage, contentview, fonticon, primaryItemHeadingText, primaryItemText,
                    singleitem);
        }
        // Turns the failing numeric ID into its resource name, for example the heading text ID
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
