/*
 * Binds the item_pushtocrm layout, a LinearLayout whose seventeen required children include a
 * checkbox, two edit fields, a date image, a spinner, five titled containers and their labels.
 * inflate inflates the layout and passes the root to bind. bind fetches each child in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming it. It
 * calls the private constructor only when none is missing, so every field of a returned binding is
 * non-null. The same instance therefore always exposes all five item containers at once.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemPushtocrmBinding {
    /**
     * Top view of the inflated layout, kept private and reached through getRoot or getRootLayout.
     */
    private final LinearLayout rootView;

    public final CheckBox checkbox;

    /**
     * FontEditText, like FontTextView, is a project view class. bind casts to it, so the layout
     * must use that class or a subclass at this ID.
     */
    public final FontEditText editText1;

    public final FontEditText editText2;

    public final ImageView imageDate;

    /**
     * The five itemView containers are numbered 1 to 5 and matched to the title1 to title5 labels
     * only by name. Nothing in this class links them, and bind requires all of them to exist.
     */
    public final LinearLayout itemView1;

    public final LinearLayout itemView2;

    public final LinearLayout itemView3;

    public final LinearLayout itemView4;

    public final LinearLayout itemView5;

    /**
     * The field name matches the android.widget.LinearLayout type name. Only its declared type
     * tells it apart; it is just another required child found by R.id.linearLayout.
     */
    public final LinearLayout linearLayout;

    /**
     * A framework Spinner, not a project subclass, so any Spinner at this ID satisfies the cast in
     * bind.
     */
    public final Spinner spinner;

    public final FontTextView textview1;

    public final FontTextView title1;

    public final FontTextView title2;

    public final FontTextView title3;

    public final FontTextView title4;

    public final FontTextView title5;

    /**
     * Private, so only bind creates instances, after checking all seventeen views for null.
     */
    private ItemPushtocrmBinding(LinearLayout rootView, CheckBox checkbox,
            FontEditText editText1, FontEditText editText2, ImageView imageDate,
            LinearLayout itemView1, LinearLayout itemView2, LinearLayout itemView3,
            LinearLayout itemView4, LinearLayout itemView5, LinearLayout linearLayout,
            Spinner spinner, FontTextView textview1, FontTextView title1,
            FontTextView title2, FontTextView title3, FontTextView title4,
            FontTextView title5) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.imageDate = imageDate;
        this.itemView1 = itemView1;
        this.itemView2 = itemView2;
        this.itemView3 = itemView3;
        this.itemView4 = itemView4;
        this.itemView5 = itemView5;
        this.linearLayout = linearLayout;
        this.spinner = spinner;
        this.textview1 = textview1;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
    }

    /**
     * Same object as getRootLayout, typed as plain View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Worked example: if item_view3 is absent, the checks from checkbox through item_view2 pass,
     * id becomes R.id.item_view3, and the lookup returns null. The break then sends control to the
     * error path, so the message names item_view3, and later IDs such as spinner or title5 are
     * never examined.
     */
    public static ItemPushtocrmBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Labeled block: every null check breaks out of it, skipping the return. id keeps the ID
        // that failed.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = (CheckBox) ViewBinder.findChildViewById(id, rootView);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.editText1;
            FontEditText editText1 = (FontEditText) ViewBinder.findChildViewById(id, rootView);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.editText2;
            FontEditText editText2 = (FontEditText) ViewBinder.findChildViewById(id, rootView);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.imageDate;
            ImageView imageDate = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageDate == null) {
                break missingId;
            }

            id = R.id.item_view1;
            LinearLayout itemView1 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView1 == null) {
                break missingId;
            }

            id = R.id.item_view2;
            LinearLayout itemView2 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView2 == null) {
                break missingId;
            }

            id = R.id.item_view3;
            LinearLayout itemView3 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView3 == null) {
                break missingId;
            }

            id = R.id.item_view4;
            LinearLayout itemView4 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView4 == null) {
                break missingId;
            }

            id = R.id.item_view5;
            LinearLayout itemView5 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (itemView5 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = (Spinner) ViewBinder.findChildViewById(id, rootView);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.textview1;
            FontTextView textview1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (textview1 == null) {
                break missingId;
            }

            id = R.id.title1;
            FontTextView title1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title2;
            FontTextView title2 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title3;
            FontTextView title3 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.title4;
            FontTextView title4 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (title4 == null) {
                break missingId;
            }

            id = R.id.title5;
            FontTextView title5 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (title5 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The root cast requires the layout's
            // top element to be a LinearLayout.
            return new ItemPushtocrmBinding((LinearLayout) rootView, checkbox, editText1, editText2, imageDate,
                    itemView1, itemView2, itemView3, itemView4, itemView5, linearLayout, spinner, textview1, title1,
                    title2, title3, title4, title5);
        }
        // Converts the failed numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPushtocrmBinding inflate(LayoutInflater inflater) {
        // Standalone inflation: no parent, so nothing is attached and no parent layout parameters
        // are applied.
        return inflate(inflater, null, false);
    }

    public static ItemPushtocrmBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that root is the inflated layout itself. The optional attach
        // follows, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pushtocrm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
