/*
 * Wraps the tag_popup_layout layout: a LinearLayout root with one required plain TextView,
 * popupText. Callers use inflate, optionally attaching to a parent, or call bind on a tree they
 * already have. Both paths end in the single lookup in bind, which throws a NullPointerException
 * naming the popup_text resource when that view is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class TagPopupLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupText;

  private TagPopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupText = popupText;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TagPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_popup_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws. With false the root is
    // returned detached, and the caller can add it later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.popup_text;
      TextView popupText = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (popupText == null) {
        break missingId;
      }

      return new TagPopupLayoutBinding((LinearLayout) rootView, popupText);
    }
    // Only a break reaches here, so id still holds R.id.popup_text, the only lookup this layout
    // has.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
