/*
 * Binds the chat_message_image_video_view_holder layout to seventeen public typed view fields, one
 * of which, imageMessageParent, is the CustomChatBubble root itself. Both inflate overloads end in
 * bind, which checks sixteen child ids in field order, casts each result to its field's type and
 * stops at the first null through the labeled block. The failing id is turned into a resource name
 * and thrown in a NullPointerException, so a binding exists only when every field is set.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.CustomImageChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageImageVideoViewHolderBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a CustomChatBubble and also reachable as imageMessageParent.
   */
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final ImageView controlButton;

  /**
   * A child found by image_bubble_parent and typed CustomImageChatBubble, separate from the
   * CustomChatBubble root.
   */
  @NonNull
  public final CustomImageChatBubble imageBubbleParent;

  @NonNull
  public final ImageView imageMessage;

  /**
   * Alias of the root: bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final CustomChatBubble imageMessageParent;

  @NonNull
  public final ImageView imageMessageStatusIndicationDefault;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ConstraintLayout imageProgressParent;

  @NonNull
  public final FontTextView imageSize;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final ConstraintLayout layoutControlBackground;

  @NonNull
  public final ConstraintLayout layoutPlayBackground;

  @NonNull
  public final ConstraintLayout layoutTimeStatus;

  /**
   * Plain View field, stored without any cast.
   */
  @NonNull
  public final View roundBackgroundView;

  @NonNull
  public final FontTextView textEditedDefault;

  @NonNull
  public final FontTextView textTimeDefault;

  /**
   * All eighteen arguments come from bind, which has already rejected nulls; rootView and
   * imageMessageParent receive the same object.
   */
  private ChatMessageImageVideoViewHolderBinding(@NonNull CustomChatBubble rootView,
      @NonNull ImageView controlButton, @NonNull CustomImageChatBubble imageBubbleParent,
      @NonNull ImageView imageMessage, @NonNull CustomChatBubble imageMessageParent,
      @NonNull ImageView imageMessageStatusIndicationDefault, @NonNull ImageView imagePlay,
      @NonNull ProgressBar imageProgressBar, @NonNull ConstraintLayout imageProgressParent,
      @NonNull FontTextView imageSize, @NonNull ImageView imageType,
      @NonNull ProgressBar indeterminateProgressBar,
      @NonNull ConstraintLayout layoutControlBackground,
      @NonNull ConstraintLayout layoutPlayBackground, @NonNull ConstraintLayout layoutTimeStatus,
      @NonNull View roundBackgroundView, @NonNull FontTextView textEditedDefault,
      @NonNull FontTextView textTimeDefault) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.imageBubbleParent = imageBubbleParent;
    this.imageMessage = imageMessage;
    this.imageMessageParent = imageMessageParent;
    this.imageMessageStatusIndicationDefault = imageMessageStatusIndicationDefault;
    this.imagePlay = imagePlay;
    this.imageProgressBar = imageProgressBar;
    this.imageProgressParent = imageProgressParent;
    this.imageSize = imageSize;
    this.imageType = imageType;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.layoutControlBackground = layoutControlBackground;
    this.layoutPlayBackground = layoutPlayBackground;
    this.layoutTimeStatus = layoutTimeStatus;
    this.roundBackgroundView = roundBackgroundView;
    this.textEditedDefault = textEditedDefault;
    this.textTimeDefault = textTimeDefault;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageImageVideoViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageImageVideoViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so the view handed to bind is this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.chat_message_image_video_view_holder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageImageVideoViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run from control_button to text_time_default. If image_play and image_size are
    // both absent, id is left at image_play because its check comes first.
    missingId: {
      id = R.id.control_button;
      ImageView controlButton = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.image_bubble_parent;
      // A null return passes through the cast unchanged and is rejected on the next check; a
      // non-null view of another class would throw ClassCastException.
      CustomImageChatBubble imageBubbleParent =
          (CustomImageChatBubble) ViewBinder.findChildViewById(id, rootView);
      if (imageBubbleParent == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessage == null) {
        break missingId;
      }

      // Only this field skips the lookup; casting here means a root of the wrong type throws
      // before image_message_status_indication_default is checked.
      CustomChatBubble imageMessageParent = (CustomChatBubble) rootView;

      id = R.id.image_message_status_indication_default;
      ImageView imageMessageStatusIndicationDefault =
          (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageStatusIndicationDefault == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.image_progress_parent;
      ConstraintLayout imageProgressParent =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (imageProgressParent == null) {
        break missingId;
      }

      id = R.id.image_size;
      FontTextView imageSize = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageType == null) {
        break missingId;
      }

      // The file binding also uses the indeterminate_progress_bar id; each binding resolves it
      // within its own root.
      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      // layout_control_background and layout_play_background are both ConstraintLayouts, so
      // swapping their ids in the layout would not fail here but would swap the two fields.
      id = R.id.layout_control_background;
      ConstraintLayout layoutControlBackground =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutControlBackground == null) {
        break missingId;
      }

      id = R.id.layout_play_background;
      ConstraintLayout layoutPlayBackground =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutPlayBackground == null) {
        break missingId;
      }

      id = R.id.layout_time_status;
      ConstraintLayout layoutTimeStatus = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutTimeStatus == null) {
        break missingId;
      }

      id = R.id.round_background_view;
      // round_background_view may be any View subclass, since no cast is made.
      View roundBackgroundView = ViewBinder.findChildViewById(id, rootView);
      if (roundBackgroundView == null) {
        break missingId;
      }

      id = R.id.text_edited_default;
      FontTextView textEditedDefault = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textEditedDefault == null) {
        break missingId;
      }

      id = R.id.text_time_default;
      FontTextView textTimeDefault = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textTimeDefault == null) {
        break missingId;
      }

      // Reached after all sixteen lookups; rootView is cast once more for the root field, giving
      // the same object as imageMessageParent.
      return new ChatMessageImageVideoViewHolderBinding((CustomChatBubble) rootView, controlButton,
          imageBubbleParent, imageMessage, imageMessageParent, imageMessageStatusIndicationDefault,
          imagePlay, imageProgressBar, imageProgressParent, imageSize, imageType,
          indeterminateProgressBar, layoutControlBackground, layoutPlayBackground, layoutTimeStatus,
          roundBackgroundView, textEditedDefault, textTimeDefault);
    }
    // id still holds the value set before the failing lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
