/*
 * Maps the fragment_ask_pin layout onto one object: its root RelativeLayout plus four children,
 * two FontTextViews and two FontEditTexts. Both inflate overloads inflate detached and hand the
 * root to bind. bind looks the four children up by ID and throws NullPointerException naming the
 * first one not found.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentAskPinBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontTextView choosepin;

    @NonNull
    public final FontTextView incorrectpin;

    @NonNull
    public final FontEditText setpassedit;

    @NonNull
    public final FontEditText setpinedit;

    /**
     * Private, so an instance exists only when bind has found all four children.
     */
    private FragmentAskPinBinding(@NonNull RelativeLayout rootView,
            @NonNull FontTextView choosepin, @NonNull FontTextView incorrectpin,
            @NonNull FontEditText setpassedit, @NonNull FontEditText setpinedit) {
        this.rootView = rootView;
        this.choosepin = choosepin;
        this.incorrectpin = incorrectpin;
        this.setpassedit = setpassedit;
        this.setpinedit = setpinedit;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentAskPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAskPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root. parent only lends layout
        // params, and attaching happens through addView.
        View root = inflater.inflate(R.layout.fragment_ask_pin, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAskPinBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the missing view's ID. For
        // example, if setpassedit is absent, setpinedit is never searched and setpassedit is
        // reported.
        missingId: {
            id = R.id.choosepin;
            FontTextView choosepin = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (choosepin == null) {
                break missingId;
            }

            id = R.id.incorrectpin;
            FontTextView incorrectpin = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (incorrectpin == null) {
                break missingId;
            }

            id = R.id.setpassedit;
            FontEditText setpassedit = (FontEditText) ViewBinder.findChildViewById(id, rootView);
            if (setpassedit == null) {
                break missingId;
            }

            id = R.id.setpinedit;
            FontEditText setpinedit = (FontEditText) ViewBinder.findChildViewById(id, rootView);
            if (setpinedit == null) {
                break missingId;
            }

            // All four were found. The root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new FragmentAskPinBinding((RelativeLayout) rootView, choosepin, incorrectpin,
                    setpassedit, setpinedit);
        }
        // Resolves the ID to its resource name so the exception message says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
