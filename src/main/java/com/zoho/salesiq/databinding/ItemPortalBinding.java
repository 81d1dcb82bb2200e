/*
 * Binds the item_portal layout to typed fields. portalLayout is the root itself, not a looked-up
 * child, so only portalName and selectionview are searched for by id, and a missing one makes bind
 * throw instead of returning.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemPortalBinding {
  /**
   * The same object as portalLayout; both fields refer to the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout portalLayout;

  @NonNull
  public final FontTextView portalName;

  @NonNull
  public final LinearLayout selectionview;

  private ItemPortalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout portalLayout,
      @NonNull FontTextView portalName, @NonNull LinearLayout selectionview) {
    this.rootView = rootView;
    this.portalLayout = portalLayout;
    this.portalName = portalName;
    this.selectionview = selectionview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters without attaching; addView below attaches it
    // only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as portalLayout, so this step cannot be missing and does not set
      // id; a root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout portalLayout = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, the throw names the view that was not
      // found.
      id = R.id.portal_name;
      FontTextView portalName = (FontTextView) ViewBinder.findChildViewById(R.id.portal_name, rootView);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.selectionview;
      LinearLayout selectionview = (LinearLayout) ViewBinder.findChildViewById(R.id.selectionview, rootView);
      if (selectionview == null) {
        break missingId;
      }

      return new ItemPortalBinding((LinearLayout) rootView, portalLayout, portalName, selectionview);
    }
    // getResourceName turns the id into its package:type/entry name, for example the portal_name
    // entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
