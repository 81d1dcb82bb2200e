/*
 * Holds typed references to the views of the item_settings layout: a LinearLayout root with two
 * images, a divider view and a FontTextView. Both inflate methods build the layout and pass its
 * root to bind. bind can also be called on a view that was inflated elsewhere. It looks up each
 * child by ID and creates the holder only when all four are present.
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

public final class ItemSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowId;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView settingsicon;

  @NonNull
  public final FontTextView textview1;

  private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowId,
      @NonNull View divider, @NonNull ImageView settingsicon, @NonNull FontTextView textview1) {
    this.rootView = rootView;
    this.arrowId = arrowId;
    this.divider = divider;
    this.settingsicon = settingsicon;
    this.textview1 = textview1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false, so bind receives the layout's own root instead
   * of the parent. A given parent still supplies layout params for that root. When attachToParent
   * is true the parent must be non-null, because it then receives the view through addView.
   */
  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow_id;
      ImageView arrowId = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (arrowId == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.settingsicon;
      ImageView settingsicon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (settingsicon == null) {
        break missingId;
      }

      id = R.id.textview1;
      FontTextView textview1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (textview1 == null) {
        break missingId;
      }

      return new ItemSettingsBinding((LinearLayout) rootView, arrowId, divider, settingsicon,
          textview1);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. For example, if
    // arrow_id is found but divider is not, the message ends with the divider's resource name, in
    // the form package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
