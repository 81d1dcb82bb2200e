/*
 * Binds the item_filterchips layout, whose LinearLayout root holds a chip background layout, an
 * icon and a text view. The inflate overloads create the layout and route its root through bind.
 * bind resolves the three children by ID and returns a holder, or throws NullPointerException
 * naming the first ID it could not find.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemFilterchipsBinding {

    private final LinearLayout rootView;

    public final LinearLayout chipBg;

    public final ImageView chipIcon;

    public final FontTextView chipText;

    private ItemFilterchipsBinding(
            LinearLayout rootView,
            LinearLayout chipBg,
            ImageView chipIcon,
            FontTextView chipText) {
        this.rootView = rootView;
        this.chipBg = chipBg;
        this.chipIcon = chipIcon;
        this.chipText = chipText;
    }

    public static ItemFilterchipsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.chip_bg;
            // Each lookup casts its result to the field's type, so a view with this ID but of
            // another class throws ClassCastException instead of reaching the null check.
            LinearLayout chipBg = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (chipBg == null) {
                break missingId;
            }

            id = R.id.chip_icon;
            ImageView chipIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (chipIcon == null) {
                break missingId;
            }

            id = R.id.chip_text;
            FontTextView chipText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (chipText == null) {
                break missingId;
            }

            return new ItemFilterchipsBinding((LinearLayout) rootView, chipBg, chipIcon, chipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFilterchipsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ItemFilterchipsBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the inflater returns the chip
        // root itself, which bind needs; addView then attaches it.
        View root = inflater.inflate(R.layout.item_filterchips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
