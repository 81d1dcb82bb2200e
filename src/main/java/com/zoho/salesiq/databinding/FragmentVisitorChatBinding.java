/*
 * Holds typed references to the views of the visitor chat fragment layout: its list, progress bar,
 * empty-state and search-empty views, and floating action button. Callers either inflate the
 * layout through one of the two inflate methods, which pass the new root to bind, or call bind
 * directly on a tree that is already inflated. bind looks up each required child in a fixed order.
 * It either builds the binding or throws an exception naming the first child it could not find,
 * and it wraps the nested empty-state view in its own SalesIqEmptyStateBinding.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentVisitorChatBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to FrameLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  private final FrameLayout rootView;

  public final RecyclerView RecyclerView;

  public final ProgressBar emptyStateProgress;

  /**
   * Holds a nested binding rather than a raw view, built by SalesIqEmptyStateBinding.bind on the
   * child with id emptyView.
   */
  public final SalesIqEmptyStateBinding emptyView;

  public final RelativeLayout emptylist;

  public final ImageView emptylistImage;

  public final FontTextView emptylistTitle;

  public final FontTextView emptystateheading;

  public final FloatingActionButton fab;

  public final FontTextView nosearchtext;

  public final FontTextView nosearchtextdescription;

  /**
   * Not the same as searchviewEmpty below: this field is bound from id searchViewEmpty as a
   * LinearLayout, while that one comes from id searchview_empty as an ImageView.
   */
  public final LinearLayout searchViewEmpty;

  public final ImageView searchviewEmpty;

  private FragmentVisitorChatBinding(FrameLayout rootView, RecyclerView RecyclerView,
      ProgressBar emptyStateProgress, SalesIqEmptyStateBinding emptyView,
      RelativeLayout emptylist, ImageView emptylistImage, FontTextView emptylistTitle,
      FontTextView emptystateheading, FloatingActionButton fab,
      FontTextView nosearchtext, FontTextView nosearchtextdescription,
      LinearLayout searchViewEmpty, ImageView searchviewEmpty) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.emptyStateProgress = emptyStateProgress;
    this.emptyView = emptyView;
    this.emptylist = emptylist;
    this.emptylistImage = emptylistImage;
    this.emptylistTitle = emptylistTitle;
    this.emptystateheading = emptystateheading;
    this.fab = fab;
    this.nosearchtext = nosearchtext;
    this.nosearchtextdescription = nosearchtextdescription;
    this.searchViewEmpty = searchViewEmpty;
    this.searchviewEmpty = searchviewEmpty;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitorChatBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is never attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentVisitorChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root view is returned; the parent,
    // if given, still supplies layout params, and any attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_visitor_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisitorChatBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the exception below. Only a pass that finds all twelve children reaches the
    // constructor.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state_progress;
      ProgressBar emptyStateProgress = (ProgressBar) ViewBinder.findChildViewById(R.id.empty_state_progress, rootView);
      if (emptyStateProgress == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBinder.findChildViewById(R.id.emptyView, rootView);
      if (emptyView == null) {
        break missingId;
      }
      // The child is wrapped only after its null check, so the nested binding is never given null.
      SalesIqEmptyStateBinding binding_emptyView = SalesIqEmptyStateBinding.bind(emptyView);

      id = R.id.emptylist;
      RelativeLayout emptylist = (RelativeLayout) ViewBinder.findChildViewById(R.id.emptylist, rootView);
      if (emptylist == null) {
        break missingId;
      }

      id = R.id.emptylist_image;
      ImageView emptylistImage = (ImageView) ViewBinder.findChildViewById(R.id.emptylist_image, rootView);
      if (emptylistImage == null) {
        break missingId;
      }

      id = R.id.emptylist_title;
      FontTextView emptylistTitle = (FontTextView) ViewBinder.findChildViewById(R.id.emptylist_title, rootView);
      if (emptylistTitle == null) {
        break missingId;
      }

      id = R.id.emptystateheading;
      FontTextView emptystateheading = (FontTextView) ViewBinder.findChildViewById(R.id.emptystateheading, rootView);
      if (emptystateheading == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(R.id.fab, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nosearchtext;
      FontTextView nosearchtext = (FontTextView) ViewBinder.findChildViewById(R.id.nosearchtext, rootView);
      if (nosearchtext == null) {
        break missingId;
      }

      id = R.id.nosearchtextdescription;
      FontTextView nosearchtextdescription = (FontTextView) ViewBinder.findChildViewById(R.id.nosearchtextdescription, rootView);
      if (nosearchtextdescription == null) {
        break missingId;
      }

      id = R.id.searchViewEmpty;
      LinearLayout searchViewEmpty = (LinearLayout) ViewBinder.findChildViewById(R.id.searchViewEmpty, rootView);
      if (searchViewEmpty == null) {
        break missingId;
      }

      id = R.id.searchview_empty;
      ImageView searchviewEmpty = (ImageView) ViewBinder.findChildViewById(R.id.searchview_empty, rootView);
      if (searchviewEmpty == null) {
        break missingId;
      }

      return new FragmentVisitorChatBinding((FrameLayout) rootView, RecyclerView, emptyStateProgress,
          binding_emptyView, emptylist, emptylistImage, emptylistTitle, emptystateheading,
          fab, nosearchtext, nosearchtextdescription, searchViewEmpty,
          searchviewEmpty);
    }
    // id still holds the value assigned just before the break, so when several children are
    // missing only the first in lookup order is reported. For example, with both fab and
    // nosearchtext absent, the message names fab. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
