/*
 * Holds typed references to the views of the item_previous_chat layout, so callers can reach them
 * without looking each one up again. A binding comes either from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind on a root that was inflated elsewhere.
 * bind resolves fourteen child views by resource ID and throws a NullPointerException naming the
 * first one it cannot find. Only when all fourteen are found does it run the private constructor,
 * so every public field of a returned instance is non-null. The layout's top element must be a
 * LinearLayout, because bind casts the root to one.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemPreviousChatBinding {
    /**
     * Top view of the inflated layout. It is private and reached only through getRoot or
     * getRootLayout.
     */
    private final LinearLayout rootView;

    /**
     * Typed as plain View because bind stores the lookup result without a cast, so a view of any
     * class with this ID is accepted.
     */
    public final View dividerVisitorchat;

    public final RelativeLayout mainitemPreviouschat;

    public final FontTextView previouschatAttender;

    public final FontTextView previouschatBy;

    public final FontTextView previouschatQuestion;

    public final FontTextView previouschatTime;

    public final RelativeLayout ratingstars;

    /**
     * bind requires all five star images, so a layout variant that lacks any one of them makes
     * bind throw, even if the rating is never shown.
     */
    public final ImageView star1;

    public final ImageView star2;

    public final ImageView star3;

    public final ImageView star4;

    public final ImageView star5;

    public final ImageView userImage;

    public final LinearLayout userfeed;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor stores the references without checking them again.
     */
    private ItemPreviousChatBinding(LinearLayout rootView, View dividerVisitorchat,
            RelativeLayout mainitemPreviouschat, FontTextView previouschatAttender,
            FontTextView previouschatBy, FontTextView previouschatQuestion,
            FontTextView previouschatTime, RelativeLayout ratingstars, ImageView star1,
            ImageView star2, ImageView star3, ImageView star4, ImageView star5,
            ImageView userImage, LinearLayout userfeed) {
        this.rootView = rootView;
        this.dividerVisitorchat = dividerVisitorchat;
        this.mainitemPreviouschat = mainitemPreviouschat;
        this.previouschatAttender = previouschatAttender;
        this.previouschatBy = previouschatBy;
        this.previouschatQuestion = previouschatQuestion;
        this.previouschatTime = previouschatTime;
        this.ratingstars = ratingstars;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.userImage = userImage;
        this.userfeed = userfeed;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for code that needs only a generic
     * view.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Each lookup result is cast without a type check. A root or child of a different class than
     * the field expects therefore fails with ClassCastException rather than the
     * NullPointerException below.
     */
    public static ItemPreviousChatBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Labeled block: any break skips the return and falls through to the single error path
        // after the block, so there is no separate throw for each view.
        missingId: {
            // id is reassigned before each lookup, so after a break it holds exactly the ID that
            // came back null.
            id = R.id.divider_visitorchat;
            View dividerVisitorchat = ViewBinder.findChildViewById(id, rootView);
            if (dividerVisitorchat == null) {
                break missingId;
            }

            id = R.id.mainitem_previouschat;
            RelativeLayout mainitemPreviouschat = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (mainitemPreviouschat == null) {
                break missingId;
            }

            id = R.id.previouschat_attender;
            FontTextView previouschatAttender = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (previouschatAttender == null) {
                break missingId;
            }

            id = R.id.previouschat_by;
            FontTextView previouschatBy = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (previouschatBy == null) {
                break missingId;
            }

            id = R.id.previouschat_question;
            FontTextView previouschatQuestion = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (previouschatQuestion == null) {
                break missingId;
            }

            id = R.id.previouschat_time;
            FontTextView previouschatTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
            if (previouschatTime == null) {
                break missingId;
            }

            id = R.id.ratingstars;
            RelativeLayout ratingstars = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
            if (ratingstars == null) {
                break missingId;
            }

            id = R.id.star1;
            ImageView star1 = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            ImageView star2 = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star3;
            ImageView star3 = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star4;
            ImageView star4 = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star5;
            ImageView star5 = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.user_image;
            ImageView userImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userfeed;
            LinearLayout userfeed = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
            if (userfeed == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups have succeeded.
            return new ItemPreviousChatBinding((LinearLayout) rootView, dividerVisitorchat, mainitemPreviouschat,
                    previouschatAttender, previouschatBy, previouschatQuestion, previouschatTime, ratingstars, star1,
                    star2, star3, star4, star5, userImage, userfeed);
        }
        // Turns the numeric ID of the failed lookup into its resource name, so the message points
        // at the layout entry rather than at a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPreviousChatBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToParent set to false, the layout is inflated standalone and
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemPreviousChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout parameters. Attaching
        // is done separately below, which keeps root equal to the inflated view rather than the
        // parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.item_previous_chat, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
