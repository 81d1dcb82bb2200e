/*
 * Wraps the item_privacy_view layout, a LinearLayout with seven required children: a title, a
 * description, an action row, an action text, a navigation image and a SwitchCompat. inflate
 * inflates the layout and hands the root to bind. bind checks each child by ID and either builds
 * the binding or throws a NullPointerException naming the first ID it could not find. Because
 * every field is checked before construction, a returned binding never holds a null reference.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemPrivacyViewBinding {
    private final LinearLayout rootView;

    public final ImageView actionNav;

    /**
     * Declared as AppCompat's SwitchCompat, so bind's cast requires the layout to use that class
     * or a subclass of it; a framework Switch would fail with ClassCastException.
     */
    public final SwitchCompat actionSwitch;

    public final FontTextView actionText;

    public final RelativeLayout actionView;

    public final FontTextView descView;

    /**
     * A child found by ID, separate from the LinearLayout held in rootView.
     */
    public final RelativeLayout parentview;

    public final FontTextView titleView;

    /**
     * Private, so bind is the only path to an instance and every argument has been checked for
     * null.
     */
    private ItemPrivacyViewBinding(LinearLayout rootView, ImageView actionNav,
            SwitchCompat actionSwitch, FontTextView actionText, RelativeLayout actionView,
            FontTextView descView, RelativeLayout parentview, FontTextView titleView) {
        this.rootView = rootView;
        this.actionNav = actionNav;
        this.actionSwitch = actionSwitch;
        this.actionText = actionText;
        this.actionView = actionView;
        this.descView = descView;
        this.parentview = parentview;
        this.titleView = titleView;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Can be called directly on a root inflated elsewhere. The same seven lookups and the same
     * root cast apply.
     */
    public static ItemPrivacyViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Labeled block: a break on any null lookup jumps straight to the error path with id
        // naming the failed view.
        missingId: {
            id = R.id.action_nav;
            ImageView actionNav = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (actionNav == null) {
                break missingId;
            }

            id = R.id.action_switch;
            SwitchCompat actionSwitch = (SwitchCompat) ViewBinder.findChildViewById(id, rootView);
            if (actionSwitch == null) {
                break missingId;
            }

            id = R.id.action_text;
            FontTextView actionText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.action_view;
            RelativeLayout actionView = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.desc_view;
            FontTextView descView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (descView == null) {
                break missingId;
            }

            id = R.id.parentview;
            RelativeLayout parentview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (parentview == null) {
                break missingId;
            }

            id = R.id.title_view;
            FontTextView titleView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root must be a LinearLayout for
            // this cast to pass.
            return new ItemPrivacyViewBinding((LinearLayout) rootView, actionNav, actionSwitch, actionText, actionView,
                    descView, parentview, titleView);
        }
        // Resolves the numeric ID of the failed lookup to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPrivacyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPrivacyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that root stays the inflated view. Attaching, when requested,
        // happens in the next step, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_privacy_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
