/*
 * Gives typed access to the dialog_permission_blocked layout, a CardView root holding two
 * AppCompatButtons, an ImageView, a TextView and a RelativeLayout. Both inflate overloads create
 * the tree and pass its root to bind. bind looks up the five children by id in a fixed order and
 * returns a holder only when every lookup succeeds; otherwise it throws on the first id not found.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class DialogPermissionBlockedBinding implements ViewBinding {
@NonNull

    private final CardView rootView;

    @NonNull public final AppCompatButton negativeButton;

    @NonNull public final ImageView permissionImage;

    @NonNull public final TextView permissionText;

    @NonNull public final AppCompatButton positiveButton;

    @NonNull public final RelativeLayout previewParent;

    /**
     * Private, so instances come only from bind, after every child has been checked for null.
     */
    private DialogPermissionBlockedBinding(@NonNull CardView rootView,
                                           @NonNull AppCompatButton negativeButton, @NonNull ImageView permissionImage,
                                           @NonNull TextView permissionText, @NonNull AppCompatButton positiveButton,
                                           @NonNull RelativeLayout previewParent) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.permissionImage = permissionImage;
        this.permissionText = permissionText;
        this.positiveButton = positiveButton;
        this.previewParent = previewParent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionBlockedBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBlockedBinding bind(@NonNull View rootView) {

        // Set before each lookup, so when a block breaks out it still holds the id that failed.
        int id;
        // Labeled block: any failed lookup jumps past the return to the throw, so the five checks
        // share one error path.
        missingId: {
            id = R.id.negativeButton;
            AppCompatButton negativeButton = (AppCompatButton) ViewBinder.findChildViewById(id, rootView);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.permission_image;
            ImageView permissionImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (permissionImage == null) {
                break missingId;
            }

            id = R.id.permission_text;
            TextView permissionText = (TextView) ViewBinder.findChildViewById(id, rootView);
            if (permissionText == null) {
                break missingId;
            }

            id = R.id.positiveButton;
            AppCompatButton positiveButton = (AppCompatButton) ViewBinder.findChildViewById(id, rootView);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.preview_parent;
            RelativeLayout previewParent = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (previewParent == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the cast requires the layout
            // root to be a CardView.
            return new DialogPermissionBlockedBinding((CardView) rootView, negativeButton,
                    permissionImage, permissionText, positiveButton, previewParent);
        }
        // getResourceName gives the package:type/entry form, so a missing text view is reported
        // with a name ending in :id/permission_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
