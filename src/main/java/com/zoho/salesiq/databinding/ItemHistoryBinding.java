/*
 * Binds the item_history layout, a LinearLayout root containing nine required children: two image
 * views, two nested LinearLayouts, a progress bar and four text views for a visitor chat's name,
 * question, info and time. bind resolves them by ID in a set order and returns a holder only when
 * all nine exist; otherwise it throws NullPointerException with the missing view's resource name.
 * The inflate overloads create the layout from R.layout.item_history and end in bind, so both
 * entry points share the same checks.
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

/**
 * All fields are final and filled once by the private constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ItemHistoryBinding {

    private final LinearLayout rootView;

    public final ImageView assignicon;

    public final LinearLayout loadingfooter;

    public final LinearLayout mainitemVisitorchat;

    public final ProgressBar progress;

    public final ImageView visitorProfilePicture;

    public final FontTextView visitorchatInfo;

    public final FontTextView visitorchatName;

    public final FontTextView visitorchatQuestion;

    public final FontTextView visitorchatTime;

    private ItemHistoryBinding(
            LinearLayout rootView,
            ImageView assignicon,
            LinearLayout loadingfooter,
            LinearLayout mainitemVisitorchat,
            ProgressBar progress,
            ImageView visitorProfilePicture,
            FontTextView visitorchatInfo,
            FontTextView visitorchatName,
            FontTextView visitorchatQuestion,
            FontTextView visitorchatTime) {
        this.rootView = rootView;
        this.assignicon = assignicon;
        this.loadingfooter = loadingfooter;
        this.mainitemVisitorchat = mainitemVisitorchat;
        this.progress = progress;
        this.visitorProfilePicture = visitorProfilePicture;
        this.visitorchatInfo = visitorchatInfo;
        this.visitorchatName = visitorchatName;
        this.visitorchatQuestion = visitorchatQuestion;
        this.visitorchatTime = visitorchatTime;
    }

    public static ItemHistoryBinding bind(View rootView) {
        int id;
        // id is rewritten before every lookup, which lets the code after this block report the
        // right view. For instance, a missing visitorchat_name breaks out with id equal to
        // R.id.visitorchat_name after six successful lookups.
        missingId: {
            id = R.id.assignicon;
            ImageView assignicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (assignicon == null) {
                break missingId;
            }

            id = R.id.loadingfooter;
            LinearLayout loadingfooter = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (loadingfooter == null) {
                break missingId;
            }

            id = R.id.mainitem_visitorchat;
            LinearLayout mainitemVisitorchat = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (mainitemVisitorchat == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.visitor_profile_picture;
            ImageView visitorProfilePicture = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (visitorProfilePicture == null) {
                break missingId;
            }

            id = R.id.visitorchat_info;
            FontTextView visitorchatInfo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatInfo == null) {
                break missingId;
            }

            id = R.id.visitorchat_name;
            FontTextView visitorchatName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatName == null) {
                break missingId;
            }

            id = R.id.visitorchat_question;
            FontTextView visitorchatQuestion = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatQuestion == null) {
                break missingId;
            }

            id = R.id.visitorchat_time;
            FontTextView visitorchatTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (visitorchatTime == null) {
                break missingId;
            }

            // This is reached only after all nine lookups returned non-null views; the root cast
            // assumes the layout's top element is a LinearLayout.
            return new ItemHistoryBinding((LinearLayout) rootView, assignicon, loadingfooter,
                    mainitemVisitorchat, progress, visitorProfilePicture, visitorchatInfo,
                    visitorchatName, visitorchatQuestion, visitorchatTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, which leaves the root without
        // container layout params until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the return value as the inflated item root. With
        // attachToParent true, the parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
