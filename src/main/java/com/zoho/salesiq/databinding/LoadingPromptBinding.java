/*
 * Binds the loading_prompt layout, a ConstraintLayout root with a ProgressBar and a TextView, to a
 * typed holder. inflate builds the tree and hands it to bind. bind fails with a
 * NullPointerException naming progressBar or textView, whichever is missing first in that order.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class LoadingPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private LoadingPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Otherwise the parent only provides layout
   * params, since the inflater call itself never attaches.
   */
  @NonNull
  public static LoadingPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPromptBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    // If both children are absent, only progressBar is reported, because the block is left before
    // textView is searched.
    missingId: {
      ProgressBar progressBar;
      id = R.id.progressBar;
      progressBar = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      TextView textView;
      id = R.id.textView;
      textView = (TextView) ViewBinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new LoadingPromptBinding((ConstraintLayout) rootView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
