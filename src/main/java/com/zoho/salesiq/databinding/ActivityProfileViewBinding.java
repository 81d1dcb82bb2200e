/*
 * Wraps the activity_profile_view layout in typed references to its FrameLayout root and three
 * child views: a RelativeLayout, a Toolbar and a ZoomableImageView. Both inflate overloads end in
 * bind, and a caller can also pass an already inflated view to bind directly. bind looks up each
 * child by id and builds the object only when all three are found, so any instance it returns
 * holds non-null views.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.ZoomableImageView;

import unnamed.ViewBinder;

public final class ActivityProfileViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that bind received, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout profilepictureparentlayout;

  @NonNull
  public final Toolbar profileviewtoolbar;

  @NonNull
  public final ZoomableImageView profileviewzoom;

  private ActivityProfileViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout profilepictureparentlayout, @NonNull Toolbar profileviewtoolbar,
      @NonNull ZoomableImageView profileviewzoom) {
    this.rootView = rootView;
    this.profilepictureparentlayout = profilepictureparentlayout;
    this.profileviewtoolbar = profileviewtoolbar;
    this.profileviewzoom = profileviewzoom;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that match it. Attaching
   * is done separately with addView, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and reaches the
    // error path with id still naming the view that was not found.
    missingId: {
      id = R.id.profilepictureparentlayout;
      RelativeLayout profilepictureparentlayout = (RelativeLayout) ViewBinder.findChildView(R.id.profilepictureparentlayout, rootView);
      if (profilepictureparentlayout == null) {
        break missingId;
      }

      id = R.id.profileviewtoolbar;
      Toolbar profileviewtoolbar = (Toolbar) ViewBinder.findChildView(R.id.profileviewtoolbar, rootView);
      if (profileviewtoolbar == null) {
        break missingId;
      }

      id = R.id.profileviewzoom;
      ZoomableImageView profileviewzoom = (ZoomableImageView) ViewBinder.findChildView(R.id.profileviewzoom, rootView);
      if (profileviewzoom == null) {
        break missingId;
      }

      return new ActivityProfileViewBinding((FrameLayout) rootView, profilepictureparentlayout,
          profileviewtoolbar, profileviewzoom);
    }
    // Resources.getResourceName returns the full package:type/entry name, so a missing toolbar
    // gives a message ending in id/profileviewtoolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
