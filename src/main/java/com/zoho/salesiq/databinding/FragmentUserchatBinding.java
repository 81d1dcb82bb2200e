/*
 * Binds R.layout.fragment_userchat under a FrameLayout root, holding nine views and one nested
 * binding for the child under R.id.emptyView. inflate creates the tree and calls bind, which
 * resolves ids in order. The emptyView child is wrapped by SalesIqEmptyStateBinding.bind as soon
 * as it is found, before the remaining lookups. An instance exists only if all ten ids resolve, so
 * every field is non-null. The first missing id raises NullPointerException carrying its resource
 * name.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentUserchatBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a SalesIqEmptyStateBinding rather than a View, so the views inside that child are
   * reached through this binding's own fields.
   */
  @NonNull
  public final SalesIqEmptyStateBinding emptyView;

  @NonNull
  public final RelativeLayout emptylist;

  @NonNull
  public final ImageView emptylistImage;

  @NonNull
  public final FontTextView emptylistTitle;

  @NonNull
  public final FontTextView emptystateheading;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FontTextView nosearchtext;

  @NonNull
  public final FontTextView nosearchtextdescription;

  @NonNull
  public final LinearLayout searchViewEmpty;

  @NonNull
  public final ImageView searchviewEmpty;

  /**
   * Stores the references without checks; bind, its only caller, guarantees they are non-null.
   */
  private FragmentUserchatBinding(@NonNull FrameLayout rootView,
      @NonNull SalesIqEmptyStateBinding emptyView, @NonNull RelativeLayout emptylist,
      @NonNull ImageView emptylistImage, @NonNull FontTextView emptylistTitle,
      @NonNull FontTextView emptystateheading, @NonNull FloatingActionButton fab,
      @NonNull FontTextView nosearchtext, @NonNull FontTextView nosearchtextdescription,
      @NonNull LinearLayout searchViewEmpty, @NonNull ImageView searchviewEmpty) {
    this.rootView = rootView;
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the inflated FrameLayout is what bind receives.
    // Attaching by hand below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_userchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserchatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      // Not cast, because the child is passed as a plain View to the nested binding's bind method.
      View emptyView = ViewBinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the later lookups. The nested binding is built even when a later id is missing
      // and this method then throws.
      SalesIqEmptyStateBinding binding_emptyView = SalesIqEmptyStateBinding.bind(emptyView);

      id = R.id.emptylist;
      RelativeLayout emptylist = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (emptylist == null) {
        break missingId;
      }

      id = R.id.emptylist_image;
      ImageView emptylistImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (emptylistImage == null) {
        break missingId;
      }

      id = R.id.emptylist_title;
      FontTextView emptylistTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (emptylistTitle == null) {
        break missingId;
      }

      id = R.id.emptystateheading;
      FontTextView emptystateheading = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (emptystateheading == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nosearchtext;
      FontTextView nosearchtext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (nosearchtext == null) {
        break missingId;
      }

      id = R.id.nosearchtextdescription;
      FontTextView nosearchtextdescription = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (nosearchtextdescription == null) {
        break missingId;
      }

      // This id and R.id.searchview_empty below are different resources. They fill
      // searchViewEmpty, a LinearLayout, and searchviewEmpty, an ImageView, whose names differ
      // only in case.
      id = R.id.searchViewEmpty;
      LinearLayout searchViewEmpty = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (searchViewEmpty == null) {
        break missingId;
      }

      id = R.id.searchview_empty;
      ImageView searchviewEmpty = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (searchviewEmpty == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw emptyView, into the constructor.
      return new FragmentUserchatBinding((FrameLayout) rootView, binding_emptyView, emptylist,
          emptylistImage, emptylistTitle, emptystateheading, fab, nosearchtext,
          nosearchtextdescription, searchViewEmpty, searchviewEmpty);
    }
    // Reached only after a break. id holds the id whose lookup returned null, which
    // getResourceName turns into its name.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
