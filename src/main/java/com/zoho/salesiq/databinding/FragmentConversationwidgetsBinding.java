/*
 * Maps the fragment_conversationwidgets layout: a ConstraintLayout root holding a ComposeView and
 * a WidgetsView. inflate inflates detached, optionally adds the root to the parent, and calls
 * bind. bind needs both children by ID and otherwise throws NullPointerException naming the first
 * one missing.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView;

import unnamed.ViewBinder;

public final class FragmentConversationwidgetsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ComposeView hosts Jetpack Compose content inside this view tree; the binding only keeps
     * the reference.
     */
    @NonNull
    public final ComposeView searchResultsView;

    @NonNull
    public final WidgetsView widgetsView;

    private FragmentConversationwidgetsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView searchResultsView, @NonNull WidgetsView widgetsView) {
        this.rootView = rootView;
        this.searchResultsView = searchResultsView;
        this.widgetsView = widgetsView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentConversationwidgetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConversationwidgetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_conversationwidgets, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConversationwidgetsBinding bind(@NonNull View rootView) {
        int id;
        // search_results_view is checked before widgets_view, so when both are missing only
        // search_results_view is named in the message.
        missingId: {
            id = R.id.search_results_view;
            ComposeView searchResultsView = (ComposeView) ViewBinder.findChildViewById(id, rootView);
            if (searchResultsView == null) {
                break missingId;
            }

            id = R.id.widgets_view;
            WidgetsView widgetsView = (WidgetsView) ViewBinder.findChildViewById(id, rootView);
            if (widgetsView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException.
            return new FragmentConversationwidgetsBinding((ConstraintLayout) rootView,
                    searchResultsView, widgetsView);
        }
        // Turns the recorded ID into its resource name so the failure identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
