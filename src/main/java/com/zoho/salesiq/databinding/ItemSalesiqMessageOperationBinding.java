/*
 * Binds the item_salesiq_message_operation layout, whose top element is a ConstraintLayout holding
 * an operation image and an operation label. inflate inflates the layout and passes the root to
 * bind. bind looks up the image and the text by ID and throws a NullPointerException naming the
 * first one missing. The message operation parent is not looked up at all but taken from the root
 * itself. A returned binding therefore has two distinct children plus two fields that refer to the
 * same root object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemSalesiqMessageOperationBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final ImageView imageOperation;

    /**
     * Holds the same object as rootView, because bind passes the root cast to ConstraintLayout for
     * both arguments.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout messageOperationParent;

    public final FontTextView textOperation;

    private ItemSalesiqMessageOperationBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView, ImageView imageOperation,
            ConstraintLayout messageOperationParent, FontTextView textOperation) {
        this.rootView = rootView;
        this.imageOperation = imageOperation;
        this.messageOperationParent = messageOperationParent;
        this.textOperation = textOperation;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Only image_operation and text_operation can make this throw, because the parent field needs
     * no lookup and id is never set for it.
     */
    public static ItemSalesiqMessageOperationBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Labeled block: a break on either null lookup skips the return and reaches the error
        // path, with id naming the failed view.
        missingId: {
            id = R.id.image_operation;
            ImageView imageOperation = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (imageOperation == null) {
                break missingId;
            }

            // The root view itself serves as the message operation parent.
            androidx.constraintlayout.widget.ConstraintLayout messageOperationParent = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.text_operation;
            FontTextView textOperation = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (textOperation == null) {
                break missingId;
            }

            // Because the root is passed both as rootView and as messageOperationParent,
            // getRootLayout and messageOperationParent return the same object. A
            // non-ConstraintLayout root would already have failed at the earlier cast.
            return new ItemSalesiqMessageOperationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    imageOperation, messageOperationParent, textOperation);
        }
        // Resolves the failed numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSalesiqMessageOperationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSalesiqMessageOperationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that root is the inflated layout itself. Attaching, when
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_salesiq_message_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
