/*
 * Wraps the views of the operator_language_bottomsheet layout in one object. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * ID, in field order, and stores it in a final field. The first missing view stops the work with a
 * NullPointerException that names its resource. The root view backs both getRoot and
 * longpressCoordinator.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

/**
 * Holds only view references and adds no listeners or state of its own, so the fields stay valid
 * for as long as the tree they came from is in use.
 */
public final class OperatorLanguageBottomsheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomsheetParent;

  @NonNull
  public final RecyclerView bottomsheetRecyclerview;

  @NonNull
  public final Toolbar bottomsheetToolbar;

  @NonNull
  public final LinearLayout bottomsheetemptyview;

  /**
   * This is the same object as the root. bind casts the root instead of searching for a child, so
   * this field and getRoot return one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout longpressCoordinator;

  @NonNull
  public final FontTextView nosearchtext;

  @NonNull
  public final FontTextView nosearchtextdescription;

  @NonNull
  public final ImageView searchviewEmpty;

  @NonNull
  public final RelativeLayout serachviewnocondition;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private OperatorLanguageBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomsheetParent, @NonNull RecyclerView bottomsheetRecyclerview,
      @NonNull Toolbar bottomsheetToolbar, @NonNull LinearLayout bottomsheetemptyview,
      @NonNull CoordinatorLayout longpressCoordinator, @NonNull FontTextView nosearchtext,
      @NonNull FontTextView nosearchtextdescription, @NonNull ImageView searchviewEmpty,
      @NonNull RelativeLayout serachviewnocondition) {
    this.rootView = rootView;
    this.bottomsheetParent = bottomsheetParent;
    this.bottomsheetRecyclerview = bottomsheetRecyclerview;
    this.bottomsheetToolbar = bottomsheetToolbar;
    this.bottomsheetemptyview = bottomsheetemptyview;
    this.longpressCoordinator = longpressCoordinator;
    this.nosearchtext = nosearchtext;
    this.nosearchtextdescription = nosearchtextdescription;
    this.searchviewEmpty = searchviewEmpty;
    this.serachviewnocondition = serachviewnocondition;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorLanguageBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorLanguageBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent, when given, then only
    // supplies layout parameters, and the call returns the layout's own root rather than the
    // parent. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.operator_language_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorLanguageBottomsheetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so the error path after the block can name the
    // exact view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, and a full run returns from inside it,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.bottomsheet_parent;
      RelativeLayout bottomsheetParent = ViewBinder.findChildView(R.id.bottomsheet_parent, rootView);
      if (bottomsheetParent == null) {
        break missingId;
      }

      id = R.id.bottomsheet_recyclerview;
      RecyclerView bottomsheetRecyclerview = ViewBinder.findChildView(R.id.bottomsheet_recyclerview, rootView);
      if (bottomsheetRecyclerview == null) {
        break missingId;
      }

      id = R.id.bottomsheet_toolbar;
      Toolbar bottomsheetToolbar = ViewBinder.findChildView(R.id.bottomsheet_toolbar, rootView);
      if (bottomsheetToolbar == null) {
        break missingId;
      }

      id = R.id.bottomsheetemptyview;
      LinearLayout bottomsheetemptyview = ViewBinder.findChildView(R.id.bottomsheetemptyview, rootView);
      if (bottomsheetemptyview == null) {
        break missingId;
      }

      // The root needs no lookup and no update to id. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      CoordinatorLayout longpressCoordinator = (CoordinatorLayout) rootView;

      id = R.id.nosearchtext;
      FontTextView nosearchtext = ViewBinder.findChildView(R.id.nosearchtext, rootView);
      if (nosearchtext == null) {
        break missingId;
      }

      id = R.id.nosearchtextdescription;
      FontTextView nosearchtextdescription = ViewBinder.findChildView(R.id.nosearchtextdescription, rootView);
      if (nosearchtextdescription == null) {
        break missingId;
      }

      id = R.id.searchview_empty;
      ImageView searchviewEmpty = ViewBinder.findChildView(R.id.searchview_empty, rootView);
      if (searchviewEmpty == null) {
        break missingId;
      }

      id = R.id.serachviewnocondition;
      RelativeLayout serachviewnocondition = ViewBinder.findChildView(R.id.serachviewnocondition, rootView);
      if (serachviewnocondition == null) {
        break missingId;
      }

      return new OperatorLanguageBottomsheetBinding((CoordinatorLayout) rootView, bottomsheetParent,
          bottomsheetRecyclerview, bottomsheetToolbar, bottomsheetemptyview, longpressCoordinator,
          nosearchtext, nosearchtextdescription, searchviewEmpty, serachviewnocondition);
    }
    // For example, if bottomsheet_toolbar is absent, id still holds R.id.bottomsheet_toolbar. The
    // message then ends with a resource name of the form package:id/bottomsheet_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
