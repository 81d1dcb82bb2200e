/*
 * Binds the sales_iq_empty_state layout, which offers an empty-state group, a heading, a
 * description, an image and a loader inside a ConstraintLayout root. bind searches the five
 * children in field order and throws a NullPointerException naming the first one missing. The root
 * becomes both getRoot and emptystateparent.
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
import androidx.constraintlayout.widget.Group;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class SalesIqEmptyStateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group emptystate;

  @NonNull
  public final FontTextView emptystatedescription;

  @NonNull
  public final FontTextView emptystatehead;

  @NonNull
  public final ImageView emptystateimage;

  @NonNull
  public final ProgressBar emptystateloader;

  @NonNull
  public final ConstraintLayout emptystateparent;

  private SalesIqEmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptystate,
      @NonNull FontTextView emptystatedescription, @NonNull FontTextView emptystatehead,
      @NonNull ImageView emptystateimage, @NonNull ProgressBar emptystateloader,
      @NonNull ConstraintLayout emptystateparent) {
    this.rootView = rootView;
    this.emptystate = emptystate;
    this.emptystatedescription = emptystatedescription;
    this.emptystatehead = emptystatehead;
    this.emptystateimage = emptystateimage;
    this.emptystateloader = emptystateloader;
    this.emptystateparent = emptystateparent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesIqEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesIqEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sales_iq_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesIqEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptystate;
      // The Group is searched first. If it is missing, the text, image and loader lookups never
      // run.
      Group emptystate = ViewBinder.findChildView(R.id.emptystate, rootView);
      if (emptystate == null) {
        break missingId;
      }

      id = R.id.emptystatedescription;
      FontTextView emptystatedescription = ViewBinder.findChildView(R.id.emptystatedescription, rootView);
      if (emptystatedescription == null) {
        break missingId;
      }

      id = R.id.emptystatehead;
      FontTextView emptystatehead = ViewBinder.findChildView(R.id.emptystatehead, rootView);
      if (emptystatehead == null) {
        break missingId;
      }

      id = R.id.emptystateimage;
      ImageView emptystateimage = ViewBinder.findChildView(R.id.emptystateimage, rootView);
      if (emptystateimage == null) {
        break missingId;
      }

      id = R.id.emptystateloader;
      ProgressBar emptystateloader = ViewBinder.findChildView(R.id.emptystateloader, rootView);
      if (emptystateloader == null) {
        break missingId;
      }

      // Reusing the root needs no lookup, so id is left at R.id.emptystateloader. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout emptystateparent = (ConstraintLayout) rootView;

      return new SalesIqEmptyStateBinding((ConstraintLayout) rootView, emptystate,
          emptystatedescription, emptystatehead, emptystateimage, emptystateloader, emptystateparent
          );
    }
    // For example, if emptystateimage is absent, id holds R.id.emptystateimage. The message then
    // names a resource of the form package:id/emptystateimage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
