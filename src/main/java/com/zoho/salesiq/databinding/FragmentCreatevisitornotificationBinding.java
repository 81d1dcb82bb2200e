/*
 * Binds the fragment_createvisitornotification layout: a LinearLayout root holding two
 * RecyclerView and two LinearLayout children, which become public fields. inflate inflates the
 * layout and passes its root to bind. bind finds the four views by ID in a fixed order and builds
 * the binding only if every one exists; otherwise it throws, naming the first ID that was not
 * found.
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

public final class FragmentCreatevisitornotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final LinearLayout filterview;

  /**
   * A second list, separate from the RecyclerView field. Each is looked up independently, so the
   * layout must hold both, each under its own ID.
   */
  @NonNull
  public final RecyclerView optionsrecyclerview;

  @NonNull
  public final LinearLayout optionsview;

  private FragmentCreatevisitornotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull LinearLayout filterview,
      @NonNull RecyclerView optionsrecyclerview, @NonNull LinearLayout optionsview) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.filterview = filterview;
    this.optionsrecyclerview = optionsrecyclerview;
    this.optionsview = optionsview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatevisitornotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatevisitornotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_createvisitornotification, parent, false);
    // parent must be non-null here. Attaching by hand keeps the returned view the LinearLayout
    // root that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatevisitornotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the ID that failed. For example, with
    // RecyclerView and filterview present but optionsrecyclerview absent, the block exits after
    // the third lookup and optionsview is never searched for.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.filterview;
      LinearLayout filterview = (LinearLayout) ViewBinder.findChildViewById(R.id.filterview, rootView);
      if (filterview == null) {
        break missingId;
      }

      id = R.id.optionsrecyclerview;
      RecyclerView optionsrecyclerview = (RecyclerView) ViewBinder.findChildViewById(R.id.optionsrecyclerview, rootView);
      if (optionsrecyclerview == null) {
        break missingId;
      }

      id = R.id.optionsview;
      LinearLayout optionsview = (LinearLayout) ViewBinder.findChildViewById(R.id.optionsview, rootView);
      if (optionsview == null) {
        break missingId;
      }

      // Only reached after all four lookups return views. The root must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new FragmentCreatevisitornotificationBinding((LinearLayout) rootView, RecyclerView,
          filterview, optionsrecyclerview, optionsview);
    }
    // getResourceName turns the int into a package:id/entry string, so the message reads like
    // "...:id/optionsrecyclerview" in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
