/*
 * Wraps the fragment_createticket layout, whose root is a LinearLayout, and exposes three child
 * views: a RecyclerView, a Button and a nested LinearLayout. inflate hands the inflated root to
 * bind. bind looks up the three views in order and builds the binding only when all are present;
 * otherwise it throws with the name of the first absent ID.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentCreateticketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its RecyclerView type. In expression contexts inside this class
   * the simple name RecyclerView denotes the variable, so static members of the RecyclerView class
   * must be reached through the qualified class name.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final Button addbutton;

  @NonNull
  public final LinearLayout buttonView;

  private FragmentCreateticketBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull Button addbutton,
      @NonNull LinearLayout buttonView) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.addbutton = addbutton;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateticketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_createticket, parent, false);
    // Needs a non-null parent when attachToParent is true. The root is added here rather than by
    // inflate so that bind still receives the LinearLayout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateticketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If both RecyclerView and addbutton are absent, only R.id.RecyclerView is reported, because
      // the block is left at the first lookup.
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(R.id.RecyclerView, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.addbutton;
      Button addbutton = (Button) ViewBinder.findChildViewById(R.id.addbutton, rootView);
      if (addbutton == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = (LinearLayout) ViewBinder.findChildViewById(R.id.button_view, rootView);
      if (buttonView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that class. Any other
      // root throws ClassCastException once the three lookups succeed.
      return new FragmentCreateticketBinding((LinearLayout) rootView, RecyclerView, addbutton,
          buttonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
