/*
 * Wraps the spinner_search_icon layout, whose RelativeLayout root holds one required image view,
 * ivSearch. inflate builds the tree and defers to bind. bind finds ivSearch by id and returns both
 * views together, or throws a NullPointerException naming the id when it is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class SpinnerSearchIconBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  private SpinnerSearchIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SpinnerSearchIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSearchIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so attachToParent alone controls
    // attachment. Passing parent here still lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.spinner_search_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSearchIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (ivSearch == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a RelativeLayout fails
      // here with ClassCastException after ivSearch is found.
      return new SpinnerSearchIconBinding((RelativeLayout) rootView, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
