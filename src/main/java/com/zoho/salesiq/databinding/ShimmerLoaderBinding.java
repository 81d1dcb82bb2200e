/*
 * Binds the shimmer_loader layout, whose LinearLayout root contains a ComposeView and a
 * ShimmerFrameLayout. Both inflate overloads pass the inflated tree to bind. bind finds the
 * ComposeView first and then the shimmer container, and throws a NullPointerException naming the
 * first one missing.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class ShimmerLoaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view layout.
   */
  @NonNull
  public final ComposeView shimmerComposeView;

  /**
   * The shimmer container from the shimmer library, which draws a shimmer effect over its child
   * views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private ShimmerLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView shimmerComposeView, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.shimmerComposeView = shimmerComposeView;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_compose_view;
      // The ComposeView is searched first, so when both views are absent, the error names
      // shimmer_compose_view.
      ComposeView shimmerComposeView = ViewBinder.findChildView(R.id.shimmer_compose_view, rootView);
      if (shimmerComposeView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBinder.findChildView(R.id.shimmer_view_container, rootView);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new ShimmerLoaderBinding((LinearLayout) rootView, shimmerComposeView,
          shimmerViewContainer);
    }
    // The message uses the resource name of the last ID stored in id, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
