/*
 * Binds the canned message screen, whose root is a LinearLayout holding one required FrameLayout.
 * inflate inflates the layout and passes the root to bind. bind looks up the frame by id and
 * either returns a binding or throws, naming the missing id.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

/**
 * Generated view binding for {@code R.layout.activity_canned_message}.
 */
public final class ActivityCannedMessageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout cannedFrame;

    private ActivityCannedMessageBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout cannedFrame) {
        this.rootView = rootView;
        this.cannedFrame = cannedFrame;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCannedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCannedMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so the layout root, not the parent, is returned for
        // binding. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_canned_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCannedMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the only id that can ever be reported as missing is
            // canned_frame.
            id = R.id.canned_frame;
            FrameLayout cannedFrame = ViewBinder.findChildViewById(id, rootView);
            if (cannedFrame == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ActivityCannedMessageBinding((LinearLayout) rootView, cannedFrame);
        }
        // Reached only through the break above; the resource name makes the error message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
