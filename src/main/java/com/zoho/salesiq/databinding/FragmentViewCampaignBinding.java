/*
 * Binds R.layout.fragment_view_campaign, whose RelativeLayout root is also exposed as
 * campaignParent, along with a WebView, a ProgressBar and a FontTextView. inflate creates the tree
 * and calls bind, which looks up the three child ids in order. A binding is returned only when all
 * three are found; otherwise NullPointerException names the missing id.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentViewCampaignBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout campaignParent;

  @NonNull
  public final WebView campaignWebview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FontTextView textArticileTitle;

  private FragmentViewCampaignBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout campaignParent, @NonNull WebView campaignWebview,
      @NonNull ProgressBar progress, @NonNull FontTextView textArticileTitle) {
    this.rootView = rootView;
    this.campaignParent = campaignParent;
    this.campaignWebview = campaignWebview;
    this.progress = progress;
    this.textArticileTitle = textArticileTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. attachToParent true requires a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_view_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, with no lookup or null check, so only the cast can fail here.
      // id is first assigned just below, before any break can happen.
      RelativeLayout campaignParent = (RelativeLayout) rootView;

      id = R.id.campaign_webview;
      WebView campaignWebview = (WebView) ViewBinder.findChildViewById(id, rootView);
      if (campaignWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_articile_title;
      FontTextView textArticileTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textArticileTitle == null) {
        break missingId;
      }

      // Reached only when all three child lookups succeeded, so the constructor receives no null
      // arguments.
      return new FragmentViewCampaignBinding((RelativeLayout) rootView, campaignParent,
          campaignWebview, progress, textArticileTitle);
    }
    // id holds the last child id tried, which is the one missing, and getResourceName gives its
    // name for the message.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
