/*
 * Binds the item_media_preview_list layout to a holder with typed fields for an overlay view, a
 * preview image and a video icon. The inflate overloads inflate the layout and pass its root to
 * bind, which finds the three children in order and throws, naming the first one that is absent.
 * The private constructor is reached only after all three lookups succeed, so no field is ever
 * null.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class ItemMediaPreviewListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Called only from bind once the overlay, preview image and video icon have all been found.
   */
  private ItemMediaPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageOverlay, @NonNull ImageView previewImage,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imageOverlay = imageOverlay;
    this.previewImage = previewImage;
    this.videoIcon = videoIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is added to it
   * afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemMediaPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If preview_image is absent, the overlay lookup succeeds, id holds R.id.preview_image at the
   * break, and the NullPointerException names that resource; the root must also be a
   * ConstraintLayout, or the final cast throws.
   */
  @NonNull
  public static ItemMediaPreviewListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_overlay;
      // No cast, so a view of any class with this id is accepted.
      View imageOverlay = ViewBinder.findChildViewById(id, rootView);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (videoIcon == null) {
        break missingId;
      }

      return new ItemMediaPreviewListBinding((ConstraintLayout) rootView, imageOverlay,
          previewImage, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
