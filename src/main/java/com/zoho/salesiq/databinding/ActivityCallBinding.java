/*
 * Holds typed references to the call screen's views so callers can reach them without looking each
 * one up again. An instance is created through inflate, which inflates the layout and passes its
 * root to bind, or directly through bind for a view tree that already exists. bind looks up 42
 * child views by id in a fixed order and hands them, with the root, to the private constructor. If
 * any lookup returns null, bind stops at that id and throws, so an instance exists only when every
 * view was found. All fields are final and are set once, so the binding never changes after it is
 * built.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

/**
 * Generated view binding for {@code R.layout.activity_call}.
 */
public final class ActivityCallBinding {
    /**
     * Private and reachable only through getRoot. It is typed as CoordinatorLayout because bind
     * casts the root view to that type before constructing.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field from here on is final and is assigned only by the constructor. The values
     * come from bind, which has already rejected nulls, so callers can dereference them without
     * null checks. The annotation only informs tools; the null check in bind is what makes it
     * true.
     */
    @NonNull
    public final RelativeLayout actionAcceptRejectParent;

    @NonNull
    public final RelativeLayout animationArrowsParent;

    @NonNull
    public final RelativeLayout audioSourceBgView;

    @NonNull
    public final RelativeLayout audioSourceParentView;

    @NonNull
    public final ImageView busyCallbackButtonView;

    @NonNull
    public final ImageView busyCancelButtonView;

    @NonNull
    public final ImageView busyMessageButtonView;

    /**
     * Each of the three accept-arrow images is a separate field with its own lookup. A layout that
     * drops any one of them makes bind throw, even if the other two are present.
     */
    @NonNull
    public final ImageView callAcceptArrow1;

    @NonNull
    public final ImageView callAcceptArrow2;

    @NonNull
    public final ImageView callAcceptArrow3;

    @NonNull
    public final RelativeLayout callAcceptArrowParent;

    @NonNull
    public final RelativeLayout callAcceptButtonView;

    @NonNull
    public final ImageView callAcceptImageView;

    /**
     * Declared as plain View, so callers get only View methods on it. The layout may use any View
     * subclass for this id.
     */
    @NonNull
    public final View callAcceptTempView;

    @NonNull
    public final RelativeLayout callActionBottomParent;

    @NonNull
    public final LinearLayout callBottomActionsMissedParent;

    @NonNull
    public final LinearLayout callCompanyParent;

    @NonNull
    public final LinearLayout callHeaderTitleParent;

    @NonNull
    public final LinearLayout callHeaderUserimageParent;

    @NonNull
    public final LinearLayout callLeadPotentialParent;

    @NonNull
    public final LinearLayout callLeadscoreParent;

    @NonNull
    public final LinearLayout callLocationParent;

    @NonNull
    public final LinearLayout callPotentialParent;

    /**
     * Mirrors the three accept-arrow fields. Each reject arrow is likewise required on its own.
     */
    @NonNull
    public final ImageView callRejectArrow1;

    @NonNull
    public final ImageView callRejectArrow2;

    @NonNull
    public final ImageView callRejectArrow3;

    @NonNull
    public final RelativeLayout callRejectArrowParent;

    @NonNull
    public final LinearLayout callSeparatorParent;

    /**
     * FontTextView is the app's own text view class. bind expects this type for every id whose
     * field is declared with it.
     */
    @NonNull
    public final FontTextView callTimeView;

    @NonNull
    public final FontTextView callTitle;

    @NonNull
    public final RelativeLayout callViewParent;

    @NonNull
    public final FontTextView callerCompany;

    @NonNull
    public final ImageView callerImage;

    @NonNull
    public final FontTextView callerLeadscore;

    @NonNull
    public final FontTextView callerLocation;

    @NonNull
    public final FontTextView callerName;

    @NonNull
    public final FontTextView callerPotential;

    @NonNull
    public final RelativeLayout chatBgView;

    @NonNull
    public final RelativeLayout chatParentView;

    @NonNull
    public final RelativeLayout itemsHolderView;

    @NonNull
    public final RelativeLayout muteBgView;

    @NonNull
    public final RelativeLayout muteParentView;

