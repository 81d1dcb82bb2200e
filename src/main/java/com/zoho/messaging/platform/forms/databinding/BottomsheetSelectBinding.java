/*
 * Holds typed references to the views of the bottomsheet_select layout, whose CoordinatorLayout
 * root holds a toolbar, a ConstraintLayout, a RecyclerView and a save floating action button.
 * inflate creates the layout and hands its root to bind. bind resolves the four children by id and
 * throws if any is absent, so a returned binding always has every field set.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.messaging.platform.forms.R;

public final class BottomsheetSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectParent;

  @NonNull
  public final FloatingActionButton fabSelectSave;

  @NonNull
  public final RecyclerView recyclerViewSelect;

  @NonNull
  public final Toolbar toolbar;

  private BottomsheetSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSelectParent,
      @NonNull FloatingActionButton fabSelectSave, @NonNull RecyclerView recyclerViewSelect,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayoutSelectParent = constraintLayoutSelectParent;
    this.fabSelectSave = fabSelectSave;
    this.recyclerViewSelect = recyclerViewSelect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root, which bind
    // needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.bottomsheet_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a failed lookup the break leaves it naming the
    // missing view for the message below.
    missingId: {
      id = R.id.constraintLayout_select_parent;
      ConstraintLayout constraintLayoutSelectParent = rootView.findViewById(id);
      if (constraintLayoutSelectParent == null) {
        break missingId;
      }

      id = R.id.fab_select_save;
      FloatingActionButton fabSelectSave = rootView.findViewById(id);
      if (fabSelectSave == null) {
        break missingId;
      }

      id = R.id.recyclerView_select;
      RecyclerView recyclerViewSelect = rootView.findViewById(id);
      if (recyclerViewSelect == null) {
        break missingId;
      }

      // findViewById searches this root's subtree and returns the first view with this id, so the
      // toolbar must be unique within the layout.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new BottomsheetSelectBinding((CoordinatorLayout) rootView,
          constraintLayoutSelectParent, fabSelectSave, recyclerViewSelect, toolbar);
    }
    // The message uses the id's resource name rather than its number, so the missing view can be
    // found in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
