/*
 * Binds the email screen's two required views, a container LinearLayout and a Toolbar, under a
 * LinearLayout root. inflate inflates the layout and hands its root to bind. bind checks both ids
 * in order and throws, naming the first one it cannot find.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

/**
 * Generated view binding for {@code R.layout.activity_email}.
 */
public final class ActivityEmailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emailParent;

    /**
     * Typed as the AppCompat Toolbar, so the view with this id must be that class or a subclass of
     * it.
     */
    @NonNull
    public final Toolbar toolbaremail;

    private ActivityEmailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emailParent, @NonNull Toolbar toolbaremail) {
        this.rootView = rootView;
        this.emailParent = emailParent;
        this.toolbaremail = toolbaremail;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off here so the inflated root is what gets bound. A null parent
        // combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. If both views are missing, the message names
        // email_parent, because it is checked first.
        missingId: {
            id = R.id.email_parent;
            LinearLayout emailParent = ViewBinder.findChildViewById(id, rootView);
            if (emailParent == null) {
                break missingId;
            }

            id = R.id.toolbaremail;
            Toolbar toolbaremail = ViewBinder.findChildViewById(id, rootView);
            if (toolbaremail == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups succeed.
            return new ActivityEmailBinding((LinearLayout) rootView, emailParent, toolbaremail);
        }
        // Reached only after a failed lookup. id still holds the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
