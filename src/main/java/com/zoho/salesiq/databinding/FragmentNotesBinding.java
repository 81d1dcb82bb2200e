/*
 * Binds the fragment_notes layout into one object holding three required children under a
 * FrameLayout root. inflate inflates the layout, adds it to a parent when asked, and passes the
 * root to bind. bind looks up each child by id in order and throws a NullPointerException naming
 * the first one missing. It constructs the binding only when all three lookups are non-null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentNotesBinding {
    /**
     * The root given to bind, cast to FrameLayout; exposed through getRoot.
     */
    private final FrameLayout rootView;

    public final RecyclerView RecyclerView;

    public final FontTextView emptylist;

    public final FloatingActionButton fab;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private FragmentNotesBinding(FrameLayout rootView, RecyclerView RecyclerView,
            FontTextView emptylist, FloatingActionButton fab) {
        this.rootView = rootView;
        this.RecyclerView = RecyclerView;
        this.emptylist = emptylist;
        this.fab = fab;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; a true attachToParent adds the root via addView below, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout fails with ClassCastException when the binding is
     * constructed.
     */
    public static FragmentNotesBinding bind(View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // id is set before each lookup, so if emptylist is missing the message names emptylist
            // and fab is never looked up.
            id = R.id.RecyclerView;
            RecyclerView RecyclerView = ViewBinder.findChildView(id, rootView);
            if (RecyclerView == null) {
                break missingId;
            }

            id = R.id.emptylist;
            FontTextView emptylist = ViewBinder.findChildView(id, rootView);
            if (emptylist == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBinder.findChildView(id, rootView);
            if (fab == null) {
                break missingId;
            }

            return new FragmentNotesBinding((FrameLayout) rootView, RecyclerView, emptylist,
                    fab);
        }
        // Turns the numeric id into its readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
