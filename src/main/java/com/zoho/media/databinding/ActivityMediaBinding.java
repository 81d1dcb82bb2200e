/*
 * Gives typed access to the views of the activity_media layout. inflate builds the view tree and
 * hands its root to bind. bind finds the single required child, a FragmentContainerView with id
 * stories_nav_host_fragment, and wraps the root and that child in an immutable holder. If the
 * child is absent, bind throws a NullPointerException naming the id.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class ActivityMediaBinding implements ViewBinding {
/**
 * The layout root, which bind casts to ConstraintLayout; a root of any other type fails there with
 * a ClassCastException.
 */
@NonNull

    private final ConstraintLayout rootView;

    @NonNull public final FragmentContainerView storiesNavHostFragment;

    private ActivityMediaBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView storiesNavHostFragment
    ) {
        this.rootView = rootView;
        this.storiesNavHostFragment = storiesNavHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a given parent only supplies layout params; the
        // addView below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.stories_nav_host_fragment;
            FragmentContainerView storiesNavHostFragment = (FragmentContainerView) ViewBinder.findChildViewById(id, rootView);
            if (storiesNavHostFragment == null) {
                break missingId;
            }

            return new ActivityMediaBinding((ConstraintLayout) rootView, storiesNavHostFragment
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
