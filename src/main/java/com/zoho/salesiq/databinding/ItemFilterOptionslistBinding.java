/*
 * Holds direct references to the three views of the item_filter_optionslist layout: a check box,
 * an icon and a title under a LinearLayout root. A caller either inflates the layout through an
 * inflate overload, which passes the new root on to bind, or calls bind on a view it already has.
 * bind looks up the children in a fixed order and throws if any of them is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemFilterOptionslistBinding {

    private final LinearLayout rootView;

    public final AppCompatCheckBox optionsListCheckbox;

    public final ImageView optionsListIcon;

    public final FontTextView optionsListTitle;

    private ItemFilterOptionslistBinding(
            LinearLayout rootView,
            AppCompatCheckBox optionsListCheckbox,
            ImageView optionsListIcon,
            FontTextView optionsListTitle) {
        this.rootView = rootView;
        this.optionsListCheckbox = optionsListCheckbox;
        this.optionsListIcon = optionsListIcon;
        this.optionsListTitle = optionsListTitle;
    }

    public static ItemFilterOptionslistBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the ID that was not found.
        // For example, if the check box exists but options_list_icon does not, id stays
        // R.id.options_list_icon and the title is never searched.
        missingId: {
            id = R.id.options_list_checkbox;
            AppCompatCheckBox optionsListCheckbox = (AppCompatCheckBox) ViewBinder.findChildViewById(id, rootView);
            if (optionsListCheckbox == null) {
                break missingId;
            }

            id = R.id.options_list_icon;
            ImageView optionsListIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (optionsListIcon == null) {
                break missingId;
            }

            id = R.id.options_list_title;
            FontTextView optionsListTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (optionsListTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException here.
            return new ItemFilterOptionslistBinding((LinearLayout) rootView, optionsListCheckbox,
                    optionsListIcon, optionsListTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFilterOptionslistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFilterOptionslistBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_filter_optionslist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
