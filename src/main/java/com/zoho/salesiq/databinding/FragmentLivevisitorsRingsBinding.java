/*
 * Binds the fragment_livevisitors_rings layout, whose only required child is the cvg view. inflate
 * inflates the layout and adds it to a parent when asked. Either way the root reaches bind, which
 * checks for cvg and throws with that id's name if the lookup returns null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomCircleViewGroup;

import unnamed.ViewBinder;

public final class FragmentLivevisitorsRingsBinding {
    /**
     * Root cast to FrameLayout by bind; exposed through getRoot.
     */
    private final FrameLayout rootView;

    public final CustomCircleViewGroup cvg;

    private FragmentLivevisitorsRingsBinding(FrameLayout rootView,
            CustomCircleViewGroup cvg) {
        this.rootView = rootView;
        this.cvg = cvg;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLivevisitorsRingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLivevisitorsRingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false; a true attachToParent adds the root via addView, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_livevisitors_rings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if cvg is absent, and ClassCastException if the root is not a
     * FrameLayout.
     */
    public static FragmentLivevisitorsRingsBinding bind(View rootView) {
        // On a missing view, leave the block and report its id.
        int id;
        missingId: {
            id = R.id.cvg;
            CustomCircleViewGroup cvg = ViewBinder.findChildView(id, rootView);
            if (cvg == null) {
                break missingId;
            }

            return new FragmentLivevisitorsRingsBinding((FrameLayout) rootView, cvg);
        }
        // The resource name in package:type/entry form makes the failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
