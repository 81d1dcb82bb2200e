/*
 * Wraps the activity_login layout in an object with one typed, final field per required view, so
 * callers reach views without their own id lookups. There are two ways to get one: inflate builds
 * the hierarchy and hands its root to bind, or bind is called directly on a hierarchy that already
 * exists. bind resolves each id under the root and then either builds the instance or throws a
 * NullPointerException naming the first id it could not find. The constructor is private and only
 * bind calls it, after every null check, so an instance never holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.SlidingCircleView;

import unnamed.ViewBinder;

public final class ActivityLoginBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores the same object in
   * parentLayout too.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final Button loginButton;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() refer to the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final SlidingCircleView slidingcircle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout tourfooter;

  @NonNull
  public final LinearLayout tourparentview;

  @NonNull
  public final LinearLayout tourview;

  @NonNull
  public final ViewPager tourviewpager;

  @NonNull
  public final LinearLayout webparentview;

  /**
   * Arguments are positional and several share a type (two Buttons, four LinearLayouts, two
   * CoordinatorLayouts), so a swapped pair here or in the call from bind still compiles but wires
   * fields to the wrong views.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull View dividerTop, @NonNull Button loginButton,
      @NonNull CoordinatorLayout parentLayout, @NonNull Button signupButton,
      @NonNull SlidingCircleView slidingcircle, @NonNull Toolbar toolbar,
      @NonNull LinearLayout tourfooter, @NonNull LinearLayout tourparentview,
      @NonNull LinearLayout tourview, @NonNull ViewPager tourviewpager,
      @NonNull LinearLayout webparentview) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.dividerTop = dividerTop;
    this.loginButton = loginButton;
    this.parentLayout = parentLayout;
    this.signupButton = signupButton;
    this.slidingcircle = slidingcircle;
    this.toolbar = toolbar;
    this.tourfooter = tourfooter;
    this.tourparentview = tourparentview;
    this.tourview = tourview;
    this.tourviewpager = tourviewpager;
    this.webparentview = webparentview;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a given parent only supplies layout params, and attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id of the first missing view so the error can name it.
    int id;
    // Any failed check breaks out of this block to the throw below; only the return inside it
    // avoids that. Lookups run in alphabetical id order, so when several views are missing the
    // message names the alphabetically first. Example: bottomSheet found, dividerTop null, so id
    // still holds R.id.dividerTop at the break and that name is reported.
    missingId: {
      id = R.id.bottomSheet;
      // The cast runs before the null check, so a view with this id but another class throws
      // ClassCastException instead of the named error.
      RelativeLayout bottomSheet = (RelativeLayout) ViewBinder.findChildViewById(R.id.bottomSheet, rootView);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBinder.findChildViewById(R.id.dividerTop, rootView);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) ViewBinder.findChildViewById(R.id.loginButton, rootView);
      if (loginButton == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException when bind gets a view that is not a
      // CoordinatorLayout, before the remaining ids are checked.
      CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

      id = R.id.signupButton;
      Button signupButton = (Button) ViewBinder.findChildViewById(R.id.signupButton, rootView);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.slidingcircle;
      SlidingCircleView slidingcircle = (SlidingCircleView) ViewBinder.findChildViewById(R.id.slidingcircle, rootView);
      if (slidingcircle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tourfooter;
      LinearLayout tourfooter = (LinearLayout) ViewBinder.findChildViewById(R.id.tourfooter, rootView);
      if (tourfooter == null) {
        break missingId;
      }

      id = R.id.tourparentview;
      LinearLayout tourparentview = (LinearLayout) ViewBinder.findChildViewById(R.id.tourparentview, rootView);
      if (tourparentview == null) {
        break missingId;
      }

      id = R.id.tourview;
      LinearLayout tourview = (LinearLayout) ViewBinder.findChildViewById(R.id.tourview, rootView);
      if (tourview == null) {
        break missingId;
      }

      id = R.id.tourviewpager;
      ViewPager tourviewpager = (ViewPager) ViewBinder.findChildViewById(R.id.tourviewpager, rootView);
      if (tourviewpager == null) {
        break missingId;
      }

      id = R.id.webparentview;
      LinearLayout webparentview = (LinearLayout) ViewBinder.findChildViewById(R.id.webparentview, rootView);
      if (webparentview == null) {
        break missingId;
      }

      return new ActivityLoginBinding((CoordinatorLayout) rootView, bottomSheet, dividerTop,
          loginButton, parentLayout, signupButton, slidingcircle, toolbar, tourfooter,
          tourparentview, tourview, tourviewpager, webparentview);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
