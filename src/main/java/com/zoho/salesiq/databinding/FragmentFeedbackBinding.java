/*
 * Binds the fragment_feedback layout, whose LinearLayout root holds one required FontEditText
 * exposed as editnotes. inflate inflates the layout and passes the root to bind, which either
 * returns a binding holding that view or throws when the view is absent.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontEditText;

import unnamed.ViewBinder;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText editnotes;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FontEditText editnotes) {
    this.rootView = rootView;
    this.editnotes = editnotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The ID is fixed, so a failed lookup
    // is reported at once using R.id.editnotes.
    FontEditText editnotes = (FontEditText) ViewBinder.findChildViewById(R.id.editnotes, rootView);
    if (editnotes == null) {
      String missingId = rootView.getResources().getResourceName(R.id.editnotes);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout. Any other root class fails this cast with
    // ClassCastException.
    return new FragmentFeedbackBinding((LinearLayout) rootView, editnotes);
  }
}
