/*
 * Holds typed references to the views of the generic_filter_bottom_sheet layout: a
 * CoordinatorLayout root, with a LinearLayout bar, two ComposeView hosts and a FrameLayout for the
 * sheet content found under it. inflate and bind follow a lookup-or-throw path: each child is
 * found by ID, and the first one missing ends bind with a NullPointerException naming it.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class GenericFilterBottomSheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ComposeView bottomBarComposeView;

  @NonNull
  public final ComposeView composeView;

  /**
   * The same object as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final FrameLayout sheetContent;

  private GenericFilterBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ComposeView bottomBarComposeView,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull FrameLayout sheetContent) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarComposeView = bottomBarComposeView;
    this.composeView = composeView;
    this.rootCoordinator = rootCoordinator;
    this.sheetContent = sheetContent;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs before the tree has a parent; the parent, if given,
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.generic_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericFilterBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the view that was actually missing.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_compose_view;
      ComposeView bottomBarComposeView = (ComposeView) ViewBinder.findChildViewById(id, rootView);
      if (bottomBarComposeView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBinder.findChildViewById(id, rootView);
      if (composeView == null) {
        break missingId;
      }

      // The root is used as rootCoordinator with no lookup, so it can never be reported missing; a
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.sheetContent;
      FrameLayout sheetContent = (FrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (sheetContent == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as rootCoordinator, so
      // both refer to one view.
      return new GenericFilterBottomSheetBinding((CoordinatorLayout) rootView, bottomBar,
          bottomBarComposeView, composeView, rootCoordinator, sheetContent);
    }
    // Reached only by a break, so id always holds the ID of the failed lookup, and bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
