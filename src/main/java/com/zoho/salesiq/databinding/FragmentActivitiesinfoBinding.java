/*
 * Gives typed access to the views of the fragment_activitiesinfo layout, whose root is a
 * NestedScrollView. The root holds a RecyclerView, a loading view with a progress bar, and several
 * containers and text views. Both inflate overloads create the tree and hand it to bind. bind
 * looks up nine child ids one after another and, when all are present, passes them to the private
 * constructor in that same order. The first id that comes back null ends the lookups and is named
 * in the exception, so a binding never holds an absent view.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentActivitiesinfoBinding implements ViewBinding {
  /**
   * The layout's top view must be a NestedScrollView, because bind casts the root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field shares its name with its type. Inside bind the local of that name is what the null
   * check tests, not the class.
   */
  @NonNull
  public final RecyclerView RecyclerView;

  @NonNull
  public final LinearLayout loadingview;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout tophide;

  @NonNull
  public final RelativeLayout toppagesdivider;

  @NonNull
  public final FontTextView toppageshead;

  @NonNull
  public final LinearLayout toppageslayout;

  @NonNull
  public final FontTextView toppagesvisits;

  @NonNull
  public final RelativeLayout toppagetext;

  /**
   * The parameter order matches the lookup order in bind, and each argument is stored as given.
   */
  private FragmentActivitiesinfoBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView RecyclerView, @NonNull LinearLayout loadingview,
      @NonNull ProgressBar progress, @NonNull LinearLayout tophide,
      @NonNull RelativeLayout toppagesdivider, @NonNull FontTextView toppageshead,
      @NonNull LinearLayout toppageslayout, @NonNull FontTextView toppagesvisits,
      @NonNull RelativeLayout toppagetext) {
    this.rootView = rootView;
    this.RecyclerView = RecyclerView;
    this.loadingview = loadingview;
    this.progress = progress;
    this.tophide = tophide;
    this.toppagesdivider = toppagesdivider;
    this.toppageshead = toppageshead;
    this.toppageslayout = toppageslayout;
    this.toppagesvisits = toppagesvisits;
    this.toppagetext = toppagetext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false. With true, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentActivitiesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activitiesinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesinfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // Example: if only toppageshead is absent, five lookups pass and the sixth returns null. id is
    // then toppageshead, and the exception names it. toppageslayout, toppagesvisits and
    // toppagetext are never checked.
    missingId: {
      id = R.id.RecyclerView;
      RecyclerView RecyclerView = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (RecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LinearLayout loadingview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tophide;
      LinearLayout tophide = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (tophide == null) {
        break missingId;
      }

      id = R.id.toppagesdivider;
      RelativeLayout toppagesdivider = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (toppagesdivider == null) {
        break missingId;
      }

      id = R.id.toppageshead;
      FontTextView toppageshead = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (toppageshead == null) {
        break missingId;
      }

      id = R.id.toppageslayout;
      LinearLayout toppageslayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (toppageslayout == null) {
        break missingId;
      }

      id = R.id.toppagesvisits;
      FontTextView toppagesvisits = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (toppagesvisits == null) {
        break missingId;
      }

      id = R.id.toppagetext;
      RelativeLayout toppagetext = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (toppagetext == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view, so every field is non-null.
      return new FragmentActivitiesinfoBinding((NestedScrollView) rootView, RecyclerView,
          loadingview, progress, tophide, toppagesdivider, toppageshead, toppageslayout,
          toppagesvisits, toppagetext);
    }
    // id is the id of the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
