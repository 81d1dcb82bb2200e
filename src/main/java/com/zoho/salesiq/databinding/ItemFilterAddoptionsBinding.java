/*
 * Gives typed access to the two children of R.layout.item_filter_addoptions, an ImageView and a
 * FontTextView under a LinearLayout root. The inflate overloads inflate that layout detached,
 * attach it to the parent only on request and pass it to bind. bind looks up both children and
 * throws NullPointerException naming the first one it does not find.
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

public final class ItemFilterAddoptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionsAdd;

  @NonNull
  public final FontTextView optionsAddText;

  private ItemFilterAddoptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionsAdd,
      @NonNull FontTextView optionsAddText) {
    this.rootView = rootView;
    this.optionsAdd = optionsAdd;
    this.optionsAddText = optionsAddText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterAddoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterAddoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_addoptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterAddoptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.options_add;
      // Lookup order decides which id is reported: if both views are missing, only options_add is
      // named.
      ImageView optionsAdd = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (optionsAdd == null) {
        break missingId;
      }

      id = R.id.options_add_text;
      FontTextView optionsAddText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (optionsAddText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemFilterAddoptionsBinding((LinearLayout) rootView, optionsAdd, optionsAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
