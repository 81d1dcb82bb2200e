/*
 * Gives typed access to the eleven child views of the item_prioritylist layout, whose top element
 * must be a LinearLayout. inflate inflates that layout and hands the root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks the children up in a fixed order and
 * builds the binding only when all of them are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing child. Both headerView and itemView are
 * required, so every successfully bound instance carries both containers.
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

public final class ItemPrioritylistBinding {
    /**
     * Top view of the inflated layout, returned by getRoot and getRootLayout.
     */
    private final LinearLayout rootView;

    public final ImageView company;

    public final FontTextView countryname;

    /**
     * The only child kept as a plain View; bind stores it without a cast, so its class in the
     * layout is not constrained.
     */
    public final View donothide;

    public final ImageView flagicon;

    public final FontTextView headerText;

    /**
     * Required together with itemView. A layout missing either container makes bind throw.
     */
    public final LinearLayout headerView;

    public final FontTextView intime;

    public final LinearLayout itemView;

    public final FontTextView pageurl;

    public final ImageView referal;

    public final FontTextView visitname;

    /**
     * Private, so instances are produced only by bind after every view has been found.
     */
    private ItemPrioritylistBinding(LinearLayout rootView, ImageView company,
            FontTextView countryname, View donothide, ImageView flagicon,
            FontTextView headerText, LinearLayout headerView, FontTextView intime,
            LinearLayout itemView, FontTextView pageurl, ImageView referal,
            FontTextView visitname) {
        this.rootView = rootView;
        this.company = company;
        this.countryname = countryname;
        this.donothide = donothide;
        this.flagicon = flagicon;
        this.headerText = headerText;
        this.headerView = headerView;
        this.intime = intime;
        this.itemView = itemView;
        this.pageurl = pageurl;
        this.referal = referal;
        this.visitname = visitname;
    }

    /**
     * Same object as getRootLayout, typed as View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Order of lookups matters only for the error message. If both flagicon and intime were
     * missing, only flagicon would be reported, because it is checked first.
     */
    public static ItemPrioritylistBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Any break leaves this block, skips the return and reaches the throw below, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.company;
            ImageView company = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (company == null) {
                break missingId;
            }

            id = R.id.countryname;
            FontTextView countryname = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (countryname == null) {
                break missingId;
            }

            id = R.id.donothide;
            View donothide = ViewBinder.findChildViewById(id, rootView);
            if (donothide == null) {
                break missingId;
            }

            id = R.id.flagicon;
            ImageView flagicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (flagicon == null) {
                break missingId;
            }

            id = R.id.header_text;
            FontTextView headerText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.header_view;
            LinearLayout headerView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.intime;
            FontTextView intime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (intime == null) {
                break missingId;
            }

            id = R.id.item_view;
            LinearLayout itemView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView == null) {
                break missingId;
            }

            id = R.id.pageurl;
            FontTextView pageurl = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (pageurl == null) {
                break missingId;
            }

            id = R.id.referal;
            ImageView referal = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (referal == null) {
                break missingId;
            }

            id = R.id.visitname;
            FontTextView visitname = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitname == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout. Otherwise this
            // throws ClassCastException after all the child checks have passed.
            return new ItemPrioritylistBinding((LinearLayout) rootView, company, countryname, donothide, flagicon,
                    headerText, headerView, intime, itemView, pageurl, referal, visitname);
        }
        // Converts the failed ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPrioritylistBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static ItemPrioritylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot set to false and adding the view by hand keeps root pointing
        // at the inflated layout itself. A non-null parent is still used for layout parameters.
        View root = inflater.inflate(R.layout.item_prioritylist, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
