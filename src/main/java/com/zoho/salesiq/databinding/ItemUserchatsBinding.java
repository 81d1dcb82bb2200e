/*
 * Holds typed references to the eight child views of the item_userchats layout. These are an
 * image, name, info and time texts, an unread count text with its containers, and a nested
 * LinearLayout. The inflate methods produce the layout root and delegate to bind. bind finds each
 * child by ID and aborts with the resource name of the first missing one. Otherwise it wraps the
 * children and the root in a holder whose fields are all final.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemUserchatsBinding {
  /**
   * Private; callers add or reuse the item through getRoot, which returns this exact view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView internalImage;

  @NonNull
  public final FontTextView internalInfo;

  @NonNull
  public final FontTextView internalName;

  @NonNull
  public final FontTextView internalTime;

  @NonNull
  public final LinearLayout mainitemAgentchat;

  @NonNull
  public final FontTextView unreadcount;

  @NonNull
  public final RelativeLayout unreadimage;

  @NonNull
  public final LinearLayout unreadlayout;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so the non-null
   * guarantee rests entirely on bind.
   */
  private ItemUserchatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView internalImage,
      @NonNull FontTextView internalInfo, @NonNull FontTextView internalName,
      @NonNull FontTextView internalTime, @NonNull LinearLayout mainitemAgentchat,
      @NonNull FontTextView unreadcount, @NonNull RelativeLayout unreadimage,
      @NonNull LinearLayout unreadlayout) {
    this.rootView = rootView;
    this.internalImage = internalImage;
    this.internalInfo = internalInfo;
    this.internalName = internalName;
    this.internalTime = internalTime;
    this.mainitemAgentchat = mainitemAgentchat;
    this.unreadcount = unreadcount;
    this.unreadimage = unreadimage;
    this.unreadlayout = unreadlayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserchatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, which keeps the layout root as the value passed
   * to bind. Adding to the parent is done by hand only when attachToParent is true, and then the
   * parent must be non-null.
   */
  @NonNull
  public static ItemUserchatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_userchats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserchatsBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break jumps past the return straight to the error path after the block. The return
    // inside the block is the only way to leave with a binding.
    missingId: {
      id = R.id.internal_image;
      ImageView internalImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (internalImage == null) {
        break missingId;
      }

      id = R.id.internal_info;
      FontTextView internalInfo = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (internalInfo == null) {
        break missingId;
      }

      id = R.id.internal_name;
      FontTextView internalName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (internalName == null) {
        break missingId;
      }

      id = R.id.internal_time;
      FontTextView internalTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (internalTime == null) {
        break missingId;
      }

      id = R.id.mainitem_agentchat;
      LinearLayout mainitemAgentchat = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (mainitemAgentchat == null) {
        break missingId;
      }

      id = R.id.unreadcount;
      FontTextView unreadcount = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (unreadcount == null) {
        break missingId;
      }

      id = R.id.unreadimage;
      RelativeLayout unreadimage = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (unreadimage == null) {
        break missingId;
      }

      id = R.id.unreadlayout;
      LinearLayout unreadlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (unreadlayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after all eight lookups. A root of
      // another type therefore throws a ClassCastException rather than a missing-view error.
      return new ItemUserchatsBinding((LinearLayout) rootView, internalImage, internalInfo,
          internalName, internalTime, mainitemAgentchat, unreadcount, unreadimage, unreadlayout);
    }
    // For example, if internal_image through mainitem_agentchat are all found but unreadcount is
    // not, id holds R.id.unreadcount. The message then ends with its name, in the form
    // package:id/unreadcount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
