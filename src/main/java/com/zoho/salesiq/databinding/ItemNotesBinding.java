/*
 * Binds the item_notes layout, a LinearLayout root holding a divider view, a notes content layout,
 * a user image and three text views for a name, question and time. bind searches the six IDs in
 * order and builds the holder only when all are present; otherwise it throws NullPointerException
 * with the first missing ID's resource name. The inflate overloads inflate R.layout.item_notes
 * without attaching, add the root to the parent on request, and return bind's result.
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

public final class ItemNotesBinding {

    private final LinearLayout rootView;

    /**
     * Declared as plain View, so bind applies only a null check to it.
     */
    public final View dividerVisitorchat;

    public final LinearLayout notescontent;

    public final ImageView notesuserimage;

    public final FontTextView visitorchatName;

    public final FontTextView visitorchatQuestion;

    public final FontTextView visitorchatTime;

    private ItemNotesBinding(
            LinearLayout rootView,
            View dividerVisitorchat,
            LinearLayout notescontent,
            ImageView notesuserimage,
            FontTextView visitorchatName,
            FontTextView visitorchatQuestion,
            FontTextView visitorchatTime) {
        this.rootView = rootView;
        this.dividerVisitorchat = dividerVisitorchat;
        this.notescontent = notescontent;
        this.notesuserimage = notesuserimage;
        this.visitorchatName = visitorchatName;
        this.visitorchatQuestion = visitorchatQuestion;
        this.visitorchatTime = visitorchatTime;
    }

    public static ItemNotesBinding bind(View rootView) {
        int id;
        // For a root lacking notesuserimage, the divider and notescontent lookups succeed, id
        // stays R.id.notesuserimage, and the three text views are never looked up.
        missingId: {
            id = R.id.divider_visitorchat;
            View dividerVisitorchat = ViewBinder.findChildViewById(id, rootView);
            if (dividerVisitorchat == null) {
                break missingId;
            }

            id = R.id.notescontent;
            LinearLayout notescontent = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (notescontent == null) {
                break missingId;
            }

            id = R.id.notesuserimage;
            ImageView notesuserimage = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (notesuserimage == null) {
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

            // ItemHistoryBinding also binds the IDs visitorchat_name, visitorchat_question and
            // visitorchat_time, but each binding searches only under its own root.
            return new ItemNotesBinding((LinearLayout) rootView, dividerVisitorchat, notescontent,
                    notesuserimage, visitorchatName, visitorchatQuestion, visitorchatTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNotesBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the notes item root that bind
        // expects, not the parent.
        View root = inflater.inflate(R.layout.item_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind, typed as LinearLayout.
        return rootView;
    }
}
