/*
 * Binds the item_foot_path layout. Under a LinearLayout root it finds ten child views: a header
 * and a footer layout, a layout of circles, text views for the event icon, action text and times,
 * and three views typed only as View. bind checks the ten IDs one after another and stops at the
 * first that is missing. The two inflate overloads create the layout, optionally add it to a
 * parent, and hand the root to bind. The resulting holder exposes the children as public final
 * fields and the root through getRoot.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

/**
 * Instances are built only through bind, so no field of an instance is null.
 */
public final class ItemFootPathBinding {

    private final LinearLayout rootView;

    public final View circlePath;

    public final RelativeLayout circlesView;

    public final FontTextView eventIcon;

    public final LinearLayout footerLayout;

    public final FontTextView footerTime;

    public final LinearLayout headerLayout;

    public final FontTextView pathActionText;

    public final FontTextView pathActionTime;

    public final View pathline;

    public final View pathlinetop;

    private ItemFootPathBinding(
            LinearLayout rootView,
            View circlePath,
            RelativeLayout circlesView,
            FontTextView eventIcon,
            LinearLayout footerLayout,
            FontTextView footerTime,
            LinearLayout headerLayout,
            FontTextView pathActionText,
            FontTextView pathActionTime,
            View pathline,
            View pathlinetop) {
        this.rootView = rootView;
        this.circlePath = circlePath;
        this.circlesView = circlesView;
        this.eventIcon = eventIcon;
        this.footerLayout = footerLayout;
        this.footerTime = footerTime;
        this.headerLayout = headerLayout;
        this.pathActionText = pathActionText;
        this.pathActionTime = pathActionTime;
        this.pathline = pathline;
        this.pathlinetop = pathlinetop;
    }

    public static ItemFootPathBinding bind(View rootView) {
        int id;
        // The ten lookups run in the order of the fields. If footer_time is missing, the first
        // four succeed, id is left at R.id.footer_time, and the remaining five are skipped before
        // the error below is thrown.
        missingId: {
            id = R.id.circle_path;
            // circle_path, pathline and pathlinetop are kept as plain View, so only a null check
            // applies to them and no cast can fail.
            View circlePath = ViewBinder.findChildViewById(id, rootView);
            if (circlePath == null) {
                break missingId;
            }

            id = R.id.circlesView;
            RelativeLayout circlesView = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (circlesView == null) {
                break missingId;
            }

            id = R.id.event_icon;
            FontTextView eventIcon = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footer_time;
            FontTextView footerTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (footerTime == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.path_action_text;
            FontTextView pathActionText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (pathActionText == null) {
                break missingId;
            }

            id = R.id.path_action_time;
            FontTextView pathActionTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (pathActionTime == null) {
                break missingId;
            }

            id = R.id.pathline;
            View pathline = ViewBinder.findChildViewById(id, rootView);
            if (pathline == null) {
                break missingId;
            }

            id = R.id.pathlinetop;
            View pathlinetop = ViewBinder.findChildViewById(id, rootView);
            if (pathlinetop == null) {
                break missingId;
            }

            return new ItemFootPathBinding((LinearLayout) rootView, circlePath, circlesView,
                    eventIcon, footerLayout, footerTime, headerLayout, pathActionText,
                    pathActionTime, pathline, pathlinetop);
        }
        // getResourceName turns the numeric ID back into its resource name, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFootPathBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFootPathBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here. Attaching happens below by
        // hand so that the inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.item_foot_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
