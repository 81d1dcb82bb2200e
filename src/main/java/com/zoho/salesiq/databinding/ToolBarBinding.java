/*
 * Wraps the tool_bar layout: a LinearLayout root whose children include two toolbars, an edit
 * field, a spinner and several banner and call status views. bind looks up fifteen children by id
 * in a fixed order, and toolbarLayout is the root itself. Every lookup is required: the first null
 * result ends the labeled block and the method throws a NullPointerException naming that id, so
 * later lookups never run. inflate builds the tree, attaches it to parent when asked, and always
 * goes through bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.customview.spinner.AppCompatSpinner;

import unnamed.ViewBinder;

public final class ToolBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerCalView;

  @NonNull
  public final FontTextView bannerCalltext;

  @NonNull
  public final ConstraintLayout bannerNetworkView;

  @NonNull
  public final ProgressBar bannerProgress;

  @NonNull
  public final FontTextView bannerTimetext;

  @NonNull
  public final FontTextView bannertext;

  @NonNull
  public final RelativeLayout bannerview;

  /**
   * This field is held as a plain View, so any view type at batch_icon will bind, but callers get
   * no type-specific methods without a cast.
   */
  @NonNull
  public final View batchIcon;

  @NonNull
  public final LinearLayout callStatusView;

  @NonNull
  public final ImageView connectingIcon;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final RelativeLayout toolBarParent;

  /**
   * This is separate from searchToolbar; each is found by its own id and neither is optional.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontEditText toolbarEt;

  /**
   * This is the same object that getRootView returns, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final AppCompatSpinner toolbarSpinner;

  /**
   * Takes the root plus sixteen child references in field declaration order. Being private, it is
   * called only from bind, so every field is non-null once an instance exists.
   */
  private ToolBarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerCalView, @NonNull FontTextView bannerCalltext,
      @NonNull ConstraintLayout bannerNetworkView, @NonNull ProgressBar bannerProgress,
      @NonNull FontTextView bannerTimetext, @NonNull FontTextView bannertext,
      @NonNull RelativeLayout bannerview, @NonNull View batchIcon,
      @NonNull LinearLayout callStatusView, @NonNull ImageView connectingIcon,
      @NonNull Toolbar searchToolbar, @NonNull RelativeLayout toolBarParent,
      @NonNull Toolbar toolbar, @NonNull FontEditText toolbarEt,
      @NonNull LinearLayout toolbarLayout, @NonNull AppCompatSpinner toolbarSpinner) {
    this.rootView = rootView;
    this.bannerCalView = bannerCalView;
    this.bannerCalltext = bannerCalltext;
    this.bannerNetworkView = bannerNetworkView;
    this.bannerProgress = bannerProgress;
    this.bannerTimetext = bannerTimetext;
    this.bannertext = bannertext;
    this.bannerview = bannerview;
    this.batchIcon = batchIcon;
    this.callStatusView = callStatusView;
    this.connectingIcon = connectingIcon;
    this.searchToolbar = searchToolbar;
    this.toolBarParent = toolBarParent;
    this.toolbar = toolbar;
    this.toolbarEt = toolbarEt;
    this.toolbarLayout = toolbarLayout;
    this.toolbarSpinner = toolbarSpinner;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the root by hand keeps layout params from
    // parent while attachment follows the flag. A null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_cal_view;
      RelativeLayout bannerCalView = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (bannerCalView == null) {
        break missingId;
      }

      id = R.id.banner_calltext;
      FontTextView bannerCalltext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (bannerCalltext == null) {
        break missingId;
      }

      id = R.id.banner_network_view;
      ConstraintLayout bannerNetworkView =
          (ConstraintLayout) ViewBinder.findChildViewById(id, rootView);
      if (bannerNetworkView == null) {
        break missingId;
      }

      id = R.id.banner_progress;
      ProgressBar bannerProgress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (bannerProgress == null) {
        break missingId;
      }

      id = R.id.banner_timetext;
      FontTextView bannerTimetext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (bannerTimetext == null) {
        break missingId;
      }

      id = R.id.bannertext;
      FontTextView bannertext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (bannertext == null) {
        break missingId;
      }

      id = R.id.bannerview;
      RelativeLayout bannerview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (bannerview == null) {
        break missingId;
      }

      id = R.id.batch_icon;
      // There is no cast here because the field is typed View; a missing batch_icon still fails
      // the same way as the other lookups.
      View batchIcon = ViewBinder.findChildViewById(id, rootView);
      if (batchIcon == null) {
        break missingId;
      }

      id = R.id.callStatusView;
      LinearLayout callStatusView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (callStatusView == null) {
        break missingId;
      }

      id = R.id.connecting_icon;
      ImageView connectingIcon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (connectingIcon == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = (Toolbar) ViewBinder.findChildViewById(id, rootView);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.tool_bar_parent;
      RelativeLayout toolBarParent = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (toolBarParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_et;
      FontEditText toolbarEt = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (toolbarEt == null) {
        break missingId;
      }

      // This is read from rootView directly, so it adds no failure point beyond the cast to
      // LinearLayout.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.toolbar_spinner;
      AppCompatSpinner toolbarSpinner =
          (AppCompatSpinner) ViewBinder.findChildViewById(id, rootView);
      if (toolbarSpinner == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Several
      // parameters share a type, such as the three FontTextView banner texts or the two Toolbar
      // fields, so a swap would still compile but bind the wrong views.
      return new ToolBarBinding((LinearLayout) rootView, bannerCalView, bannerCalltext,
          bannerNetworkView, bannerProgress, bannerTimetext, bannertext, bannerview, batchIcon,
          callStatusView, connectingIcon, searchToolbar, toolBarParent, toolbar, toolbarEt,
          toolbarLayout, toolbarSpinner);
    }
    // With fifteen lookups, this message is how to tell which id the layout lacks. For example, if
    // both toolbar and toolbar_spinner are missing, id holds R.id.toolbar because that lookup runs
    // and breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
