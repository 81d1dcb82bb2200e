/*
 * Binds the fragment_zmedia_image_edit layout to a holder with typed fields for a paint view, a
 * Compose color selector, a stroke width selector, erase, close, done, redo and undo icons, a
 * divider view, and a barrier and two guidelines. The inflate overloads inflate the layout and
 * hand its root to bind, which also accepts a root inflated elsewhere. bind resolves all twelve
 * children in the order of the fields and builds the holder only if every one is found, throwing
 * with the name of the first missing view otherwise.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.media.R;
import com.zoho.media.picker.ui.customviews.StrokeWidthSelector;
import com.zoho.media.picker.ui.customviews.ZPaintView;

import unnamed.ViewBinder;

public final class FragmentZmediaImageEditBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierComposer;

  @NonNull
  public final ComposeView colorSelector;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ZPaintView imageEditor;

  @NonNull
  public final ImageView imagePaintErase;

  @NonNull
  public final ImageView imageViewEditClose;

  @NonNull
  public final ImageView imageViewEditDone;

  @NonNull
  public final ImageView imageViewEditRedo;

  @NonNull
  public final ImageView imageViewEditUndo;

  @NonNull
  public final StrokeWidthSelector strokeSelector;

  @NonNull
  public final View verticalLine;

  /**
   * Private, so a holder exists only after bind has found all twelve views; the references are
   * stored as given without further checks.
   */
  private FragmentZmediaImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierComposer, @NonNull ComposeView colorSelector,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ZPaintView imageEditor, @NonNull ImageView imagePaintErase,
      @NonNull ImageView imageViewEditClose, @NonNull ImageView imageViewEditDone,
      @NonNull ImageView imageViewEditRedo, @NonNull ImageView imageViewEditUndo,
      @NonNull StrokeWidthSelector strokeSelector, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.barrierComposer = barrierComposer;
    this.colorSelector = colorSelector;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageEditor = imageEditor;
    this.imagePaintErase = imagePaintErase;
    this.imageViewEditClose = imageViewEditClose;
    this.imageViewEditDone = imageViewEditDone;
    this.imageViewEditRedo = imageViewEditRedo;
    this.imageViewEditUndo = imageViewEditUndo;
    this.strokeSelector = strokeSelector;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the root passed to bind; nothing is looked up here.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmediaImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; when attachToParent is
   * true the root is added afterwards, so parent must then be non-null, and bind runs on the root
   * either way.
   */
  @NonNull
  public static FragmentZmediaImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zmedia_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child, while a present view of the wrong class fails at its cast
   * with ClassCastException. For example, if image_paint_erase is absent, the five lookups before
   * it succeed, id holds R.id.image_paint_erase when the block is left, and the exception names
   * that resource.
   */
  @NonNull
  public static FragmentZmediaImageEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_composer;
      Barrier barrierComposer = (Barrier) ViewBinder.findChildViewById(id, rootView);
      if (barrierComposer == null) {
        break missingId;
      }

      // The view found under this id must be a ComposeView, since the cast fails on any other
      // class.
      id = R.id.colorSelector;
      ComposeView colorSelector = (ComposeView) ViewBinder.findChildViewById(id, rootView);
      if (colorSelector == null) {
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

      id = R.id.imageEditor;
      ZPaintView imageEditor = (ZPaintView) ViewBinder.findChildViewById(id, rootView);
      if (imageEditor == null) {
        break missingId;
      }

      id = R.id.image_paint_erase;
      ImageView imagePaintErase = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imagePaintErase == null) {
        break missingId;
      }

      id = R.id.imageViewEdit_close;
      ImageView imageViewEditClose = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewEditClose == null) {
        break missingId;
      }

      id = R.id.imageViewEdit_done;
      ImageView imageViewEditDone = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewEditDone == null) {
        break missingId;
      }

      id = R.id.imageViewEdit_redo;
      ImageView imageViewEditRedo = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewEditRedo == null) {
        break missingId;
      }

      id = R.id.imageViewEdit_undo;
      ImageView imageViewEditUndo = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (imageViewEditUndo == null) {
        break missingId;
      }

      id = R.id.strokeSelector;
      StrokeWidthSelector strokeSelector = (StrokeWidthSelector) ViewBinder.findChildViewById(id, rootView);
      if (strokeSelector == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      // No cast, so a view of any class with this id is accepted.
      View verticalLine = ViewBinder.findChildViewById(id, rootView);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root is cast here, not checked
      // beforehand.
      return new FragmentZmediaImageEditBinding((ConstraintLayout) rootView, barrierComposer,
          colorSelector, guidelineEnd, guidelineStart, imageEditor, imagePaintErase,
          imageViewEditClose, imageViewEditDone, imageViewEditRedo, imageViewEditUndo, strokeSelector,
          verticalLine);
    }
    // Turns the id left by the break into its resource name so the failure points at the missing
    // view instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
