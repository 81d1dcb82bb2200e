/*
 * Maps the fragment_appearance layout onto typed fields: three title text views, a LinearLayout,
 * two radio groups, five radio buttons and a FlexboxLayout. Both inflate overloads inflate
 * detached and then call bind. bind resolves the twelve children by ID in declaration order, and
 * builds the holder only when none is missing. Otherwise it throws NullPointerException naming the
 * first absent view. The root has to be a ConstraintLayout, and every field is final, so one
 * binding stays tied to the view tree it was built from.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentAppearanceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontTextView colorsTitle;

    @NonNull
    public final LinearLayout descriptionView;

    @NonNull
    public final FontTextView fontTitle;

    @NonNull
    public final FontTextView modeTitle;

    @NonNull
    public final RadioButton radioappfont;

    @NonNull
    public final RadioButton radiodark;

    @NonNull
    public final RadioButton radiodevicefont;

    @NonNull
    public final RadioGroup radiogroupFont;

    @NonNull
    public final RadioGroup radiogroupTheme;

    @NonNull
    public final RadioButton radiolight;

    @NonNull
    public final RadioButton radiosystemDefault;

    @NonNull
    public final FlexboxLayout themeSelect;

    /**
     * Takes thirteen views, the root first and then the children in the order bind finds them.
     * Being private, it can only be reached through bind, after every lookup has succeeded.
     */
    private FragmentAppearanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontTextView colorsTitle, @NonNull LinearLayout descriptionView,
            @NonNull FontTextView fontTitle, @NonNull FontTextView modeTitle,
            @NonNull RadioButton radioappfont, @NonNull RadioButton radiodark,
            @NonNull RadioButton radiodevicefont, @NonNull RadioGroup radiogroupFont,
            @NonNull RadioGroup radiogroupTheme, @NonNull RadioButton radiolight,
            @NonNull RadioButton radiosystemDefault, @NonNull FlexboxLayout themeSelect) {
        this.rootView = rootView;
        this.colorsTitle = colorsTitle;
        this.descriptionView = descriptionView;
        this.fontTitle = fontTitle;
        this.modeTitle = modeTitle;
        this.radioappfont = radioappfont;
        this.radiodark = radiodark;
        this.radiodevicefont = radiodevicefont;
        this.radiogroupFont = radiogroupFont;
        this.radiogroupTheme = radiogroupTheme;
        this.radiolight = radiolight;
        this.radiosystemDefault = radiosystemDefault;
        this.themeSelect = themeSelect;
    }

    /**
     * Hands back the root as a plain View; this is the same object getRootLayout returns.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Returns the root with its ConstraintLayout type, for callers that need that class's own
     * methods.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * This overload passes no parent, so the inflated root has no container layout params and
     * stays detached.
     */
    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout root itself. Attaching, when
        // requested, is done by addView on the next lines.
        View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppearanceBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its ID into id first. A break from any step leaves id naming exactly
        // the view that was missing, and the views after it are never looked up.
        missingId: {
            id = R.id.colors_title;
            FontTextView colorsTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (colorsTitle == null) {
                break missingId;
            }

            id = R.id.description_view;
            LinearLayout descriptionView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.font_title;
            FontTextView fontTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (fontTitle == null) {
                break missingId;
            }

            id = R.id.mode_title;
            FontTextView modeTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (modeTitle == null) {
                break missingId;
            }

            id = R.id.radioappfont;
            RadioButton radioappfont = (RadioButton) ViewBinder.findChildViewById(id, rootView);
            if (radioappfont == null) {
                break missingId;
            }

            id = R.id.radiodark;
            RadioButton radiodark = (RadioButton) ViewBinder.findChildViewById(id, rootView);
            if (radiodark == null) {
                break missingId;
            }

            id = R.id.radiodevicefont;
            RadioButton radiodevicefont = (RadioButton) ViewBinder.findChildViewById(id, rootView);
            if (radiodevicefont == null) {
                break missingId;
            }

            // The radio groups are looked up after the buttons. This order only decides which ID
            // is reported: with both radiodark and radiogroup_theme absent, the message names
            // radiodark.
            id = R.id.radiogroup_font;
            RadioGroup radiogroupFont = (RadioGroup) ViewBinder.findChildViewById(id, rootView);
            if (radiogroupFont == null) {
                break missingId;
            }

            id = R.id.radiogroup_theme;
            RadioGroup radiogroupTheme = (RadioGroup) ViewBinder.findChildViewById(id, rootView);
            if (radiogroupTheme == null) {
                break missingId;
            }

            id = R.id.radiolight;
            RadioButton radiolight = (RadioButton) ViewBinder.findChildViewById(id, rootView);
            if (radiolight == null) {
                break missingId;
            }

            id = R.id.radiosystem_default;
            RadioButton radiosystemDefault = (RadioButton) ViewBinder.findChildViewById(id, rootView);
            if (radiosystemDefault == null) {
                break missingId;
            }

            // Last lookup. If the other eleven were found and theme_select is absent, this is the
            // ID reported.
            id = R.id.theme_select;
            FlexboxLayout themeSelect = (FlexboxLayout) ViewBinder.findChildViewById(id, rootView);
            if (themeSelect == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded. A root of any other type than
            // ConstraintLayout throws ClassCastException here.
            return new FragmentAppearanceBinding((ConstraintLayout) rootView, colorsTitle,
                    descriptionView, fontTitle, modeTitle, radioappfont, radiodark,
                    radiodevicefont, radiogroupFont, radiogroupTheme, radiolight,
                    radiosystemDefault, themeSelect);
        }
        // The numeric ID is turned into its resource name, so the message identifies the view by
        // its layout ID rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
