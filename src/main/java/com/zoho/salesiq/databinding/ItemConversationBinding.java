/*
 * Holds typed references to the views of the item_conversation layout, whose root is a
 * ConstraintLayout. inflate builds the tree from that layout and passes the root to bind. bind
 * looks up each child by ID in a fixed order, and the first null result turns into a
 * NullPointerException naming that ID, so a binding exists only when every field is non-null.
 * linearLayout2 and the private rootView hold the same object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemConversationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other child, so a layout that drops one makes bind fail,
   * even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView icIncomingCall;

  @NonNull
  public final ImageView imageMessageStatus;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgOngoingCall;

  @NonNull
  public final ImageView imgVisitor;

  /**
   * Same object as rootView: bind assigns the root here without a lookup, which is why it is typed
   * as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final FontTextView txtCategory;

  @NonNull
  public final FontTextView txtConversationInfo;

  @NonNull
  public final FontTextView txtConversationMsg;

  @NonNull
  public final FontTextView txtConversationTime;

  @NonNull
  public final FontTextView txtReferenceId;

  @NonNull
  public final FontTextView txtUnreadCount;

  @NonNull
  public final FontTextView txtVisitorName;

  /**
   * Typed as plain View, so bind applies no cast, and any view class carrying this ID is accepted.
   */
  @NonNull
  public final View visitorNameDivider;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView icIncomingCall, @NonNull ImageView imageMessageStatus,
      @NonNull ImageView imgChat, @NonNull ImageView imgOngoingCall, @NonNull ImageView imgVisitor,
      @NonNull ConstraintLayout linearLayout2, @NonNull FontTextView txtCategory,
      @NonNull FontTextView txtConversationInfo, @NonNull FontTextView txtConversationMsg,
      @NonNull FontTextView txtConversationTime, @NonNull FontTextView txtReferenceId,
      @NonNull FontTextView txtUnreadCount, @NonNull FontTextView txtVisitorName,
      @NonNull View visitorNameDivider) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.icIncomingCall = icIncomingCall;
    this.imageMessageStatus = imageMessageStatus;
    this.imgChat = imgChat;
    this.imgOngoingCall = imgOngoingCall;
    this.imgVisitor = imgVisitor;
    this.linearLayout2 = linearLayout2;
    this.txtCategory = txtCategory;
    this.txtConversationInfo = txtConversationInfo;
    this.txtConversationMsg = txtConversationMsg;
    this.txtConversationTime = txtConversationTime;
    this.txtReferenceId = txtReferenceId;
    this.txtUnreadCount = txtUnreadCount;
    this.txtVisitorName = txtVisitorName;
    this.visitorNameDivider = visitorNameDivider;
  }

  /**
   * Returns the ConstraintLayout root, the same reference as linearLayout2.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the root's layout params unless attachToParent is true. When it
   * is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if img_chat is absent,
    // the guidelines, ic_incoming_call and image_message_status are found, id is R.id.img_chat
    // when the block breaks, and no later view is checked. A second missing view therefore shows
    // only after the first is restored.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBinder.findChildViewById(id, rootView);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBinder.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ic_incoming_call;
      ImageView icIncomingCall = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (icIncomingCall == null) {
        break missingId;
      }

      id = R.id.image_message_status;
      ImageView imageMessageStatus = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageStatus == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_ongoing_call;
      ImageView imgOngoingCall = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgOngoingCall == null) {
        break missingId;
      }

      id = R.id.img_visitor;
      ImageView imgVisitor = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imgVisitor == null) {
        break missingId;
      }

      // Cast without any null check; a root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.txt_category;
      FontTextView txtCategory = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_conversation_info;
      FontTextView txtConversationInfo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtConversationInfo == null) {
        break missingId;
      }

      id = R.id.txt_conversation_msg;
      FontTextView txtConversationMsg = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtConversationMsg == null) {
        break missingId;
      }

      id = R.id.txt_conversation_time;
      FontTextView txtConversationTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtConversationTime == null) {
        break missingId;
      }

      id = R.id.txt_reference_id;
      FontTextView txtReferenceId = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtReferenceId == null) {
        break missingId;
      }

      id = R.id.txt_unread_count;
      FontTextView txtUnreadCount = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtUnreadCount == null) {
        break missingId;
      }

      id = R.id.txt_visitor_name;
      FontTextView txtVisitorName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (txtVisitorName == null) {
        break missingId;
      }

      id = R.id.visitor_name_divider;
      // No cast is needed, because the field is a plain View.
      View visitorNameDivider = ViewBinder.findChildViewById(id, rootView);
      if (visitorNameDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as the seven FontTextViews, so swapping two of them would
      // still compile but would bind the wrong views.
      return new ItemConversationBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          icIncomingCall, imageMessageStatus, imgChat, imgOngoingCall, imgVisitor, linearLayout2,
          txtCategory, txtConversationInfo, txtConversationMsg, txtConversationTime, txtReferenceId,
          txtUnreadCount, txtVisitorName, visitorNameDivider);
    }
    // Builds the error text from the resource name of whichever lookup left the block, e.g. one
    // ending in id/img_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
