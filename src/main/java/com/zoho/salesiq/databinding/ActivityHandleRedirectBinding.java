/*
 * Wraps the activity_handle_redirect layout and exposes only its root LinearLayout. inflate builds
 * R.layout.activity_handle_redirect, and bind checks and wraps the root without looking up any
 * child.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

public final class ActivityHandleRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHandleRedirectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleRedirectBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, and getRoot would return null despite its
    // @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityHandleRedirectBinding((LinearLayout) rootView);
  }
}
