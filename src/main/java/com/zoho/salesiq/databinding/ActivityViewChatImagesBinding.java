/*
 * Wraps the activity_view_chat_images layout in typed references to its LinearLayout root, a
 * CustomViewPager, a RelativeLayout container and a Toolbar. Both inflate overloads end in bind,
 * which looks up the three children by id and throws a NullPointerException naming the first one
 * it cannot find. The private constructor means every instance comes from a successful bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.R;
import com.zoho.salesiq.presentation.common.customviews.CustomViewPager;

import unnamed.ViewBinder;

public final class ActivityViewChatImagesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager imagepager;

  @NonNull
  public final RelativeLayout pagerContainer;

  @NonNull
  public final Toolbar pagerToolBar;

  /**
   * Holds the three children and the root exactly as bind resolved them; none of the fields change
   * afterwards.
   */
  private ActivityViewChatImagesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager imagepager, @NonNull RelativeLayout pagerContainer,
      @NonNull Toolbar pagerToolBar) {
    this.rootView = rootView;
    this.imagepager = imagepager;
    this.pagerContainer = pagerContainer;
    this.pagerToolBar = pagerToolBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewChatImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. A true attachToParent adds the root
   * through addView, so the parent must not be null in that case.
   */
  @NonNull
  public static ActivityViewChatImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_chat_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewChatImagesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The pager is looked up first, then the container, then the toolbar. The first null lookup
    // ends the block with id set to that view's id, so only one missing view is reported per call.
    missingId: {
      id = R.id.imagepager;
      CustomViewPager imagepager = (CustomViewPager) ViewBinder.findChildView(R.id.imagepager, rootView);
      if (imagepager == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      RelativeLayout pagerContainer = (RelativeLayout) ViewBinder.findChildView(R.id.pagerContainer, rootView);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.pagerToolBar;
      Toolbar pagerToolBar = (Toolbar) ViewBinder.findChildView(R.id.pagerToolBar, rootView);
      if (pagerToolBar == null) {
        break missingId;
      }

      // Casting the root needs a LinearLayout. Another root class throws ClassCastException even
      // though all three children were found.
      return new ActivityViewChatImagesBinding((LinearLayout) rootView, imagepager, pagerContainer,
          pagerToolBar);
    }
    // For a missing pagerToolBar, the message ends in id/pagerToolBar, taken from the resource
    // table rather than the Java field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
