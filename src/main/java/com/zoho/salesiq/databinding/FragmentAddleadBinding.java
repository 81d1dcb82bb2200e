/*
 * Gives typed access to the views of the fragment_addlead layout, a RelativeLayout root holding a
 * RecyclerView and a button row with an add button. inflate builds the tree and passes it to bind,
 * which finds the three children in order. bind returns the binding when all exist and otherwise
 * throws an exception carrying the resource name of the first missing one.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;

import unnamed.ViewBinder;

public final class FragmentAddleadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final Button addbutton;

  @NonNull
  public final LinearLayout buttonView;

  private FragmentAddleadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView RecyclerView, @NonNull Button addbutton,
      @NonNull LinearLayout buttonView) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.addbutton = addbutton;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddleadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added to it by hand after
   * inflation.
   */
  @NonNull
  public static FragmentAddleadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addlead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddleadBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // Lookups run RecyclerView, addbutton, button_view. If addbutton and button_view are both
    // absent, only addbutton is reported.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.addbutton;
      Button addbutton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (addbutton == null) {
        break missingId;
      }

      id = R.id.button_view;
      LinearLayout buttonView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (buttonView == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast requires the layout's top view
      // to be a RelativeLayout.
      return new FragmentAddleadBinding((RelativeLayout) rootView, RecyclerView, addbutton,
          buttonView);
    }
    // id holds the failed lookup's id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
