/*
 * Binds the five required child views of the item_zmedia_gallery layout to final public fields.
 * inflate builds the tree and passes its root to bind. bind finds each view by id in turn and
 * either builds the instance or throws, so a returned binding always has every field set.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.media.R;

import unnamed.ViewBinder;

public final class ItemZmediaGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectionIndicator;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  private ItemZmediaGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageOverlay, @NonNull ImageView imageView,
      @NonNull ImageView selectionIndicator, @NonNull TextView videoDuration,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imageOverlay = imageOverlay;
    this.imageView = imageView;
    this.selectionIndicator = selectionIndicator;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; when attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_zmedia_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZmediaGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.image_overlay;
      // Unlike the other lookups, this result is kept as a plain View with no cast, so any view
      // type under this id is accepted.
      View imageOverlay = ViewBinder.findChildViewById(id, rootView);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      ImageView selectionIndicator = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (videoIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemZmediaGalleryBinding((ConstraintLayout) rootView, imageOverlay, imageView,
          selectionIndicator, videoDuration, videoIcon);
    }
    // Reached only by a break, so id is the first of the five ids in lookup order whose lookup
    // returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
