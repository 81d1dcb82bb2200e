/*
 * Binds the fragment_livevisitorsinfo layout into one object holding five required children under
 * a FrameLayout root. inflate inflates the layout, adds it to a parent only when asked, and passes
 * the root to bind. bind checks each child by id in a fixed order. On the first null it throws a
 * NullPointerException naming that id; only when all five are found does it construct the binding.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentLivevisitorsinfoBinding {
    /**
     * The root given to bind, cast to FrameLayout; exposed only through getRoot.
     */
    private final FrameLayout rootView;

    public final RecyclerView RecyclerView;

    public final FloatingActionButton fab;

    public final LinearLayout listview;

    public final LinearLayout loadingview;

    public final ProgressBar progress;

    /**
     * Private, so instances exist only after bind has found every view. The two LinearLayout
     * arguments share a type, so their order must match this parameter list.
     */
    private FragmentLivevisitorsinfoBinding(FrameLayout rootView, RecyclerView RecyclerView,
            FloatingActionButton fab, LinearLayout listview,
            LinearLayout loadingview, ProgressBar progress) {
        this.rootView = rootView;
        this.RecyclerView = RecyclerView;
        this.fab = fab;
        this.listview = listview;
        this.loadingview = loadingview;
        this.progress = progress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLivevisitorsinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLivevisitorsinfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root itself when attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_livevisitorsinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout fails with ClassCastException once all lookups succeed.
     */
    public static FragmentLivevisitorsinfoBinding bind(View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // id always holds the id being looked up, so a break leaves it pointing at the missing
            // view. If loadingview is missing, the message names loadingview and progress is never
            // checked.
            id = R.id.RecyclerView;
            RecyclerView RecyclerView = ViewBinder.findChildView(id, rootView);
            if (RecyclerView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBinder.findChildView(id, rootView);
            if (fab == null) {
                break missingId;
            }

            id = R.id.listview;
            LinearLayout listview = ViewBinder.findChildView(id, rootView);
            if (listview == null) {
                break missingId;
            }

            id = R.id.loadingview;
            LinearLayout loadingview = ViewBinder.findChildView(id, rootView);
            if (loadingview == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBinder.findChildView(id, rootView);
            if (progress == null) {
                break missingId;
            }

            return new FragmentLivevisitorsinfoBinding((FrameLayout) rootView, RecyclerView,
                    fab, listview, loadingview, progress);
        }
        // getResourceName returns the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
