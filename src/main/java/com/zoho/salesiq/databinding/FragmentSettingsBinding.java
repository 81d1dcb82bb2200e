/*
 * Holds typed references to thirteen views under the ScrollView root of
 * R.layout.fragment_settings, including a ComposeView and a RecyclerView. The inflate overloads
 * inflate the layout and call bind. bind resolves each id in declaration order and constructs the
 * binding only once all thirteen are present. A missing id ends the search at once and raises
 * NullPointerException with that id's resource name. So a caller holding an instance can use every
 * field without null checks.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentSettingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrowStatus;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final RelativeLayout profileview;

  @NonNull
  public final RecyclerView scrollableview;

  @NonNull
  public final LinearLayout signout;

  @NonNull
  public final ImageView signouticon;

  @NonNull
  public final FontTextView signouttext;

  @NonNull
  public final FontTextView status;

  @NonNull
  public final ImageView statusDot;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final FontTextView userName;

  /**
   * Assigns the thirteen views as given. Their non-null guarantee comes from bind, the only
   * caller, which returns before this point if any lookup fails.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView arrowStatus,
      @NonNull ComposeView composeView, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull RelativeLayout profileview, @NonNull RecyclerView scrollableview,
      @NonNull LinearLayout signout, @NonNull ImageView signouticon,
      @NonNull FontTextView signouttext, @NonNull FontTextView status,
      @NonNull ImageView statusDot, @NonNull ImageView userImage,
      @NonNull FontTextView userName) {
    this.rootView = rootView;
    this.arrowStatus = arrowStatus;
    this.composeView = composeView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.profileview = profileview;
    this.scrollableview = scrollableview;
    this.signout = signout;
    this.signouticon = signouticon;
    this.signouttext = signouttext;
    this.status = status;
    this.statusDot = statusDot;
    this.userImage = userImage;
    this.userName = userName;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The returned root has no container layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below with addView. That keeps the returned
    // root the inflated ScrollView, and it means attachToParent true with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids in snake_case map to camelCase locals, so R.id.arrow_status fills arrowStatus
      // and R.id.user_name fills userName. Assigning id before each lookup lets the error after
      // the block name the exact view that was absent.
      id = R.id.arrow_status;
      ImageView arrowStatus = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (arrowStatus == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBinder.findChildViewById(id, rootView);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.profileview;
      RelativeLayout profileview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (profileview == null) {
        break missingId;
      }

      id = R.id.scrollableview;
      // The cast only checks the Java type; it does not configure the list. Any adapter or layout
      // manager has to be supplied by the caller through this field.
      RecyclerView scrollableview = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (scrollableview == null) {
        break missingId;
      }

      id = R.id.signout;
      LinearLayout signout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (signout == null) {
        break missingId;
      }

      id = R.id.signouticon;
      ImageView signouticon = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (signouticon == null) {
        break missingId;
      }

      id = R.id.signouttext;
      FontTextView signouttext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (signouttext == null) {
        break missingId;
      }

      id = R.id.status;
      FontTextView status = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_dot;
      ImageView statusDot = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      FontTextView userName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (userName == null) {
        break missingId;
      }

      // Only reached when no break fired, so all twelve child locals are non-null here. The root
      // itself is not checked, and the cast fails if it is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, arrowStatus, composeView, ll1, ll2,
          profileview, scrollableview, signout, signouticon, signouttext, status, statusDot,
          userImage, userName);
    }
    // id holds the last id tried, which is the one whose lookup returned null, and getResourceName
    // expands it into a readable name.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
