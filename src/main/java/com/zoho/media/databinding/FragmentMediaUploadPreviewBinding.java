/*
 * Binds the fragment_media_upload_preview layout to a holder whose public final fields give typed
 * access to its fifteen child views: the mute icon, the camera, close, crop, delete, edit and send
 * controls, the preview pager, send progress bar, file list, composer field and its background,
 * and a barrier and two guidelines. Callers either inflate through an inflate overload, which
 * passes the new root to bind, or pass an already inflated root straight to bind. bind looks up
 * each required child in a fixed order and builds the holder only when every lookup succeeds, so a
 * returned instance never holds a null view.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.media.R;
import com.zoho.media.picker.ui.ComposerEditText;

import unnamed.ViewBinder;

public final class FragmentMediaUploadPreviewBinding {
  /**
   * Private and exposed only through getRoot; bind casts its argument to ConstraintLayout, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioMuteIcon;

  @NonNull
  public final Barrier barrierComposer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageButton imageViewCamera;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ViewPager2 pagerPreview;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final RecyclerView recyclerViewFileList;

  @NonNull
  public final ComposerEditText textViewComposer;

  @NonNull
  public final View viewComposerBackground;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; the
   * constructor stores the references as given and checks nothing itself.
   */
  private FragmentMediaUploadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioMuteIcon, @NonNull Barrier barrierComposer,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageButton imageViewCamera, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewCrop, @NonNull ImageView imageViewDelete,
      @NonNull ImageView imageViewEdit, @NonNull ImageView imageViewSend,
      @NonNull ViewPager2 pagerPreview, @NonNull ProgressBar progressSend,
      @NonNull RecyclerView recyclerViewFileList, @NonNull ComposerEditText textViewComposer,
      @NonNull View viewComposerBackground) {
    this.rootView = rootView;
    this.audioMuteIcon = audioMuteIcon;
    this.barrierComposer = barrierComposer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewCamera = imageViewCamera;
    this.imageViewClose = imageViewClose;
    this.imageViewCrop = imageViewCrop;
    this.imageViewDelete = imageViewDelete;
    this.imageViewEdit = imageViewEdit;
    this.imageViewSend = imageViewSend;
    this.pagerPreview = pagerPreview;
    this.progressSend = progressSend;
    this.recyclerViewFileList = recyclerViewFileList;
    this.textViewComposer = textViewComposer;
    this.viewComposerBackground = viewComposerBackground;
  }

  /**
   * Returns the root passed to bind; no lookup happens here.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only shapes the root's
   * layout parameters; the root then goes through bind, so a layout lacking any required child
   * fails here too.
   */
  @NonNull
  public static FragmentMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_upload_preview, parent, false);
    // Attaching by hand keeps the variable pointing at the layout root, which bind needs, because
    // the inflater returns the parent when it attaches; parent must be non-null whenever this flag
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that is absent, while a present view of the wrong class fails at its
   * cast with ClassCastException. For example, if imageView_crop is absent, the six lookups before
   * it succeed, id still holds R.id.imageView_crop when the block is left, and the message names
   * that resource.
   */
  @NonNull
  public static FragmentMediaUploadPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id names the view that was
      // not found.
      id = R.id.audio_mute_icon;
      ImageView audioMuteIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (audioMuteIcon == null) {
        break missingId;
      }

      id = R.id.barrier_composer;
      Barrier barrierComposer = (Barrier) ViewBinder.findChildViewById(id, rootView);
      if (barrierComposer == null) {
        break missingId;
      }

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

      id = R.id.imageView_camera;
      ImageButton imageViewCamera = (ImageButton) ViewBinder.findChildViewById(id, rootView);
      if (imageViewCamera == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_crop;
      ImageView imageViewCrop = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.imageView_delete;
      ImageView imageViewDelete = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_edit;
      ImageView imageViewEdit = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.imageView_send;
      ImageView imageViewSend = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.pager_preview;
      ViewPager2 pagerPreview = (ViewPager2) ViewBinder.findChildViewById(id, rootView);
      if (pagerPreview == null) {
        break missingId;
      }

      id = R.id.progress_send;
      ProgressBar progressSend = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressSend == null) {
        break missingId;
      }

      id = R.id.recyclerView_fileList;
      RecyclerView recyclerViewFileList = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (recyclerViewFileList == null) {
        break missingId;
      }

      id = R.id.textView_composer;
      ComposerEditText textViewComposer = (ComposerEditText) ViewBinder.findChildViewById(id, rootView);
      if (textViewComposer == null) {
        break missingId;
      }

      id = R.id.view_composer_background;
      // No cast, so a view of any class with this id is accepted.
      View viewComposerBackground = ViewBinder.findChildViewById(id, rootView);
      if (viewComposerBackground == null) {
        break missingId;
      }

      return new FragmentMediaUploadPreviewBinding((ConstraintLayout) rootView, audioMuteIcon,
          barrierComposer, guidelineEnd, guidelineStart, imageViewCamera, imageViewClose,
          imageViewCrop, imageViewDelete, imageViewEdit, imageViewSend, pagerPreview, progressSend,
          recyclerViewFileList, textViewComposer, viewComposerBackground);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message, and
    // throwing instead of returning null keeps the @NonNull contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
