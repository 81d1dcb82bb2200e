/*
 * Collects the seven child views of the item_chat_attach_image layout, rooted in a RelativeLayout,
 * into final fields. These are an image, a download button, a progress bar, two text views and two
 * nested RelativeLayouts. The inflate overloads build that layout and pass it to bind, which finds
 * each view by id in a fixed order and constructs the instance only when all seven exist. Both
 * preimagedownload and postimagedownload are required, so the layout must always contain both.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemChatAttachImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachImage;

  /**
   * Typed as ProgressBar, so the view with id download_progress must be a ProgressBar or the cast
   * in bind fails.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView imageDownloadButton;

  @NonNull
  public final FontTextView imageFileSize;

  @NonNull
  public final RelativeLayout postimagedownload;

  @NonNull
  public final RelativeLayout preimagedownload;

  @NonNull
  public final FontTextView updowntitle;

  private ItemChatAttachImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachImage, @NonNull ProgressBar downloadProgress,
      @NonNull ImageView imageDownloadButton, @NonNull FontTextView imageFileSize,
      @NonNull RelativeLayout postimagedownload, @NonNull RelativeLayout preimagedownload,
      @NonNull FontTextView updowntitle) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.downloadProgress = downloadProgress;
    this.imageDownloadButton = imageDownloadButton;
    this.imageFileSize = imageFileSize;
    this.postimagedownload = postimagedownload;
    this.preimagedownload = preimagedownload;
    this.updowntitle = updowntitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAttachImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes are not applied as layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAttachImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_attach_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAttachImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Example: with attach_image, download_progress and image_download_button found but
    // image_file_size absent, the block exits with id at R.id.image_file_size, and the three
    // remaining views are not searched.
    missingId: {
      id = R.id.attach_image;
      ImageView attachImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.image_download_button;
      ImageView imageDownloadButton = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageDownloadButton == null) {
        break missingId;
      }

      id = R.id.image_file_size;
      FontTextView imageFileSize = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (imageFileSize == null) {
        break missingId;
      }

      id = R.id.postimagedownload;
      RelativeLayout postimagedownload = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (postimagedownload == null) {
        break missingId;
      }

      id = R.id.preimagedownload;
      RelativeLayout preimagedownload = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (preimagedownload == null) {
        break missingId;
      }

      id = R.id.updowntitle;
      FontTextView updowntitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (updowntitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. postimagedownload and preimagedownload share a
      // type, so swapping them would compile but bind each field to the other view.
      return new ItemChatAttachImageBinding((RelativeLayout) rootView, attachImage, downloadProgress,
          imageDownloadButton, imageFileSize, postimagedownload, preimagedownload, updowntitle);
    }
    // The exception message names the missing view's resource, built from the id left by the last
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
