/*
 * Wraps the blankview layout, which has no child views to bind, so the object holds only its
 * LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which rejects a
 * null view and casts it.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;

public final class BlankviewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BlankviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blankview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, a null root is the only case that can fail besides the cast. The
   * null check reports it with the message rootView, and a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public static BlankviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlankviewBinding((LinearLayout) rootView);
  }
}
