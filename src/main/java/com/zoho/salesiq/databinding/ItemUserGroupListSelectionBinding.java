/*
 * Holds typed references to the views of the item_user_group_list_selection layout under a
 * LinearLayout root. These are images for a user and a selection mark, several FontTextViews,
 * status and divider views, and two RelativeLayout containers. The inflate methods create the
 * layout and pass its root to bind, which checks ten children by ID in order and throws on the
 * first one missing. The root fills both the private rootView field and the public itemContainer
 * field.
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

public final class ItemUserGroupListSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dividerTop, statusDot and viewImgStatus are held as plain View. bind does no cast for them, so
   * a view of any type carrying those IDs is accepted.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final RelativeLayout imagecontainer;

  /**
   * Refers to the same LinearLayout that getRoot returns. It is taken from the root view rather
   * than found by ID, so it can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RelativeLayout selectionview;

  @NonNull
  public final View statusDot;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final ImageView userimageview;

  @NonNull
  public final FontTextView username;

  @NonNull
  public final ImageView userselectimageview;

  @NonNull
  public final FontTextView userstatus;

  @NonNull
  public final View viewImgStatus;

  private ItemUserGroupListSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTop, @NonNull RelativeLayout imagecontainer,
      @NonNull LinearLayout itemContainer, @NonNull RelativeLayout selectionview,
      @NonNull View statusDot, @NonNull FontTextView statusText, @NonNull ImageView userimageview,
      @NonNull FontTextView username, @NonNull ImageView userselectimageview,
      @NonNull FontTextView userstatus, @NonNull View viewImgStatus) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.imagecontainer = imagecontainer;
    this.itemContainer = itemContainer;
    this.selectionview = selectionview;
    this.statusDot = statusDot;
    this.statusText = statusText;
    this.userimageview = userimageview;
    this.username = username;
    this.userselectimageview = userselectimageview;
    this.userstatus = userstatus;
    this.viewImgStatus = viewImgStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the view is neither
   * attached nor given parent layout params.
   */
  @NonNull
  public static ItemUserGroupListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to the inflater even when attachToParent is true, and the view is added
   * afterwards. This way the value handed to bind is always the layout root. A null parent
   * combined with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemUserGroupListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_group_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGroupListSelectionBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dividerTop;
      View dividerTop = ViewBinder.findChildViewById(id, rootView);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imagecontainer;
      RelativeLayout imagecontainer = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (imagecontainer == null) {
        break missingId;
      }

      // This step is not a lookup: it has no null check and leaves id unchanged. If the root is
      // not a LinearLayout, the cast throws a ClassCastException before the remaining lookups run.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.selectionview;
      RelativeLayout selectionview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (selectionview == null) {
        break missingId;
      }

      id = R.id.status_dot;
      View statusDot = ViewBinder.findChildViewById(id, rootView);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.status_text;
      FontTextView statusText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.userimageview;
      ImageView userimageview = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (userimageview == null) {
        break missingId;
      }

      id = R.id.username;
      FontTextView username = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (username == null) {
        break missingId;
      }

      id = R.id.userselectimageview;
      ImageView userselectimageview = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (userselectimageview == null) {
        break missingId;
      }

      id = R.id.userstatus;
      FontTextView userstatus = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (userstatus == null) {
        break missingId;
      }

      id = R.id.view_img_status;
      View viewImgStatus = ViewBinder.findChildViewById(id, rootView);
      if (viewImgStatus == null) {
        break missingId;
      }

      return new ItemUserGroupListSelectionBinding((LinearLayout) rootView, dividerTop,
          imagecontainer, itemContainer, selectionview, statusDot, statusText, userimageview,
          username, userselectimageview, userstatus, viewImgStatus);
    }
    // id was set just before the failing lookup. For example, with dividerTop, imagecontainer and
    // selectionview present but status_dot absent, the message names status_dot in the form
    // package:id/status_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
