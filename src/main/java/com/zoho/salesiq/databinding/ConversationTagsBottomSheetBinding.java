/*
 * Binds the conversation_tags_bottom_sheet layout, whose root is a CoordinatorLayout holding a
 * ComposeView, a RelativeLayout with an ImageView, and a FrameLayout. inflate builds the view tree
 * and passes its root to bind. bind finds the four children by ID in field order and throws on the
 * first missing one. rootCoordinator is the root itself, so it and getRoot return the same object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class ConversationTagsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RelativeLayout fab;

  @NonNull
  public final ImageView fabIcon;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final FrameLayout sheetContent;

  /**
   * Called only from bind once all lookups have succeeded; rootView and rootCoordinator are passed
   * the same instance.
   */
  private ConversationTagsBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull RelativeLayout fab,
      @NonNull ImageView fabIcon, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull FrameLayout sheetContent) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fab = fab;
    this.fabIcon = fabIcon;
    this.rootCoordinator = rootCoordinator;
    this.sheetContent = sheetContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationTagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationTagsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only provides layout params; the root
    // is attached afterwards, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_tags_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationTagsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when one returns null and breaks out here, the code
    // after the block reports the right view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBinder.findChildViewById(id, rootView);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fab;
      RelativeLayout fab = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabIcon;
      ImageView fabIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (fabIcon == null) {
        break missingId;
      }

      // No lookup is needed because the coordinator is the root; a root of any other type throws
      // ClassCastException at this cast.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.sheetContent;
      FrameLayout sheetContent = (FrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (sheetContent == null) {
        break missingId;
      }

      return new ConversationTagsBottomSheetBinding((CoordinatorLayout) rootView, composeView,
          fab, fabIcon, rootCoordinator, sheetContent);
    }
    // For instance, a layout lacking fabIcon stops the search there, so sheetContent is never
    // checked and the message names fabIcon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
