/*
 * Binds the fragment_livevisitors_lists layout into one object with a field for each required
 * child, including a nested binding for the emptyView child. inflate inflates the layout, adds it
 * to a parent when asked, and delegates to bind. bind looks up the nine children by id in order.
 * It stops at the first null and throws with that id's resource name. When every lookup succeeds,
 * it returns a binding whose root is the given view cast to LinearLayout.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentLivevisitorsListsBinding {
    /**
     * The view handed to bind; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final RecyclerView RecyclerView;

    /**
     * Holds a nested binding over the child with id emptyView rather than the raw view, so that
     * layout's inner views are reached through this field.
     */
    public final SalesIqEmptyStateBinding emptyView;

    public final FontTextView emptytext;

    public final FontTextView headingtext;

    public final FontTextView nosearchtext;

    public final FontTextView nosearchtextdescription;

    public final LinearLayout searchView;

    public final ImageView searchviewEmpty;

    public final RelativeLayout visitorlist;

    /**
     * Private, so only bind creates instances, after it has checked each view. Four arguments are
     * FontTextView, so their order in the call must match this parameter list; a swap would
     * compile but bind the wrong views.
     */
    private FragmentLivevisitorsListsBinding(LinearLayout rootView, RecyclerView RecyclerView,
            SalesIqEmptyStateBinding emptyView, FontTextView emptytext, FontTextView headingtext,
            FontTextView nosearchtext, FontTextView nosearchtextdescription,
            LinearLayout searchView, ImageView searchviewEmpty, RelativeLayout visitorlist) {
        this.rootView = rootView;
        this.RecyclerView = RecyclerView;
        this.emptyView = emptyView;
        this.emptytext = emptytext;
        this.headingtext = headingtext;
        this.nosearchtext = nosearchtext;
        this.nosearchtextdescription = nosearchtextdescription;
        this.searchView = searchView;
        this.searchviewEmpty = searchviewEmpty;
        this.visitorlist = visitorlist;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false: the root is not attached and gets no parent layout
     * params.
     */
    public static FragmentLivevisitorsListsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLivevisitorsListsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the root is added by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_livevisitors_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLivevisitorsListsBinding bind(View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that was missing.
            // If searchView is missing, for example, the message names searchView and nothing
            // after it is looked up.
            id = R.id.RecyclerView;
            RecyclerView RecyclerView = ViewBinder.findChildView(id, rootView);
            if (RecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBinder.findChildView(id, rootView);
            if (emptyView == null) {
                break missingId;
            }
            // The nested bind runs right after the null check on emptyView. Any exception it
            // throws propagates out of this method before the remaining ids are checked.
            SalesIqEmptyStateBinding binding_emptyView = SalesIqEmptyStateBinding.bind(emptyView);

            id = R.id.emptytext;
            FontTextView emptytext = ViewBinder.findChildView(id, rootView);
            if (emptytext == null) {
                break missingId;
            }

            id = R.id.headingtext;
            FontTextView headingtext = ViewBinder.findChildView(id, rootView);
            if (headingtext == null) {
                break missingId;
            }

            id = R.id.nosearchtext;
            FontTextView nosearchtext = ViewBinder.findChildView(id, rootView);
            if (nosearchtext == null) {
                break missingId;
            }

            id = R.id.nosearchtextdescription;
            FontTextView nosearchtextdescription = ViewBinder.findChildView(id, rootView);
            if (nosearchtextdescription == null) {
                break missingId;
            }

            id = R.id.searchView;
            LinearLayout searchView = ViewBinder.findChildView(id, rootView);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.searchview_empty;
            ImageView searchviewEmpty = ViewBinder.findChildView(id, rootView);
            if (searchviewEmpty == null) {
                break missingId;
            }

            id = R.id.visitorlist;
            RelativeLayout visitorlist = ViewBinder.findChildView(id, rootView);
            if (visitorlist == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new FragmentLivevisitorsListsBinding((LinearLayout) rootView, RecyclerView,
                    binding_emptyView, emptytext, headingtext, nosearchtext, nosearchtextdescription,
                    searchView, searchviewEmpty, visitorlist);
        }
        // Turns the numeric id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
