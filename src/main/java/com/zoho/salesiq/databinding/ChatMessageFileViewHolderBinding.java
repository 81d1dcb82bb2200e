/*
 * Binds the chat_message_file_view_holder layout, exposing sixteen public typed view fields, one
 * of them the root. inflate creates the tree and defers to bind. bind checks fifteen child ids one
 * by one in field order, casts each found view to its field type, and treats the root itself as
 * fileMessageParent. The first null lookup leaves the labeled block and becomes a
 * NullPointerException naming that id, so a constructed binding never holds a null field.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.CustomChatBubble;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ChatMessageFileViewHolderBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot; the same object is also public as fileMessageParent.
   */
  @NonNull
  private final CustomChatBubble rootView;

  @NonNull
  public final FontTextView fileExtension;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final LinearLayout fileLayout;

  /**
   * Not a separate child: bind fills it by casting rootView, so this field and getRoot return one
   * object.
   */
  @NonNull
  public final CustomChatBubble fileMessageParent;

  @NonNull
  public final FontTextView fileName;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final RelativeLayout fileProgressParent;

  @NonNull
  public final FontTextView fileSize;

  @NonNull
  public final FontTextView fileSizeDivider;

  @NonNull
  public final ImageView imageMessageStatusIndicationDefault;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  /**
   * A RelativeLayout in this layout, while ChatMessageBotArticlesViewholderBinding casts the same
   * inner_layout id to ConstraintLayout; each binding's cast follows its own layout.
   */
  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ConstraintLayout layoutTimeStatus;

  /**
   * Declared as plain View, so no cast is applied and the layout may use any view class for
   * template_background.
   */
  @NonNull
  public final View templateBackground;

  @NonNull
  public final FontTextView textEditedDefault;

  @NonNull
  public final FontTextView textTimeDefault;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ChatMessageFileViewHolderBinding(@NonNull CustomChatBubble rootView,
      @NonNull FontTextView fileExtension, @NonNull ImageView fileIcon,
      @NonNull LinearLayout fileLayout, @NonNull CustomChatBubble fileMessageParent,
      @NonNull FontTextView fileName, @NonNull ProgressBar fileProgressBar,
      @NonNull RelativeLayout fileProgressParent, @NonNull FontTextView fileSize,
      @NonNull FontTextView fileSizeDivider,
      @NonNull ImageView imageMessageStatusIndicationDefault,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull RelativeLayout innerLayout,
      @NonNull ConstraintLayout layoutTimeStatus, @NonNull View templateBackground,
      @NonNull FontTextView textEditedDefault, @NonNull FontTextView textTimeDefault) {
    this.rootView = rootView;
    this.fileExtension = fileExtension;
    this.fileIcon = fileIcon;
    this.fileLayout = fileLayout;
    this.fileMessageParent = fileMessageParent;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileProgressParent = fileProgressParent;
    this.fileSize = fileSize;
    this.fileSizeDivider = fileSizeDivider;
    this.imageMessageStatusIndicationDefault = imageMessageStatusIndicationDefault;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.innerLayout = innerLayout;
    this.layoutTimeStatus = layoutTimeStatus;
    this.templateBackground = templateBackground;
    this.textEditedDefault = textEditedDefault;
    this.textTimeDefault = textTimeDefault;
  }

  @Override
  @NonNull
  public CustomChatBubble getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageFileViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can compute layout params; attaching waits until
    // after inflation, so bind gets the layout root.
    View root = inflater.inflate(R.layout.chat_message_file_view_holder, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageFileViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id equal to the failing one. A
    // missing text_time_default is reported only after the fourteen lookups before it succeed.
    missingId: {
      id = R.id.file_extension;
      FontTextView fileExtension = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (fileExtension == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_layout;
      LinearLayout fileLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (fileLayout == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast throws ClassCastException if the root is not a
      // CustomChatBubble.
      CustomChatBubble fileMessageParent = (CustomChatBubble) rootView;

      id = R.id.file_name;
      FontTextView fileName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_progress_bar;
      ProgressBar fileProgressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.file_progress_parent;
      RelativeLayout fileProgressParent = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (fileProgressParent == null) {
        break missingId;
      }

      id = R.id.file_size;
      FontTextView fileSize = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_size_divider;
      FontTextView fileSizeDivider = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (fileSizeDivider == null) {
        break missingId;
      }

      id = R.id.image_message_status_indication_default;
      // A null result passes through the cast unchanged and is caught by the check below; a
      // non-null view of another class throws ClassCastException.
      ImageView imageMessageStatusIndicationDefault =
          (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageMessageStatusIndicationDefault == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      RelativeLayout innerLayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layout_time_status;
      ConstraintLayout layoutTimeStatus = (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutTimeStatus == null) {
        break missingId;
      }

      id = R.id.template_background;
      View templateBackground = ViewBinder.findChildViewById(id, rootView);
      if (templateBackground == null) {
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

      // Reached only when all fifteen lookups returned views; rootView is cast again for the
      // private root field.
      return new ChatMessageFileViewHolderBinding((CustomChatBubble) rootView, fileExtension,
          fileIcon, fileLayout, fileMessageParent, fileName, fileProgressBar, fileProgressParent,
          fileSize, fileSizeDivider, imageMessageStatusIndicationDefault, indeterminateProgressBar,
          innerLayout, layoutTimeStatus, templateBackground, textEditedDefault, textTimeDefault);
    }
    // getResourceName resolves the saved id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
