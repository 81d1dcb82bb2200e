/*
 * Holds typed references to the views of the item_spinner layout: a Spinner, a
 * MultiAutoCompleteTextView and a FontTextView title inside a LinearLayout root. The inflate
 * methods create the layout and hand its root to bind. bind checks the three children in a fixed
 * order and throws on the first one missing, so a binding is returned only when every field is
 * set.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns; bind takes it from the root view itself rather
   * than from an ID lookup.
   */
  @NonNull
  public final LinearLayout itemView3;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final MultiAutoCompleteTextView tagsView;

  @NonNull
  public final FontTextView title;

  private ItemSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView3,
      @NonNull Spinner spinner, @NonNull MultiAutoCompleteTextView tagsView,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.itemView3 = itemView3;
    this.spinner = spinner;
    this.tagsView = tagsView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any lookup. A root of another type therefore fails
   * with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // Finds every required child view; the first one missing is reported by its resource name.
    LinearLayout itemView3 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.spinner;
      Spinner spinner = (Spinner) ViewBinder.findChildViewById(id, rootView);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tags_view;
      MultiAutoCompleteTextView tagsView =
          (MultiAutoCompleteTextView) ViewBinder.findChildViewById(id, rootView);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemSpinnerBinding((LinearLayout) rootView, itemView3, spinner, tagsView, title);
    }
    // id is assigned just before each lookup. If spinner exists but tags_view does not, id holds
    // R.id.tags_view here and the message names tags_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
