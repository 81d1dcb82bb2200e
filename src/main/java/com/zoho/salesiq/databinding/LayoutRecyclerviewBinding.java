/*
 * Binds the layout_recyclerview layout, a LinearLayout root holding one RecyclerView, to a holder
 * whose single field is named RecyclerView. inflate creates the tree and calls bind, which throws
 * a NullPointerException naming that id if the child is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  private LayoutRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Otherwise the parent only supplies layout
   * params for the inflated root.
   */
  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view.
    int id;
    missingId: {
      RecyclerView RecyclerView;
      id = R.id.RecyclerView;
      RecyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind is handed a LinearLayout.
      return new LayoutRecyclerviewBinding((LinearLayout) rootView, RecyclerView);
    }
    // Only one required id exists, so the message here names R.id.RecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
