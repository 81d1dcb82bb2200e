/*
 * Binds the fragment_zmedia_image_crop layout to a holder with typed fields for a CropImageView,
 * mirror and rotate icons, and cancel, done and reset labels. Either inflate overload inflates the
 * layout and passes its root to bind, which finds the six children in order and throws naming the
 * first one that is absent. A holder is built only when all six are present.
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

import com.canhub.cropper.CropImageView;
import com.zoho.media.R;

import unnamed.ViewBinder;

public final class FragmentZmediaImageCropBinding {
  /**
   * Exposed through getRoot; the root given to bind must be a ConstraintLayout or the final cast
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageViewMirror;

  @NonNull
  public final ImageView imageViewRotate;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewReset;

  private FragmentZmediaImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageView imageViewMirror,
      @NonNull ImageView imageViewRotate, @NonNull TextView textViewCancel,
      @NonNull TextView textViewDone, @NonNull TextView textViewReset) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.imageViewMirror = imageViewMirror;
    this.imageViewRotate = imageViewRotate;
    this.textViewCancel = textViewCancel;
    this.textViewDone = textViewDone;
    this.textViewReset = textViewReset;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmediaImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; with attachToParent true the root
   * is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static FragmentZmediaImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zmedia_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first missing child; if textView_done is absent, the four lookups before it
   * succeed, id holds R.id.textView_done at the break, and the message names it.
   */
  @NonNull
  public static FragmentZmediaImageCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before the search lets the code after the block report exactly this view when
      // the search finds nothing.
      id = R.id.cropImageView;
      CropImageView cropImageView = (CropImageView) ViewBinder.findChildViewById(id, rootView);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imageView_mirror;
      ImageView imageViewMirror = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewMirror == null) {
        break missingId;
      }

      id = R.id.imageView_rotate;
      ImageView imageViewRotate = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewRotate == null) {
        break missingId;
      }

      id = R.id.textView_cancel;
      TextView textViewCancel = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textView_done;
      TextView textViewDone = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textView_reset;
      TextView textViewReset = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (textViewReset == null) {
        break missingId;
      }

      return new FragmentZmediaImageCropBinding((ConstraintLayout) rootView, cropImageView,
          imageViewMirror, imageViewRotate, textViewCancel, textViewDone, textViewReset);
    }
    // Reached only through a break, so id always names an absent view; the NullPointerException
    // replaces a null return that bind's @NonNull contract forbids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
