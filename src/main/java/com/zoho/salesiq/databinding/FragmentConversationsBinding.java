/*
 * Maps the fragment_conversations layout: a ConstraintLayout root with eight required children.
 * These are a Guideline and a Group from ConstraintLayout, plus a FloatingActionButton, an
 * ImageView, a ProgressBar, a RecyclerView and two FontTextViews. Both inflate overloads inflate
 * detached and then call bind. bind looks each child up by ID in a fixed order and stops at the
 * first absent one, throwing NullPointerException that names it. Otherwise it builds the holder
 * through the private constructor. All fields are final, so one binding maps to one inflated tree.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentConversationsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a View in the tree, so bind requires it by ID like any visible child.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Required like the visible children; bind fails if this Group is absent from the layout.
     */
    @NonNull
    public final Group groupEmptyState;

    @NonNull
    public final ImageView imgEmptyState;

    @NonNull
    public final ProgressBar progConversations;

    @NonNull
    public final RecyclerView rcViewConversationList;

    @NonNull
    public final FontTextView txtEmptyStateDesc;

    @NonNull
    public final FontTextView txtEmptyStateTitle;

    /**
     * Private, so it is reached only from bind, with all eight children already confirmed
     * non-null.
     */
    private FragmentConversationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline centerGuideline, @NonNull FloatingActionButton fab,
            @NonNull Group groupEmptyState, @NonNull ImageView imgEmptyState,
            @NonNull ProgressBar progConversations, @NonNull RecyclerView rcViewConversationList,
            @NonNull FontTextView txtEmptyStateDesc, @NonNull FontTextView txtEmptyStateTitle) {
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.fab = fab;
        this.groupEmptyState = groupEmptyState;
        this.imgEmptyState = imgEmptyState;
        this.progConversations = progConversations;
        this.rcViewConversationList = rcViewConversationList;
        this.txtEmptyStateDesc = txtEmptyStateDesc;
        this.txtEmptyStateTitle = txtEmptyStateTitle;
    }

    /**
     * Returns the root as View; it is the same instance getRootLayout returns typed as
     * ConstraintLayout.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no container layout params and is left unattached.
     */
    @NonNull
    public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated layout root, not the parent, is returned and then
        // bound.
        View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationsBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, so a break leaves id naming the first
        // missing view. The later lookups are skipped.
        missingId: {
            id = R.id.center_guideline;
            Guideline centerGuideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
            if (centerGuideline == null) {
                break missingId;
            }

            // fab is checked second, so its absence is reported only when center_guideline was
            // found. If both are missing, center_guideline is named.
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
            if (fab == null) {
                break missingId;
            }

            id = R.id.group_empty_state;
            Group groupEmptyState = (Group) ViewBinder.findChildViewById(id, rootView);
            if (groupEmptyState == null) {
                break missingId;
            }

            id = R.id.img_empty_state;
            ImageView imgEmptyState = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imgEmptyState == null) {
                break missingId;
            }

            id = R.id.prog_conversations;
            ProgressBar progConversations = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (progConversations == null) {
                break missingId;
            }

            id = R.id.rc_view_conversation_list;
            RecyclerView rcViewConversationList = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
            if (rcViewConversationList == null) {
                break missingId;
            }

            id = R.id.txt_empty_state_desc;
            FontTextView txtEmptyStateDesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (txtEmptyStateDesc == null) {
                break missingId;
            }

            // Final lookup. Reaching the return below means all eight IDs resolved to views.
            id = R.id.txt_empty_state_title;
            FontTextView txtEmptyStateTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (txtEmptyStateTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after every
            // child lookup has passed.
            return new FragmentConversationsBinding((ConstraintLayout) rootView, centerGuideline,
                    fab, groupEmptyState, imgEmptyState, progConversations, rcViewConversationList,
                    txtEmptyStateDesc, txtEmptyStateTitle);
        }
        // Resolves the recorded ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
