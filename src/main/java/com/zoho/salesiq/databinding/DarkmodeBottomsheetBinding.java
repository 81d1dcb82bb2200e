/*
 * Gives typed access to the two buttons of the darkmode_bottomsheet layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and passes it to bind, which finds both buttons in
 * order and throws an exception naming the first one that is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class DarkmodeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button dismissId;

  @NonNull
  public final Button turnonId;

  private DarkmodeBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button dismissId, @NonNull Button turnonId) {
    this.rootView = rootView;
    this.dismissId = dismissId;
    this.turnonId = turnonId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkmodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the new view is added to it by hand
   * after inflation.
   */
  @NonNull
  public static DarkmodeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.darkmode_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkmodeBottomsheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // The lookups run dismiss_id, then turnon_id. If both are missing, only dismiss_id is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.dismiss_id;
      Button dismissId = (Button) ViewBinder.findChildViewById(id, rootView);
      if (dismissId == null) {
        break missingId;
      }

      id = R.id.turnon_id;
      Button turnonId = (Button) ViewBinder.findChildViewById(id, rootView);
      if (turnonId == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout. Any other type gives a
      // ClassCastException instead of the missing-view error.
      return new DarkmodeBottomsheetBinding((CoordinatorLayout) rootView, dismissId, turnonId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
