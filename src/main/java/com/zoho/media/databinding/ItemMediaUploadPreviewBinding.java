/*
 * Binds the views of the item_media_upload_preview layout to typed fields, so callers skip
 * repeated id lookups. An instance comes only from inflate or bind. inflate builds the view tree
 * from the layout resource and hands its root to bind, which looks up all seven required child
 * views and passes them to the private constructor. Every field is final and set once, so an
 * instance stays tied to that one view tree.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zoho.media.R;
import com.zoho.media.picker.ui.customviews.VideoTrimmerView;
import com.zoho.media.picker.ui.customviews.ZoomableImageView;

import unnamed.ViewBinder;

public final class ItemMediaUploadPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPlayButton;

  @NonNull
  public final ZoomableImageView imageViewZoomable;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextureView textureViewVideo;

  @NonNull
  public final TextView trimTimerText;

  @NonNull
  public final AspectRatioFrameLayout videoParent;

  @NonNull
  public final VideoTrimmerView videoTrimmerView;

  /**
   * Only bind calls this, after each view has been found non-null, which is what backs the NonNull
   * annotations on the public fields.
   */
  private ItemMediaUploadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPlayButton, @NonNull ZoomableImageView imageViewZoomable,
      @NonNull ProgressBar loader, @NonNull TextureView textureViewVideo,
      @NonNull TextView trimTimerText, @NonNull AspectRatioFrameLayout videoParent,
      @NonNull VideoTrimmerView videoTrimmerView) {
    this.rootView = rootView;
    this.imageViewPlayButton = imageViewPlayButton;
    this.imageViewZoomable = imageViewZoomable;
    this.loader = loader;
    this.textureViewVideo = textureViewVideo;
    this.trimTimerText = trimTimerText;
    this.videoParent = videoParent;
    this.videoTrimmerView = videoTrimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters from the layout
    // file are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout parameters and the
    // returned view is always the layout root rather than the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.item_media_upload_preview, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Each cast assumes the found view has that class; a view of another type under the same id
      // raises ClassCastException instead of the missing-view error.
      id = R.id.imageView_play_button;
      ImageView imageViewPlayButton = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewPlayButton == null) {
        break missingId;
      }

      id = R.id.imageView_zoomable;
      ZoomableImageView imageViewZoomable = (ZoomableImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewZoomable == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (loader == null) {
        break missingId;
      }

      id = R.id.textureView_video;
      TextureView textureViewVideo = (TextureView) ViewBinder.findChildViewById(id, rootView);
      if (textureViewVideo == null) {
        break missingId;
      }

      id = R.id.trim_timer_text;
      TextView trimTimerText = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (trimTimerText == null) {
        break missingId;
      }

      id = R.id.video_parent;
      AspectRatioFrameLayout videoParent = (AspectRatioFrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (videoParent == null) {
        break missingId;
      }

      id = R.id.video_trimmer_view;
      VideoTrimmerView videoTrimmerView = (VideoTrimmerView) ViewBinder.findChildViewById(id, rootView);
      if (videoTrimmerView == null) {
        break missingId;
      }

      return new ItemMediaUploadPreviewBinding((ConstraintLayout) rootView, imageViewPlayButton,
          imageViewZoomable, loader, textureViewVideo, trimTimerText, videoParent, videoTrimmerView
      );
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example a string
    // ending in id/loader when the loader view is absent, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
