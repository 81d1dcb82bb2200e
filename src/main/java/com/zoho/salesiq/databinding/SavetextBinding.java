/*
 * Binds the savetext layout, a FrameLayout root holding a progress bar and a text view. bind finds
 * progresbarsave, reuses the root as saveframe, then finds savetext. The first missing child is
 * reported by resource name in a NullPointerException.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class SavetextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progresbarsave;

  @NonNull
  public final FrameLayout saveframe;

  @NonNull
  public final FontTextView savetext;

  private SavetextBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progresbarsave,
      @NonNull FrameLayout saveframe, @NonNull FontTextView savetext) {
    this.rootView = rootView;
    this.progresbarsave = progresbarsave;
    this.saveframe = saveframe;
    this.savetext = savetext;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavetextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavetextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.savetext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavetextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progresbarsave;
      ProgressBar progresbarsave = ViewBinder.findChildView(R.id.progresbarsave, rootView);
      if (progresbarsave == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException before savetext is checked. id stays R.id.progresbarsave until the next
      // assignment.
      FrameLayout saveframe = (FrameLayout) rootView;

      id = R.id.savetext;
      FontTextView savetext = ViewBinder.findChildView(R.id.savetext, rootView);
      if (savetext == null) {
        break missingId;
      }

      return new SavetextBinding((FrameLayout) rootView, progresbarsave, saveframe, savetext);
    }
    // A missing progresbarsave is reported before savetext is ever searched, because the block
    // breaks on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
