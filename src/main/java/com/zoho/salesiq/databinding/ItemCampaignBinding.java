/*
 * Exposes the five child views of the item_campaign layout as final fields: an icon, an inner
 * LinearLayout and three text views. The inflate overloads create the layout and pass its root to
 * bind. bind checks the views in a fixed order (icon, parent, status, time, title) and builds the
 * instance only after all five are found. Callers keep the instance to reach the views and use
 * getRoot to add the root to a container.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemCampaignBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView campaignIcon;

  @NonNull
  public final LinearLayout campaignParent;

  @NonNull
  public final FontTextView campaignStatus;

  @NonNull
  public final FontTextView campaignTime;

  @NonNull
  public final FontTextView campaignTitle;

  private ItemCampaignBinding(@NonNull LinearLayout rootView, @NonNull ImageView campaignIcon,
      @NonNull LinearLayout campaignParent, @NonNull FontTextView campaignStatus,
      @NonNull FontTextView campaignTime, @NonNull FontTextView campaignTitle) {
    this.rootView = rootView;
    this.campaignIcon = campaignIcon;
    this.campaignParent = campaignParent;
    this.campaignStatus = campaignStatus;
    this.campaignTime = campaignTime;
    this.campaignTitle = campaignTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching via addView afterwards gives the
    // same result but needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampaignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Only the first missing view is reported: if campaign_status and campaign_time are both
    // absent, the break at campaign_status ends the block and campaign_time is never looked up.
    missingId: {
      id = R.id.campaign_icon;
      ImageView campaignIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (campaignIcon == null) {
        break missingId;
      }

      id = R.id.campaign_parent;
      LinearLayout campaignParent = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (campaignParent == null) {
        break missingId;
      }

      id = R.id.campaign_status;
      FontTextView campaignStatus = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (campaignStatus == null) {
        break missingId;
      }

      id = R.id.campaign_time;
      FontTextView campaignTime = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (campaignTime == null) {
        break missingId;
      }

      id = R.id.campaign_title;
      FontTextView campaignTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (campaignTitle == null) {
        break missingId;
      }

      // campaignParent is a child found by id, separate from the LinearLayout root cast here.
      return new ItemCampaignBinding((LinearLayout) rootView, campaignIcon, campaignParent,
          campaignStatus, campaignTime, campaignTitle);
    }
    // The NullPointerException carries the resource name, ending in id/campaign_time for example,
    // rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
