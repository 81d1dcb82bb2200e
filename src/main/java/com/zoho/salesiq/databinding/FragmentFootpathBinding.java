/*
 * Binds the fragment_footpath layout, exposing its FrameLayout root, a RecyclerView, a
 * FloatingActionButton, a ProgressBar and a LinearLayout. Control flows from inflate to bind,
 * which resolves the four children by ID. The binding is built only when all four are present; the
 * first missing one is reported by resource name in a NullPointerException.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentFootpathBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class. getRoot returns it with that
   * type, so callers can use FrameLayout methods without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ProgressBar footPathProgressBar;

  @NonNull
  public final LinearLayout footpathProgress;

  private FragmentFootpathBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView RecyclerView,
      @NonNull FloatingActionButton fab,
      @NonNull ProgressBar footPathProgressBar, @NonNull LinearLayout footpathProgress) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.fab = fab;
    this.footPathProgressBar = footPathProgressBar;
    this.footpathProgress = footpathProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootpathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootpathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the FrameLayout root. If inflate attached
    // it, the parent would be returned instead, and bind would search under the wrong view and
    // cast it.
    View root = inflater.inflate(R.layout.fragment_footpath, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootpathBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookup order is RecyclerView, fab, footPathProgressBar, footpathProgress. If both fab and
    // footpathProgress are missing, only fab is reported, because the block is left at the second
    // lookup.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(R.id.fab, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footPathProgressBar;
      ProgressBar footPathProgressBar = (ProgressBar) ViewBinder.findChildViewById(R.id.footPathProgressBar, rootView);
      if (footPathProgressBar == null) {
        break missingId;
      }

      id = R.id.footpathProgress;
      LinearLayout footpathProgress = (LinearLayout) ViewBinder.findChildViewById(R.id.footpathProgress, rootView);
      if (footpathProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentFootpathBinding((FrameLayout) rootView, RecyclerView, fab, footPathProgressBar, footpathProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
