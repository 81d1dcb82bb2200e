/*
 * Binds the layout_flex_box message layout, whose root is a FlexBoxLayout, to a holder with typed
 * fields for its text views, indication images, template container and divider. inflate creates
 * the tree and passes it to bind. bind looks up nine children by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The root is also exposed as
 * msgFlexLayout, so that field and getRoot return the same object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FlexBoxLayout;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class LayoutFlexBoxBinding implements ViewBinding {
  @NonNull
  private final FlexBoxLayout rootView;

  /**
   * A plain View, so no cast is applied when it is looked up and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageMessageStatusIndication;

  @NonNull
  public final ImageView imageWhatsappIndication;

  @NonNull
  public final ConstraintLayout layoutWhatsappTemplate;

  /**
   * Not looked up by id: bind assigns the root itself, so this is the same instance getRoot
   * returns.
   */
  @NonNull
  public final FlexBoxLayout msgFlexLayout;

  @NonNull
  public final ConstraintLayout msgTimeReadStatusParent;

  @NonNull
  public final FontTextView textEdited;

  @NonNull
  public final FontTextView textMessage;

  @NonNull
  public final FontTextView textTemplate;

  @NonNull
  public final FontTextView textTime;

  private LayoutFlexBoxBinding(@NonNull FlexBoxLayout rootView, @NonNull View divider,
      @NonNull ImageView imageMessageStatusIndication, @NonNull ImageView imageWhatsappIndication,
      @NonNull ConstraintLayout layoutWhatsappTemplate, @NonNull FlexBoxLayout msgFlexLayout,
      @NonNull ConstraintLayout msgTimeReadStatusParent, @NonNull FontTextView textEdited,
      @NonNull FontTextView textMessage, @NonNull FontTextView textTemplate,
      @NonNull FontTextView textTime) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageMessageStatusIndication = imageMessageStatusIndication;
    this.imageWhatsappIndication = imageWhatsappIndication;
    this.layoutWhatsappTemplate = layoutWhatsappTemplate;
    this.msgFlexLayout = msgFlexLayout;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.textEdited = textEdited;
    this.textMessage = textMessage;
    this.textTemplate = textTemplate;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FlexBoxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlexBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout params from the parent without
   * adding it. The root is added here only when requested, and a true flag with a null parent
   * fails on addView.
   */
  @NonNull
  public static LayoutFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flex_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexBoxBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    // Lookups run in field order: divider, the two indication images, the template layout,
    // msg_time_read_status_parent, then the four text views. If, say, textEdited is absent, id is
    // R.id.text_edited at the break and later ids are never searched.
    missingId: {
      View divider;
      id = R.id.divider;
      divider = ViewBinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      ImageView imageMessageStatusIndication;
      id = R.id.image_message_status_indication;
      imageMessageStatusIndication = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageStatusIndication == null) {
        break missingId;
      }

      ImageView imageWhatsappIndication;
      id = R.id.image_whatsapp_indication;
      imageWhatsappIndication = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageWhatsappIndication == null) {
        break missingId;
      }

      ConstraintLayout layoutWhatsappTemplate;
      id = R.id.layout_whatsapp_template;
      layoutWhatsappTemplate = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutWhatsappTemplate == null) {
        break missingId;
      }

      // msgFlexLayout takes the root itself rather than a looked-up child. The cast throws
      // ClassCastException if bind receives a root that is not a FlexBoxLayout, before the
      // remaining lookups run.
      FlexBoxLayout msgFlexLayout = (FlexBoxLayout) rootView;

      ConstraintLayout msgTimeReadStatusParent;
      id = R.id.msg_time_read_status_parent;
      msgTimeReadStatusParent = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }

      FontTextView textEdited;
      id = R.id.text_edited;
      textEdited = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textEdited == null) {
        break missingId;
      }

      FontTextView textMessage;
      id = R.id.text_message;
      textMessage = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textMessage == null) {
        break missingId;
      }

      FontTextView textTemplate;
      id = R.id.text_template;
      textTemplate = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTemplate == null) {
        break missingId;
      }

      FontTextView textTime;
      id = R.id.text_time;
      textTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTime == null) {
        break missingId;
      }

      return new LayoutFlexBoxBinding((FlexBoxLayout) rootView, divider,
          imageMessageStatusIndication, imageWhatsappIndication, layoutWhatsappTemplate,
          msgFlexLayout, msgTimeReadStatusParent, textEdited, textMessage, textTemplate, textTime);
    }
    // Only reachable by a break; id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
