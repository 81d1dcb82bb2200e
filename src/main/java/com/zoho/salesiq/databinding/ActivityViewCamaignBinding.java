/*
 * Wraps the activity_view_camaign layout in typed references to its LinearLayout root, a WebView,
 * a ProgressBar and a Toolbar. The inflate overloads inflate the layout and hand the root to bind,
 * which finds the three children by id in order and throws if any is absent. A returned instance
 * therefore always has all three views set.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class ActivityViewCamaignBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView campaignWebview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityViewCamaignBinding(@NonNull LinearLayout rootView,
      @NonNull WebView campaignWebview, @NonNull ProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.campaignWebview = campaignWebview;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewCamaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. addView attaches the root when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityViewCamaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_camaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewCamaignBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in the order campaign_webview, progress, toolbar. If progress is missing, id
    // holds R.id.progress when the break fires, and toolbar is never searched for.
    missingId: {
      id = R.id.campaign_webview;
      WebView campaignWebview = (WebView) ViewBinder.findChildView(R.id.campaign_webview, rootView);
      if (campaignWebview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBinder.findChildView(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBinder.findChildView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout.
      return new ActivityViewCamaignBinding((LinearLayout) rootView, campaignWebview, progress,
          toolbar);
    }
    // Turns the recorded id into its full resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
