/*
 * Gives the activity_operator_call layout a typed handle: one public final field for each of its
 * 38 required views, plus the root CoordinatorLayout. Callers get an instance from inflate, which
 * inflates the layout, optionally adds it to a parent and then calls bind, or from bind directly
 * on an existing hierarchy. bind resolves every id under the root in a fixed order. It then either
 * passes all the results to the private constructor or throws a NullPointerException naming the
 * first id it could not find, so no instance ever carries a null field.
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

public final class ActivityOperatorCallBinding {
  /**
   * Never looked up by id; this is the view handed to bind, cast at the end of bind, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout actionAcceptRejectParent;

  @NonNull
  public final RelativeLayout animationArrowsParent;

  @NonNull
  public final RelativeLayout audioSourceBgView;

  @NonNull
  public final RelativeLayout audioSourceParentView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * The three busy fields are separate required ImageViews; bind checks only that each id exists
   * and has that class, and sets nothing on them.
   */
  @NonNull
  public final ImageView busyCallbackButtonView;

  @NonNull
  public final ImageView busyCancelButtonView;

  @NonNull
  public final ImageView busyMessageButtonView;

  /**
   * The numbered arrows are three distinct fields, not an array; code that wants to loop over them
   * must collect them itself, and each id is checked on its own.
   */
  @NonNull
  public final ImageView callAcceptArrow1;

  @NonNull
  public final ImageView callAcceptArrow2;

  @NonNull
  public final ImageView callAcceptArrow3;

  /**
   * The accept and reject arrow parents are separate RelativeLayouts, distinct from the individual
   * arrow image fields declared around them.
   */
  @NonNull
  public final RelativeLayout callAcceptArrowParent;

  @NonNull
  public final RelativeLayout callAcceptButtonView;

  @NonNull
  public final ImageView callAcceptImageView;

  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast, and any
   * view class satisfies it.
   */
  @NonNull
  public final View callAcceptTempView;

  @NonNull
  public final RelativeLayout callActionBottomParent;

  @NonNull
  public final LinearLayout callBottomActionsMissedParent;

  /**
   * FontTextView fields come from a cast in bind, so the layout must use that class at these ids;
   * a plain TextView there fails the cast with ClassCastException.
   */
  @NonNull
  public final FontTextView callCallerDeptView;

  @NonNull
  public final FontTextView callCallerNameView;

  @NonNull
  public final LinearLayout callHeaderParent;

  /**
   * Like the arrows, the three circles are separate ids, each bound and null-checked individually.
   */
  @NonNull
  public final ImageView callIconCircle1;

  @NonNull
  public final ImageView callIconCircle2;

  @NonNull
  public final ImageView callIconCircle3;

  @NonNull
  public final ImageView callRejectArrow1;

  @NonNull
  public final ImageView callRejectArrow2;

  @NonNull
  public final ImageView callRejectArrow3;

  @NonNull
  public final RelativeLayout callRejectArrowParent;

  @NonNull
  public final FontTextView callStatusView;

  @NonNull
  public final FontTextView callTimeView;

  @NonNull
  public final LinearLayout callTitleLayout;

  @NonNull
  public final FontTextView callTitleView;

  @NonNull
  public final ImageView callUserImage;

  @NonNull
  public final RelativeLayout callViewParent;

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
   * Takes 39 positional arguments, mostly RelativeLayouts and ImageViews, so the order must match
   * the call in bind exactly. Swapping two arguments of the same type compiles without complaint
   * and silently binds a field to the wrong view.
   */
  private ActivityOperatorCallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout actionAcceptRejectParent,
      @NonNull RelativeLayout animationArrowsParent, @NonNull RelativeLayout audioSourceBgView,
      @NonNull RelativeLayout audioSourceParentView, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView busyCallbackButtonView, @NonNull ImageView busyCancelButtonView,
      @NonNull ImageView busyMessageButtonView, @NonNull ImageView callAcceptArrow1,
      @NonNull ImageView callAcceptArrow2, @NonNull ImageView callAcceptArrow3,
      @NonNull RelativeLayout callAcceptArrowParent, @NonNull RelativeLayout callAcceptButtonView,
      @NonNull ImageView callAcceptImageView, @NonNull View callAcceptTempView,
      @NonNull RelativeLayout callActionBottomParent,
      @NonNull LinearLayout callBottomActionsMissedParent,
      @NonNull FontTextView callCallerDeptView, @NonNull FontTextView callCallerNameView,
      @NonNull LinearLayout callHeaderParent, @NonNull ImageView callIconCircle1,
      @NonNull ImageView callIconCircle2, @NonNull ImageView callIconCircle3,
      @NonNull ImageView callRejectArrow1, @NonNull ImageView callRejectArrow2,
      @NonNull ImageView callRejectArrow3, @NonNull RelativeLayout callRejectArrowParent,
      @NonNull FontTextView callStatusView, @NonNull FontTextView callTimeView,
      @NonNull LinearLayout callTitleLayout, @NonNull FontTextView callTitleView,
      @NonNull ImageView callUserImage, @NonNull RelativeLayout callViewParent,
      @NonNull RelativeLayout chatBgView, @NonNull RelativeLayout chatParentView,
      @NonNull RelativeLayout itemsHolderView, @NonNull RelativeLayout muteBgView,
      @NonNull RelativeLayout muteParentView) {
    this.rootView = rootView;
    this.actionAcceptRejectParent = actionAcceptRejectParent;
    this.animationArrowsParent = animationArrowsParent;
    this.audioSourceBgView = audioSourceBgView;
    this.audioSourceParentView = audioSourceParentView;
    this.bottomLayout = bottomLayout;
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
    this.callCallerDeptView = callCallerDeptView;
    this.callCallerNameView = callCallerNameView;
    this.callHeaderParent = callHeaderParent;
    this.callIconCircle1 = callIconCircle1;
    this.callIconCircle2 = callIconCircle2;
    this.callIconCircle3 = callIconCircle3;
    this.callRejectArrow1 = callRejectArrow1;
    this.callRejectArrow2 = callRejectArrow2;
    this.callRejectArrow3 = callRejectArrow3;
    this.callRejectArrowParent = callRejectArrowParent;
    this.callStatusView = callStatusView;
    this.callTimeView = callTimeView;
    this.callTitleLayout = callTitleLayout;
    this.callTitleView = callTitleView;
    this.callUserImage = callUserImage;
    this.callViewParent = callViewParent;
    this.chatBgView = chatBgView;
    this.chatParentView = chatParentView;
    this.itemsHolderView = itemsHolderView;
    this.muteBgView = muteBgView;
    this.muteParentView = muteParentView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperatorCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperatorCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and a given parent only supplies layout params. Attaching is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_operator_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after attachment, so when a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOperatorCallBinding bind(@NonNull View rootView) {
    // Tracks the id of the first missing view so the error can name it.
    int id;
    // A labeled block used as a single failure exit: each null result breaks here, skips the
    // return and lands on the throw. Lookups follow alphabetical id order, so with several ids
    // missing the message names the alphabetically first one.
    missingId: {
      id = R.id.action_accept_reject_parent;
      // Each lookup casts before its null check, so a view at this id of another class throws
      // ClassCastException rather than the named NullPointerException.
      RelativeLayout actionAcceptRejectParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.action_accept_reject_parent, rootView);
      if (actionAcceptRejectParent == null) {
        break missingId;
      }

      id = R.id.animation_arrows_parent;
      RelativeLayout animationArrowsParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.animation_arrows_parent, rootView);
      if (animationArrowsParent == null) {
        break missingId;
      }

      id = R.id.audio_source_bg_view;
      RelativeLayout audioSourceBgView = (RelativeLayout) ViewBinder.findChildViewById(R.id.audio_source_bg_view, rootView);
      if (audioSourceBgView == null) {
        break missingId;
      }

      id = R.id.audio_source_parent_view;
      RelativeLayout audioSourceParentView = (RelativeLayout) ViewBinder.findChildViewById(R.id.audio_source_parent_view, rootView);
      if (audioSourceParentView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBinder.findChildViewById(R.id.bottom_layout, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.busy_callback_button_view;
      ImageView busyCallbackButtonView = (ImageView) ViewBinder.findChildViewById(R.id.busy_callback_button_view, rootView);
      if (busyCallbackButtonView == null) {
        break missingId;
      }

      id = R.id.busy_cancel_button_view;
      ImageView busyCancelButtonView = (ImageView) ViewBinder.findChildViewById(R.id.busy_cancel_button_view, rootView);
      if (busyCancelButtonView == null) {
        break missingId;
      }

      id = R.id.busy_message_button_view;
      ImageView busyMessageButtonView = (ImageView) ViewBinder.findChildViewById(R.id.busy_message_button_view, rootView);
      if (busyMessageButtonView == null) {
        break missingId;
      }

      id = R.id.call_accept_arrow1;
      ImageView callAcceptArrow1 = (ImageView) ViewBinder.findChildViewById(R.id.call_accept_arrow1, rootView);
      if (callAcceptArrow1 == null) {
        break missingId;
      }

      id = R.id.call_accept_arrow2;
      ImageView callAcceptArrow2 = (ImageView) ViewBinder.findChildViewById(R.id.call_accept_arrow2, rootView);
      if (callAcceptArrow2 == null) {
        break missingId;
      }

      id = R.id.call_accept_arrow3;
      ImageView callAcceptArrow3 = (ImageView) ViewBinder.findChildViewById(R.id.call_accept_arrow3, rootView);
      if (callAcceptArrow3 == null) {
        break missingId;
      }

      id = R.id.call_accept_arrow_parent;
      RelativeLayout callAcceptArrowParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.call_accept_arrow_parent, rootView);
      if (callAcceptArrowParent == null) {
        break missingId;
      }

      id = R.id.call_accept_button_view;
      RelativeLayout callAcceptButtonView = (RelativeLayout) ViewBinder.findChildViewById(R.id.call_accept_button_view, rootView);
      if (callAcceptButtonView == null) {
        break missingId;
      }

      id = R.id.call_accept_image_view;
      ImageView callAcceptImageView = (ImageView) ViewBinder.findChildViewById(R.id.call_accept_image_view, rootView);
      if (callAcceptImageView == null) {
        break missingId;
      }

      id = R.id.call_accept_temp_view;
      // No cast here, matching the plain View field, so only absence can fail this check.
      View callAcceptTempView = ViewBinder.findChildViewById(R.id.call_accept_temp_view, rootView);
      if (callAcceptTempView == null) {
        break missingId;
      }

      id = R.id.call_action_bottom_parent;
      RelativeLayout callActionBottomParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.call_action_bottom_parent, rootView);
      if (callActionBottomParent == null) {
        break missingId;
      }

      id = R.id.call_bottom_actions_missed_parent;
      LinearLayout callBottomActionsMissedParent = (LinearLayout) ViewBinder.findChildViewById(R.id.call_bottom_actions_missed_parent, rootView);
      if (callBottomActionsMissedParent == null) {
        break missingId;
      }

      id = R.id.call_caller_dept_view;
      FontTextView callCallerDeptView = (FontTextView) ViewBinder.findChildViewById(R.id.call_caller_dept_view, rootView);
      if (callCallerDeptView == null) {
        break missingId;
      }

      id = R.id.call_caller_name_view;
      FontTextView callCallerNameView = (FontTextView) ViewBinder.findChildViewById(R.id.call_caller_name_view, rootView);
      if (callCallerNameView == null) {
        break missingId;
      }

      id = R.id.call_header_parent;
      LinearLayout callHeaderParent = (LinearLayout) ViewBinder.findChildViewById(R.id.call_header_parent, rootView);
      if (callHeaderParent == null) {
        break missingId;
      }

      id = R.id.call_icon_circle_1;
      ImageView callIconCircle1 = (ImageView) ViewBinder.findChildViewById(R.id.call_icon_circle_1, rootView);
      if (callIconCircle1 == null) {
        break missingId;
      }

      id = R.id.call_icon_circle_2;
      ImageView callIconCircle2 = (ImageView) ViewBinder.findChildViewById(R.id.call_icon_circle_2, rootView);
      if (callIconCircle2 == null) {
        break missingId;
      }

      id = R.id.call_icon_circle_3;
      ImageView callIconCircle3 = (ImageView) ViewBinder.findChildViewById(R.id.call_icon_circle_3, rootView);
      if (callIconCircle3 == null) {
        break missingId;
      }

      id = R.id.call_reject_arrow1;
      ImageView callRejectArrow1 = (ImageView) ViewBinder.findChildViewById(R.id.call_reject_arrow1, rootView);
      if (callRejectArrow1 == null) {
        break missingId;
      }

      id = R.id.call_reject_arrow2;
      ImageView callRejectArrow2 = (ImageView) ViewBinder.findChildViewById(R.id.call_reject_arrow2, rootView);
      if (callRejectArrow2 == null) {
        break missingId;
      }

      id = R.id.call_reject_arrow3;
      ImageView callRejectArrow3 = (ImageView) ViewBinder.findChildViewById(R.id.call_reject_arrow3, rootView);
      if (callRejectArrow3 == null) {
        break missingId;
      }

      id = R.id.call_reject_arrow_parent;
      RelativeLayout callRejectArrowParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.call_reject_arrow_parent, rootView);
      if (callRejectArrowParent == null) {
        break missingId;
      }

      id = R.id.call_status_view;
      FontTextView callStatusView = (FontTextView) ViewBinder.findChildViewById(R.id.call_status_view, rootView);
      if (callStatusView == null) {
        break missingId;
      }

      id = R.id.call_time_view;
      // Example: if call_time_view is absent, the 28 lookups above succeed and this one returns
      // null. id already equals R.id.call_time_view, so the break reaches the throw with that
      // name, and the nine lookups below never run.
      FontTextView callTimeView = (FontTextView) ViewBinder.findChildViewById(R.id.call_time_view, rootView);
      if (callTimeView == null) {
        break missingId;
      }

      id = R.id.call_title_layout;
      LinearLayout callTitleLayout = (LinearLayout) ViewBinder.findChildViewById(R.id.call_title_layout, rootView);
      if (callTitleLayout == null) {
        break missingId;
      }

      id = R.id.call_title_view;
      FontTextView callTitleView = (FontTextView) ViewBinder.findChildViewById(R.id.call_title_view, rootView);
      if (callTitleView == null) {
        break missingId;
      }

      id = R.id.call_user_image;
      ImageView callUserImage = (ImageView) ViewBinder.findChildViewById(R.id.call_user_image, rootView);
      if (callUserImage == null) {
        break missingId;
      }

      id = R.id.call_view_parent;
      RelativeLayout callViewParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.call_view_parent, rootView);
      if (callViewParent == null) {
        break missingId;
      }

      id = R.id.chat_bg_view;
      RelativeLayout chatBgView = (RelativeLayout) ViewBinder.findChildViewById(R.id.chat_bg_view, rootView);
      if (chatBgView == null) {
        break missingId;
      }

      id = R.id.chat_parent_view;
      RelativeLayout chatParentView = (RelativeLayout) ViewBinder.findChildViewById(R.id.chat_parent_view, rootView);
      if (chatParentView == null) {
        break missingId;
      }

      id = R.id.items_holder_view;
      RelativeLayout itemsHolderView = (RelativeLayout) ViewBinder.findChildViewById(R.id.items_holder_view, rootView);
      if (itemsHolderView == null) {
        break missingId;
      }

      id = R.id.mute_bg_view;
      RelativeLayout muteBgView = (RelativeLayout) ViewBinder.findChildViewById(R.id.mute_bg_view, rootView);
      if (muteBgView == null) {
        break missingId;
      }

      id = R.id.mute_parent_view;
      RelativeLayout muteParentView = (RelativeLayout) ViewBinder.findChildViewById(R.id.mute_parent_view, rootView);
      if (muteParentView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all child lookups, so a root of
      // another class passes every check above and then fails with ClassCastException.
      return new ActivityOperatorCallBinding((CoordinatorLayout) rootView, actionAcceptRejectParent,
          animationArrowsParent, audioSourceBgView, audioSourceParentView, bottomLayout,
          busyCallbackButtonView, busyCancelButtonView, busyMessageButtonView, callAcceptArrow1,
          callAcceptArrow2, callAcceptArrow3, callAcceptArrowParent, callAcceptButtonView,
          callAcceptImageView, callAcceptTempView, callActionBottomParent,
          callBottomActionsMissedParent, callCallerDeptView, callCallerNameView, callHeaderParent,
          callIconCircle1, callIconCircle2, callIconCircle3, callRejectArrow1, callRejectArrow2,
          callRejectArrow3, callRejectArrowParent, callStatusView, callTimeView, callTitleLayout,
          callTitleView, callUserImage, callViewParent, chatBgView, chatParentView, itemsHolderView,
          muteBgView, muteParentView);
    }
    // id always holds the id of the lookup that failed, because each step assigns it just before
    // looking up; getResourceName maps it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to handle that
    // case must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
