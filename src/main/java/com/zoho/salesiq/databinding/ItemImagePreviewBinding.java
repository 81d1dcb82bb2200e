/*
 * Binds the item_image_preview layout, whose LinearLayout root wraps a single ZoomableImageView.
 * bind checks that one child by ID and either returns the holder or throws NullPointerException
 * naming the imageview_viewpager resource. inflate creates the layout, optionally attaches it to a
 * parent, and passes the root to bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.ZoomableImageView;

import unnamed.ViewBinder;

public final class ItemImagePreviewBinding {

    private final LinearLayout rootView;

    public final ZoomableImageView imageviewViewpager;

    private ItemImagePreviewBinding(
            LinearLayout rootView,
            ZoomableImageView imageviewViewpager) {
        this.rootView = rootView;
        this.imageviewViewpager = imageviewViewpager;
    }

    public static ItemImagePreviewBinding bind(View rootView) {
        int id;
        missingId: {
            // With only one lookup, the labeled block can exit only with id set to
            // R.id.imageview_viewpager.
            id = R.id.imageview_viewpager;
            ZoomableImageView imageviewViewpager = (ZoomableImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageviewViewpager == null) {
                break missingId;
            }

            return new ItemImagePreviewBinding((LinearLayout) rootView, imageviewViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemImagePreviewBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // false is passed so that the inflater returns this item's root even when a parent is
        // supplied; attaching is done afterwards if requested.
        View root = inflater.inflate(R.layout.item_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
