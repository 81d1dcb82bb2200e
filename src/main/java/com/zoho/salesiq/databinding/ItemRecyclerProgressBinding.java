/*
 * Binds the item_recycler_progress layout, whose top element is a ConstraintLayout holding a
 * load-more text button and a progress bar. inflate inflates the layout and passes the root to
 * bind. bind requires both children and throws a NullPointerException naming whichever is missing
 * first, so a returned binding always has both fields set.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemRecyclerProgressBinding {
    /**
     * Typed as ConstraintLayout, unlike the LinearLayout roots of the other item bindings.
     * getRootLayout returns this type.
     */
    private final ConstraintLayout rootView;

    public final FontTextView loadMoreButton;

    public final ProgressBar loadMoreProgress;

    private ItemRecyclerProgressBinding(ConstraintLayout rootView, FontTextView loadMoreButton,
            ProgressBar loadMoreProgress) {
        this.rootView = rootView;
        this.loadMoreButton = loadMoreButton;
        this.loadMoreProgress = loadMoreProgress;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Checks load_more_button before load_more_progress, so if both are absent only the button is
     * named in the exception.
     */
    public static ItemRecyclerProgressBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Labeled block: a null lookup breaks out with id still holding the failed ID, skipping
        // the return.
        missingId: {
            id = R.id.load_more_button;
            FontTextView loadMoreButton = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (loadMoreButton == null) {
                break missingId;
            }

            id = R.id.load_more_progress;
            ProgressBar loadMoreProgress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
            if (loadMoreProgress == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ItemRecyclerProgressBinding((ConstraintLayout) rootView, loadMoreButton, loadMoreProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemRecyclerProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecyclerProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that root stays the inflated view. When attachToParent is true,
        // the next step adds it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_recycler_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
