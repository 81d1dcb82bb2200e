/*
 * Binds the fragment_zmedia_gallery layout to a holder with typed fields for two floating action
 * buttons, a loading progress bar, a toolbar, two selection-count labels and a RecyclerView. The
 * inflate overloads inflate the layout and pass its root to bind, and bind may also be given a
 * root inflated elsewhere. bind resolves all seven children in a fixed order and throws at the
 * first one that is absent, so a returned holder has no null fields.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.media.R;

import unnamed.ViewBinder;

public final class FragmentZmediaGalleryBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton bottomviewSelected;

  @NonNull
  public final FloatingActionButton fabOpenPreview;

  @NonNull
  public final ProgressBar galleryLoader;

  @NonNull
  public final Toolbar galleryToolbar;

  @NonNull
  public final TextView mediaSelectionCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSelectionCount;

  /**
   * Only bind calls this, and only once every lookup has succeeded.
   */
  private FragmentZmediaGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton bottomviewSelected,
      @NonNull FloatingActionButton fabOpenPreview, @NonNull ProgressBar galleryLoader,
      @NonNull Toolbar galleryToolbar, @NonNull TextView mediaSelectionCount,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSelectionCount) {
    this.rootView = rootView;
    this.bottomviewSelected = bottomviewSelected;
    this.fabOpenPreview = fabOpenPreview;
    this.galleryLoader = galleryLoader;
    this.galleryToolbar = galleryToolbar;
    this.mediaSelectionCount = mediaSelectionCount;
    this.recyclerView = recyclerView;
    this.textSelectionCount = textSelectionCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is added to it
   * afterwards when attachToParent is true, which needs a non-null parent because addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zmedia_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and each id is recorded before its search; if gallery_toolbar is
   * absent, the first three lookups succeed, id holds R.id.gallery_toolbar at the break, and the
   * exception names it.
   */
  @NonNull
  public static FragmentZmediaGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomview_selected;
      FloatingActionButton bottomviewSelected = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
      if (bottomviewSelected == null) {
        break missingId;
      }

      id = R.id.fab_open_preview;
      FloatingActionButton fabOpenPreview = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
      if (fabOpenPreview == null) {
        break missingId;
      }

      id = R.id.gallery_loader;
      ProgressBar galleryLoader = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (galleryLoader == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar;
      Toolbar galleryToolbar = (Toolbar) ViewBinder.findChildViewById(id, rootView);
      if (galleryToolbar == null) {
        break missingId;
      }

      id = R.id.media_selection_count;
      TextView mediaSelectionCount = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (mediaSelectionCount == null) {
        break missingId;
      }

      // Searched by this id under rootView, whose own id is not compared here; the field shares
      // the name recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_selection_count;
      TextView textSelectionCount = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (textSelectionCount == null) {
        break missingId;
      }

      return new FragmentZmediaGalleryBinding((ConstraintLayout) rootView, bottomviewSelected,
          fabOpenPreview, galleryLoader, galleryToolbar, mediaSelectionCount, recyclerView,
          textSelectionCount);
    }
    // Converts the id left by the break into its resource name so the failure says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
