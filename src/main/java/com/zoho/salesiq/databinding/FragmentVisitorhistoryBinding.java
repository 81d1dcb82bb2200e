/*
 * Holds typed references to the views of the visitor history fragment layout: its list, nested
 * empty-state view, several progress bars and loader containers, not-found and search-empty
 * panels, and a tap-to-refresh panel. The two inflate methods create the tree from
 * fragment_visitorhistory and hand its root to bind, and bind can also be called directly on a
 * tree that is already inflated. bind checks sixteen children in a fixed order. It builds the
 * binding only when every one is present; otherwise it throws an exception that names the first
 * missing id.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentVisitorhistoryBinding {
  /**
   * Root of the tree; bind casts its argument to LinearLayout, so a root of another type fails
   * with a ClassCastException before the constructor runs.
   */
  private final LinearLayout rootView;

  public final RecyclerView RecyclerView;

  /**
   * A nested binding built from the child with id emptyView, giving access to that sub-layout's
   * own views rather than to a single view.
   */
  public final SalesIqEmptyStateBinding emptyView;

  public final FontTextView emptytext;

  public final FrameLayout frame;

  public final ProgressBar listLoader;

  public final RelativeLayout listLoaderParent;

  public final LinearLayout loadingview;

  public final FontTextView nosearchtext;

  public final FontTextView nosearchtextdescription;

  public final RelativeLayout notfound;

  public final LinearLayout novisitors;

  public final ProgressBar progress;

  public final ProgressBar rprogress;

  /**
   * Bound from id searchview_empty; among the fields here, only this one and emptyView use an id
   * that differs from the field name.
   */
  public final ImageView searchviewEmpty;

  public final RelativeLayout serachviewnocondition;

  public final LinearLayout taptorefresh;

  private FragmentVisitorhistoryBinding(LinearLayout rootView, RecyclerView RecyclerView,
      SalesIqEmptyStateBinding emptyView, FontTextView emptytext, FrameLayout frame,
      ProgressBar listLoader, RelativeLayout listLoaderParent, LinearLayout loadingview,
      FontTextView nosearchtext, FontTextView nosearchtextdescription, RelativeLayout notfound,
      LinearLayout novisitors, ProgressBar progress, ProgressBar rprogress, ImageView searchviewEmpty,
      RelativeLayout serachviewnocondition, LinearLayout taptorefresh) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.emptyView = emptyView;
    this.emptytext = emptytext;
    this.frame = frame;
    this.listLoader = listLoader;
    this.listLoaderParent = listLoaderParent;
    this.loadingview = loadingview;
    this.nosearchtext = nosearchtext;
    this.nosearchtextdescription = nosearchtextdescription;
    this.notfound = notfound;
    this.novisitors = novisitors;
    this.progress = progress;
    this.rprogress = rprogress;
    this.searchviewEmpty = searchviewEmpty;
    this.serachviewnocondition = serachviewnocondition;
    this.taptorefresh = taptorefresh;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitorhistoryBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentVisitorhistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, which bind
    // requires to be a LinearLayout. Attaching is then done separately, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visitorhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisitorhistoryBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup leaves this labelled block early and skips the return, so the constructor
    // only runs once all sixteen children are found. Every other path ends at the exception after
    // the block.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBinder.findChildViewById(R.id.emptyView, rootView);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after emptyView has passed its null check, so SalesIqEmptyStateBinding.bind
      // always receives a found view.
      SalesIqEmptyStateBinding binding_emptyView = SalesIqEmptyStateBinding.bind(emptyView);

      id = R.id.emptytext;
      FontTextView emptytext = (FontTextView) ViewBinder.findChildViewById(R.id.emptytext, rootView);
      if (emptytext == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBinder.findChildViewById(R.id.frame, rootView);
      if (frame == null) {
        break missingId;
      }

      id = R.id.listLoader;
      ProgressBar listLoader = (ProgressBar) ViewBinder.findChildViewById(R.id.listLoader, rootView);
      if (listLoader == null) {
        break missingId;
      }

      id = R.id.listLoaderParent;
      RelativeLayout listLoaderParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.listLoaderParent, rootView);
      if (listLoaderParent == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LinearLayout loadingview = (LinearLayout) ViewBinder.findChildViewById(R.id.loadingview, rootView);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.nosearchtext;
      FontTextView nosearchtext = (FontTextView) ViewBinder.findChildViewById(R.id.nosearchtext, rootView);
      if (nosearchtext == null) {
        break missingId;
      }

      id = R.id.nosearchtextdescription;
      FontTextView nosearchtextdescription = (FontTextView) ViewBinder.findChildViewById(R.id.nosearchtextdescription, rootView);
      if (nosearchtextdescription == null) {
        break missingId;
      }

      id = R.id.notfound;
      RelativeLayout notfound = (RelativeLayout) ViewBinder.findChildViewById(R.id.notfound, rootView);
      if (notfound == null) {
        break missingId;
      }

      id = R.id.novisitors;
      LinearLayout novisitors = (LinearLayout) ViewBinder.findChildViewById(R.id.novisitors, rootView);
      if (novisitors == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rprogress;
      ProgressBar rprogress = (ProgressBar) ViewBinder.findChildViewById(R.id.rprogress, rootView);
      if (rprogress == null) {
        break missingId;
      }

      id = R.id.searchview_empty;
      ImageView searchviewEmpty = (ImageView) ViewBinder.findChildViewById(R.id.searchview_empty, rootView);
      if (searchviewEmpty == null) {
        break missingId;
      }

      id = R.id.serachviewnocondition;
      RelativeLayout serachviewnocondition = (RelativeLayout) ViewBinder.findChildViewById(R.id.serachviewnocondition, rootView);
      if (serachviewnocondition == null) {
        break missingId;
      }

      id = R.id.taptorefresh;
      LinearLayout taptorefresh = (LinearLayout) ViewBinder.findChildViewById(R.id.taptorefresh, rootView);
      if (taptorefresh == null) {
        break missingId;
      }

      // The root is cast here, after all lookups have succeeded, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentVisitorhistoryBinding((LinearLayout) rootView, RecyclerView, binding_emptyView,
          emptytext, frame, listLoader, listLoaderParent, loadingview, nosearchtext,
          nosearchtextdescription, notfound, novisitors, progress, rprogress, searchviewEmpty,
          serachviewnocondition, taptorefresh);
    }
    // id holds the last value set before the break, which is the first child in lookup order that
    // was not found. If frame and progress are both missing, the message names frame, because
    // frame is looked up earlier. getResourceName converts the numeric id into its readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
