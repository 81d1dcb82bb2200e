/*
 * Binds the fragment_logs layout, whose single required child is the RecyclerView with id
 * recycler_view_logs, under a RelativeLayout root. inflate inflates the layout and attaches it
 * when asked; bind checks for the child and throws a NullPointerException naming the id if it is
 * absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentLogsBinding {
    /**
     * Root cast to RelativeLayout by bind; exposed through getRoot.
     */
    private final RelativeLayout rootView;

    public final RecyclerView recyclerViewLogs;

    private FragmentLogsBinding(RelativeLayout rootView, RecyclerView recyclerViewLogs) {
        this.rootView = rootView;
        this.recyclerViewLogs = recyclerViewLogs;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentLogsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLogsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the root is added by addView,
        // so parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException if the root is not a RelativeLayout.
     */
    public static FragmentLogsBinding bind(View rootView) {
        // On a missing view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.recycler_view_logs;
            RecyclerView recyclerViewLogs = ViewBinder.findChildView(id, rootView);
            if (recyclerViewLogs == null) {
                break missingId;
            }

            return new FragmentLogsBinding((RelativeLayout) rootView, recyclerViewLogs);
        }
        // The readable resource name replaces the numeric id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
