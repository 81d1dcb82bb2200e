/*
 * Typed holder for the action_layout_tick layout. inflate builds the tree and hands it to bind,
 * which finds the tick image and progress bar by ID and keeps them with the ConstraintLayout root
 * in final fields. A layout missing either child fails in bind with a NullPointerException naming
 * that resource.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class ActionLayoutTickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final ProgressBar progress;

  private ActionLayoutTickBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTick,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLayoutTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionLayoutTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes the returned view the layout root
    // rather than the parent. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.action_layout_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLayoutTickBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, which the
    // code after the block reports.
    missingId: {
      id = R.id.img_tick;
      ImageView imgTick = ViewBinder.findChildViewById(R.id.img_tick, rootView);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBinder.findChildViewById(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActionLayoutTickBinding((ConstraintLayout) rootView, imgTick, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
