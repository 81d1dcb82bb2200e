/*
 * Maps the fragment_addviewnotes layout onto typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up seven child views by ID in a fixed order, and
 * builds the holder only when every one is found. The root must be a FrameLayout, because bind
 * casts it after the lookups. Callers reach the children through the public final fields and the
 * root through getRoot or getRootLayout, and none of these change after construction.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentAddviewnotesBinding {
    /**
     * Kept private. getRootLayout exposes it as a FrameLayout and getRoot exposes it as a plain
     * View.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout addnotesholder;

    @NonNull
    public final FontEditText editnotes;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ScrollView notescrollview;

    @NonNull
    public final FontTextView savestatus;

    @NonNull
    public final FontTextView viewnotes;

    @NonNull
    public final WebView webview;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentAddviewnotesBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout addnotesholder, @NonNull FontEditText editnotes,
            @NonNull FloatingActionButton fab, @NonNull ScrollView notescrollview,
            @NonNull FontTextView savestatus, @NonNull FontTextView viewnotes,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.addnotesholder = addnotesholder;
        this.editnotes = editnotes;
        this.fab = fab;
        this.notescrollview = notescrollview;
        this.savestatus = savestatus;
        this.viewnotes = viewnotes;
        this.webview = webview;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for callers that need no layout
     * type.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached to
     * anything.
     */
    @NonNull
    public static FragmentAddviewnotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddviewnotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so inflate returns the layout root rather than the
        // parent. The parent only supplies layout params, and any attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.fragment_addviewnotes, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddviewnotesBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. A break therefore leaves id holding the
        // first view that was not found, and the remaining views are not searched.
        missingId: {
            id = R.id.addnotesholder;
            LinearLayout addnotesholder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (addnotesholder == null) {
                break missingId;
            }

            id = R.id.editnotes;
            FontEditText editnotes = (FontEditText) ViewBinder.findChildViewById(id, rootView);
            if (editnotes == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
            if (fab == null) {
                break missingId;
            }

            id = R.id.notescrollview;
            ScrollView notescrollview = (ScrollView) ViewBinder.findChildViewById(id, rootView);
            if (notescrollview == null) {
                break missingId;
            }

            id = R.id.savestatus;
            FontTextView savestatus = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (savestatus == null) {
                break missingId;
            }

            id = R.id.viewnotes;
            FontTextView viewnotes = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (viewnotes == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = (WebView) ViewBinder.findChildViewById(id, rootView);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. A root that is not a FrameLayout
            // throws ClassCastException here.
            return new FragmentAddviewnotesBinding((FrameLayout) rootView, addnotesholder,
                    editnotes, fab, notescrollview, savestatus, viewnotes, webview);
        }
        // Converts the failing numeric ID into its resource name for the message. For example, if
        // the fab lookup broke out, the name ends in id/fab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
