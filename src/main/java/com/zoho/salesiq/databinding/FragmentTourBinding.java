/*
 * Binds the layout R.layout.fragment_tour and keeps its LinearLayout root plus two FontTextViews
 * and one ImageView as typed fields. inflate produces the view tree and bind resolves the three
 * ids in order. bind returns a binding only when all three are found and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentTourBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tourdesc;

  @NonNull
  public final FontTextView tourheading;

  @NonNull
  public final ImageView tourimage;

  private FragmentTourBinding(@NonNull LinearLayout rootView, @NonNull FontTextView tourdesc,
      @NonNull FontTextView tourheading, @NonNull ImageView tourimage) {
    this.rootView = rootView;
    this.tourdesc = tourdesc;
    this.tourheading = tourheading;
    this.tourimage = tourimage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. When attachToParent is true the root is added below with
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tourdesc;
      FontTextView tourdesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (tourdesc == null) {
        break missingId;
      }

      id = R.id.tourheading;
      FontTextView tourheading = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (tourheading == null) {
        break missingId;
      }

      id = R.id.tourimage;
      ImageView tourimage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (tourimage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root is cast rather than looked up, so
      // a non-LinearLayout root throws ClassCastException.
      return new FragmentTourBinding((LinearLayout) rootView, tourdesc, tourheading, tourimage);
    }
    // After a break, id holds the last id assigned, which is the one not found. For example, a
    // missing tourimage yields its resource name in the message.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