    /**
     * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
     * every field. Parameters are positional and follow the field order. Adding or removing a view
     * means changing the field, this parameter list, the assignment and the call in bind together.
     * Swapping two arguments of the same type still compiles but binds the wrong views.
     */
    private ActivityCallBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout actionAcceptRejectParent,
            @NonNull RelativeLayout animationArrowsParent,
            @NonNull RelativeLayout audioSourceBgView,
            @NonNull RelativeLayout audioSourceParentView,
            @NonNull ImageView busyCallbackButtonView, @NonNull ImageView busyCancelButtonView,
            @NonNull ImageView busyMessageButtonView, @NonNull ImageView callAcceptArrow1,
            @NonNull ImageView callAcceptArrow2, @NonNull ImageView callAcceptArrow3,
            @NonNull RelativeLayout callAcceptArrowParent,
            @NonNull RelativeLayout callAcceptButtonView,
            @NonNull ImageView callAcceptImageView, @NonNull View callAcceptTempView,
            @NonNull RelativeLayout callActionBottomParent,
            @NonNull LinearLayout callBottomActionsMissedParent,
            @NonNull LinearLayout callCompanyParent, @NonNull LinearLayout callHeaderTitleParent,
            @NonNull LinearLayout callHeaderUserimageParent,
            @NonNull LinearLayout callLeadPotentialParent,
            @NonNull LinearLayout callLeadscoreParent, @NonNull LinearLayout callLocationParent,
            @NonNull LinearLayout callPotentialParent, @NonNull ImageView callRejectArrow1,
            @NonNull ImageView callRejectArrow2, @NonNull ImageView callRejectArrow3,
            @NonNull RelativeLayout callRejectArrowParent,
            @NonNull LinearLayout callSeparatorParent, @NonNull FontTextView callTimeView,
            @NonNull FontTextView callTitle, @NonNull RelativeLayout callViewParent,
            @NonNull FontTextView callerCompany, @NonNull ImageView callerImage,
            @NonNull FontTextView callerLeadscore, @NonNull FontTextView callerLocation,
            @NonNull FontTextView callerName, @NonNull FontTextView callerPotential,
            @NonNull RelativeLayout chatBgView, @NonNull RelativeLayout chatParentView,
            @NonNull RelativeLayout itemsHolderView, @NonNull RelativeLayout muteBgView,
            @NonNull RelativeLayout muteParentView) {
        // Plain assignments with no checks. The constructor relies on bind having verified every
        // reference first.
        this.rootView = rootView;
        this.actionAcceptRejectParent = actionAcceptRejectParent;
        this.animationArrowsParent = animationArrowsParent;
        this.audioSourceBgView = audioSourceBgView;
        this.audioSourceParentView = audioSourceParentView;
        this.busyCallbackButtonView = busyCallbackButtonView;
        this.busyCancelButtonView = busyCancelButtonView;
        this.busyMessageButtonView = busyMessageButtonView;
        this.callAcceptArrow1 = callAcceptArrow1;
        this.callAcceptArrow2 = callAcceptArrow2;
        this.callAcceptArrow3 = callAcceptArrow3;
        this.callAcceptArrowParent = callAcceptArrowParent;
        this.callAcceptButtonView = callAcceptButtonView;
        this.callAcceptImageView = callAcceptImageView;
        this.callAcceptTempView = callAcceptTempView;
        this.callActionBottomParent = callActionBottomParent;
        this.callBottomActionsMissedParent = callBottomActionsMissedParent;
        this.callCompanyParent = callCompanyParent;
        this.callHeaderTitleParent = callHeaderTitleParent;
        this.callHeaderUserimageParent = callHeaderUserimageParent;
        this.callLeadPotentialParent = callLeadPotentialParent;
        this.callLeadscoreParent = callLeadscoreParent;
        this.callLocationParent = callLocationParent;
        this.callPotentialParent = callPotentialParent;
        this.callRejectArrow1 = callRejectArrow1;
        this.callRejectArrow2 = callRejectArrow2;
        this.callRejectArrow3 = callRejectArrow3;
        this.callRejectArrowParent = callRejectArrowParent;
        this.callSeparatorParent = callSeparatorParent;
        this.callTimeView = callTimeView;
        this.callTitle = callTitle;
        this.callViewParent = callViewParent;
        this.callerCompany = callerCompany;
        this.callerImage = callerImage;
        this.callerLeadscore = callerLeadscore;
        this.callerLocation = callerLocation;
        this.callerName = callerName;
        this.callerPotential = callerPotential;
        this.chatBgView = chatBgView;
        this.chatParentView = chatParentView;
        this.itemsHolderView = itemsHolderView;
        this.muteBgView = muteBgView;
        this.muteParentView = muteParentView;
    }

    /**
     * Returns the same object that was passed to bind, now typed as CoordinatorLayout.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent from which to build layout params. The root's
     * layout_ attributes therefore take effect only once the view is added to a container.
     */
    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent,
        // which bind needs in order to cast it. The parent, if given, is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        // Attachment is done by hand after inflation. Calling with attachToParent true and a null
        // parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the layout lacks an expected id, bind throws here. When attachToParent was true, the
        // root has already been added to the parent by that point.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is the call layout, including one inflated elsewhere. If
     * rootView is not a CoordinatorLayout, the cast throws ClassCastException, and only after all
     * lookups have succeeded.
     */
    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the id of the view that was
        // not found.
        int id;
        // The block can only be left early through break, because its last statement is a return.
        // Reaching the code after the block therefore always means a lookup failed.
        missingId: {
            // The lookup order decides which id is reported when several are missing: the first
            // one in this sequence. For example, if both call_title and mute_bg_view are absent,
            // the exception names call_title, because its lookup runs earlier.
            id = R.id.action_accept_reject_parent;
            RelativeLayout actionAcceptRejectParent = ViewBinder.findChildViewById(id, rootView);
            if (actionAcceptRejectParent == null) {
                break missingId;
            }

            id = R.id.animation_arrows_parent;
            RelativeLayout animationArrowsParent = ViewBinder.findChildViewById(id, rootView);
            if (animationArrowsParent == null) {
                break missingId;
            }

            id = R.id.audio_source_bg_view;
            RelativeLayout audioSourceBgView = ViewBinder.findChildViewById(id, rootView);
            if (audioSourceBgView == null) {
                break missingId;
            }

            id = R.id.audio_source_parent_view;
            RelativeLayout audioSourceParentView = ViewBinder.findChildViewById(id, rootView);
            if (audioSourceParentView == null) {
                break missingId;
            }

            id = R.id.busy_callback_button_view;
            ImageView busyCallbackButtonView = ViewBinder.findChildViewById(id, rootView);
            if (busyCallbackButtonView == null) {
                break missingId;
            }

            id = R.id.busy_cancel_button_view;
            ImageView busyCancelButtonView = ViewBinder.findChildViewById(id, rootView);
            if (busyCancelButtonView == null) {
                break missingId;
            }

            id = R.id.busy_message_button_view;
            ImageView busyMessageButtonView = ViewBinder.findChildViewById(id, rootView);
            if (busyMessageButtonView == null) {
                break missingId;
            }

            id = R.id.call_accept_arrow1;
            ImageView callAcceptArrow1 = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptArrow1 == null) {
                break missingId;
            }

            id = R.id.call_accept_arrow2;
            ImageView callAcceptArrow2 = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptArrow2 == null) {
                break missingId;
            }

            id = R.id.call_accept_arrow3;
            ImageView callAcceptArrow3 = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptArrow3 == null) {
                break missingId;
            }

            id = R.id.call_accept_arrow_parent;
            RelativeLayout callAcceptArrowParent = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptArrowParent == null) {
                break missingId;
            }

            id = R.id.call_accept_button_view;
            RelativeLayout callAcceptButtonView = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptButtonView == null) {
                break missingId;
            }

            id = R.id.call_accept_image_view;
            ImageView callAcceptImageView = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptImageView == null) {
                break missingId;
            }

            id = R.id.call_accept_temp_view;
            View callAcceptTempView = ViewBinder.findChildViewById(id, rootView);
            if (callAcceptTempView == null) {
                break missingId;
            }

            id = R.id.call_action_bottom_parent;
            RelativeLayout callActionBottomParent = ViewBinder.findChildViewById(id, rootView);
            if (callActionBottomParent == null) {
                break missingId;
            }

            id = R.id.call_bottom_actions_missed_parent;
            LinearLayout callBottomActionsMissedParent = ViewBinder.findChildViewById(id, rootView);
            if (callBottomActionsMissedParent == null) {
                break missingId;
            }

            id = R.id.call_company_parent;
            LinearLayout callCompanyParent = ViewBinder.findChildViewById(id, rootView);
            if (callCompanyParent == null) {
                break missingId;
            }

            id = R.id.call_header_title_parent;
            LinearLayout callHeaderTitleParent = ViewBinder.findChildViewById(id, rootView);
            if (callHeaderTitleParent == null) {
                break missingId;
            }

            id = R.id.call_header_userimage_parent;
            LinearLayout callHeaderUserimageParent = ViewBinder.findChildViewById(id, rootView);
            if (callHeaderUserimageParent == null) {
                break missingId;
            }

            id = R.id.call_lead_potential_parent;
            LinearLayout callLeadPotentialParent = ViewBinder.findChildViewById(id, rootView);
            if (callLeadPotentialParent == null) {
                break missingId;
            }

            id = R.id.call_leadscore_parent;
            LinearLayout callLeadscoreParent = ViewBinder.findChildViewById(id, rootView);
            if (callLeadscoreParent == null) {
                break missingId;
            }

            id = R.id.call_location_parent;
            LinearLayout callLocationParent = ViewBinder.findChildViewById(id, rootView);
            if (callLocationParent == null) {
                break missingId;
            }

            id = R.id.call_potential_parent;
            LinearLayout callPotentialParent = ViewBinder.findChildViewById(id, rootView);
            if (callPotentialParent == null) {
                break missingId;
            }

            id = R.id.call_reject_arrow1;
            ImageView callRejectArrow1 = ViewBinder.findChildViewById(id, rootView);
            if (callRejectArrow1 == null) {
                break missingId;
            }

            id = R.id.call_reject_arrow2;
            ImageView callRejectArrow2 = ViewBinder.findChildViewById(id, rootView);
            if (callRejectArrow2 == null) {
                break missingId;
            }

            id = R.id.call_reject_arrow3;
            ImageView callRejectArrow3 = ViewBinder.findChildViewById(id, rootView);
            if (callRejectArrow3 == null) {
                break missingId;
            }

            id = R.id.call_reject_arrow_parent;
            RelativeLayout callRejectArrowParent = ViewBinder.findChildViewById(id, rootView);
            if (callRejectArrowParent == null) {
                break missingId;
            }

            id = R.id.call_separator_parent;
            LinearLayout callSeparatorParent = ViewBinder.findChildViewById(id, rootView);
            if (callSeparatorParent == null) {
                break missingId;
            }

            id = R.id.call_time_view;
            FontTextView callTimeView = ViewBinder.findChildViewById(id, rootView);
            if (callTimeView == null) {
                break missingId;
            }

            id = R.id.call_title;
            FontTextView callTitle = ViewBinder.findChildViewById(id, rootView);
            if (callTitle == null) {
                break missingId;
            }

            id = R.id.call_view_parent;
            RelativeLayout callViewParent = ViewBinder.findChildViewById(id, rootView);
            if (callViewParent == null) {
                break missingId;
            }

            id = R.id.caller_company;
            FontTextView callerCompany = ViewBinder.findChildViewById(id, rootView);
            if (callerCompany == null) {
                break missingId;
            }

            id = R.id.caller_image;
            ImageView callerImage = ViewBinder.findChildViewById(id, rootView);
            if (callerImage == null) {
                break missingId;
            }

            id = R.id.caller_leadscore;
            FontTextView callerLeadscore = ViewBinder.findChildViewById(id, rootView);
            if (callerLeadscore == null) {
                break missingId;
            }

            id = R.id.caller_location;
            FontTextView callerLocation = ViewBinder.findChildViewById(id, rootView);
            if (callerLocation == null) {
                break missingId;
            }

            id = R.id.caller_name;
            FontTextView callerName = ViewBinder.findChildViewById(id, rootView);
            if (callerName == null) {
                break missingId;
            }

            id = R.id.caller_potential;
            FontTextView callerPotential = ViewBinder.findChildViewById(id, rootView);
            if (callerPotential == null) {
                break missingId;
            }

            id = R.id.chat_bg_view;
            RelativeLayout chatBgView = ViewBinder.findChildViewById(id, rootView);
            if (chatBgView == null) {
                break missingId;
            }

            id = R.id.chat_parent_view;
            RelativeLayout chatParentView = ViewBinder.findChildViewById(id, rootView);
            if (chatParentView == null) {
                break missingId;
            }

            id = R.id.items_holder_view;
            RelativeLayout itemsHolderView = ViewBinder.findChildViewById(id, rootView);
            if (itemsHolderView == null) {
                break missingId;
            }

            id = R.id.mute_bg_view;
            RelativeLayout muteBgView = ViewBinder.findChildViewById(id, rootView);
            if (muteBgView == null) {
                break missingId;
            }

            id = R.id.mute_parent_view;
            RelativeLayout muteParentView = ViewBinder.findChildViewById(id, rootView);
            if (muteParentView == null) {
                break missingId;
            }

            // All 42 child references are known to be non-null here. Their order must match the
            // constructor's parameter list exactly.
            return new ActivityCallBinding((CoordinatorLayout) rootView, actionAcceptRejectParent,
                    animationArrowsParent, audioSourceBgView, audioSourceParentView,
                    busyCallbackButtonView, busyCancelButtonView, busyMessageButtonView,
                    callAcceptArrow1, callAcceptArrow2, callAcceptArrow3, callAcceptArrowParent,
                    callAcceptButtonView, callAcceptImageView, callAcceptTempView,
                    callActionBottomParent, callBottomActionsMissedParent, callCompanyParent,
                    callHeaderTitleParent, callHeaderUserimageParent, callLeadPotentialParent,
                    callLeadscoreParent, callLocationParent, callPotentialParent, callRejectArrow1,
                    callRejectArrow2, callRejectArrow3, callRejectArrowParent, callSeparatorParent,
                    callTimeView, callTitle, callViewParent, callerCompany, callerImage,
                    callerLeadscore, callerLocation, callerName, callerPotential, chatBgView,
                    chatParentView, itemsHolderView, muteBgView, muteParentView);
        }
        // Converts the numeric id into its full resource name, of the form package:id/entry (for
        // example one ending in id/call_title), so the message is readable rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, not a dedicated exception type. Code
        // that wants to handle a layout mismatch has to catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
