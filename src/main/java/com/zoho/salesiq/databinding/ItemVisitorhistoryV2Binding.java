/*
 * Wraps one inflated item_visitorhistory_v2 row whose root is a ConstraintLayout, holding
 * references to four Guideline children and eight content views. inflate builds the tree and
 * delegates to bind. bind looks up each child by ID in a fixed order and constructs the holder
 * only when all twelve are found. Otherwise it throws, naming the first missing ID. Because the
 * guidelines are checked like any other child, a layout that drops one fails binding even though
 * no content view depends on it here.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemVisitorhistoryV2Binding {
    /**
     * Root passed to bind; it must be a ConstraintLayout or the final cast in bind fails.
     */
    private final ConstraintLayout rootView;

    /**
     * Guidelines are ConstraintLayout positioning references; they are held here so callers can
     * adjust row insets, and bind treats each as required.
     */
    public final Guideline bottomGuideline;

    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final Guideline topGuideline;

    public final FontTextView visitTime;

    public final ImageView visitorCompanyIcon;

    public final FontTextView visitorCountry;

    public final ImageView visitorFlag;

    public final FontTextView visitorLastVisitTime;

    public final FontTextView visitorName;

    public final ImageView visitorRefererIcon;

    public final ImageView visitorTimeIcon;

    private ItemVisitorhistoryV2Binding(ConstraintLayout rootView,
            Guideline bottomGuideline, Guideline endGuideline,
            Guideline startGuideline, Guideline topGuideline,
            FontTextView visitTime, ImageView visitorCompanyIcon,
            FontTextView visitorCountry, ImageView visitorFlag,
            FontTextView visitorLastVisitTime, FontTextView visitorName,
            ImageView visitorRefererIcon, ImageView visitorTimeIcon) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.visitTime = visitTime;
        this.visitorCompanyIcon = visitorCompanyIcon;
        this.visitorCountry = visitorCountry;
        this.visitorFlag = visitorFlag;
        this.visitorLastVisitTime = visitorLastVisitTime;
        this.visitorName = visitorName;
        this.visitorRefererIcon = visitorRefererIcon;
        this.visitorTimeIcon = visitorTimeIcon;
    }

    /**
     * Returns the same root instance each call, typed as ConstraintLayout so callers can change
     * constraints without casting.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemVisitorhistoryV2Binding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    public static ItemVisitorhistoryV2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's root, which bind
        // needs; if attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_visitorhistory_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each of the twelve children by ID, treating null as missing; on the first miss it
     * stops and throws NullPointerException with that ID's resource name, so later missing views
     * go unreported until earlier ones are fixed.
     */
    public static ItemVisitorhistoryV2Binding bind(View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // The guidelines are looked up first, so a layout missing both a guideline and a text
            // view reports the guideline.
            id = R.id.bottom_guideline;
            Guideline bottomGuideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.top_guideline;
            Guideline topGuideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (topGuideline == null) {
                break missingId;
            }

            id = R.id.visit_time;
            FontTextView visitTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitTime == null) {
                break missingId;
            }

            id = R.id.visitor_company_icon;
            ImageView visitorCompanyIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorCompanyIcon == null) {
                break missingId;
            }

            id = R.id.visitor_country;
            FontTextView visitorCountry = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorCountry == null) {
                break missingId;
            }

            id = R.id.visitor_flag;
            ImageView visitorFlag = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorFlag == null) {
                break missingId;
            }

            id = R.id.visitor_last_visit_time;
            FontTextView visitorLastVisitTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorLastVisitTime == null) {
                break missingId;
            }

            id = R.id.visitor_name;
            FontTextView visitorName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorName == null) {
                break missingId;
            }

            id = R.id.visitor_referer_icon;
            ImageView visitorRefererIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorRefererIcon == null) {
                break missingId;
            }

            id = R.id.visitor_time_icon;
            ImageView visitorTimeIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorTimeIcon == null) {
                break missingId;
            }

            // Only reached with all twelve references non-null; casting the root last means a
            // non-ConstraintLayout root fails with ClassCastException, not the missing-view
            // message.
            return new ItemVisitorhistoryV2Binding((ConstraintLayout) rootView, bottomGuideline,
                    endGuideline, startGuideline, topGuideline, visitTime, visitorCompanyIcon,
                    visitorCountry, visitorFlag, visitorLastVisitTime, visitorName,
                    visitorRefererIcon, visitorTimeIcon);
        }
        // id still holds the value assigned just before the failed lookup, giving its resource
        // name for the message, e.g. the visitor name ID when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
