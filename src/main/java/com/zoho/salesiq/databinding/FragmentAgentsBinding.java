/*
 * Wraps the fragment_agents layout, holding only its root LinearLayout. bind does no child
 * lookups, so it succeeds for any non-null LinearLayout root.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;

public final class FragmentAgentsBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentAgentsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentAgentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params. Passing attachToParent true with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_agents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgentsBinding bind(@NonNull View rootView) {
        // This check makes a null root fail with the message rootView. A root that is not a
        // LinearLayout throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout linearLayout = (LinearLayout) rootView;
        return new FragmentAgentsBinding(linearLayout);
    }
}
