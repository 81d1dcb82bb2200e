/*
 * Wraps one inflated item_visitorhistory row, holding typed references to its root LinearLayout
 * and thirteen child views. inflate builds the view tree and delegates to bind. bind resolves
 * every child by ID in a fixed order and builds the holder only when all are present. Otherwise it
 * throws, naming the first absent ID. References are final and set once, so each holder belongs to
 * exactly one bound view tree.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemVisitorhistoryBinding {
    /**
     * Root view given to bind and exposed by getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final FontTextView clicktoload;

    public final ImageView company;

    public final FontTextView countryname;

    public final ImageView flagicon;

    public final FontTextView intime;

    /**
     * Despite its name, this is a child found by the item_view ID, not the root; getRoot and this
     * field are different objects.
     */
    public final LinearLayout itemView;

    public final LinearLayout loadingfooter;

    public final ProgressBar progress;

    public final ImageView referalicon;

    public final FontTextView timein;

    public final ImageView timeinicon;

    public final FontTextView visitname;

    public final LinearLayout visitorTypeParent;

    private ItemVisitorhistoryBinding(LinearLayout rootView,
            FontTextView clicktoload, ImageView company,
            FontTextView countryname, ImageView flagicon,
            FontTextView intime, LinearLayout itemView,
            LinearLayout loadingfooter, ProgressBar progress,
            ImageView referalicon, FontTextView timein,
            ImageView timeinicon, FontTextView visitname,
            LinearLayout visitorTypeParent) {
        this.rootView = rootView;
        this.clicktoload = clicktoload;
        this.company = company;
        this.countryname = countryname;
        this.flagicon = flagicon;
        this.intime = intime;
        this.itemView = itemView;
        this.loadingfooter = loadingfooter;
        this.progress = progress;
        this.referalicon = referalicon;
        this.timein = timein;
        this.timeinicon = timeinicon;
        this.visitname = visitname;
        this.visitorTypeParent = visitorTypeParent;
    }

    /**
     * Returns the single root instance; add this, not a child field, to a parent or list.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemVisitorhistoryBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemVisitorhistoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always receives the layout's own root; attaching is
        // done explicitly below, and a null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_visitorhistory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all thirteen children by ID; a null lookup result counts as missing and ends the
     * search at once, so only the first absent ID in this order is reported even when several are
     * missing.
     */
    public static ItemVisitorhistoryBinding bind(View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is set before every lookup so the value left after a break is exactly the ID that
            // failed.
            id = R.id.clicktoload;
            FontTextView clicktoload = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (clicktoload == null) {
                break missingId;
            }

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

            id = R.id.flagicon;
            ImageView flagicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (flagicon == null) {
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

            id = R.id.loadingfooter;
            LinearLayout loadingfooter = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (loadingfooter == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.referalicon;
            ImageView referalicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (referalicon == null) {
                break missingId;
            }

            id = R.id.timein;
            FontTextView timein = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (timein == null) {
                break missingId;
            }

            id = R.id.timeinicon;
            ImageView timeinicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (timeinicon == null) {
                break missingId;
            }

            id = R.id.visitname;
            FontTextView visitname = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitname == null) {
                break missingId;
            }

            id = R.id.visitor_type_parent;
            LinearLayout visitorTypeParent = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (visitorTypeParent == null) {
                break missingId;
            }

            // Reached only after every check passed; the root cast here runs last, so a wrong root
            // type surfaces as ClassCastException rather than the missing-view message.
            return new ItemVisitorhistoryBinding((LinearLayout) rootView, clicktoload, company,
                    countryname, flagicon, intime, itemView, loadingfooter, progress, referalicon,
                    timein, timeinicon, visitname, visitorTypeParent);
        }
        // Converts the failing numeric ID into its resource name so the exception text identifies
        // the view, for example the flag icon's full ID name when that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
