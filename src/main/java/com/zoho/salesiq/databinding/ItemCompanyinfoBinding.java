/*
 * Holds typed references to the views of the item_companyinfo layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * passes the root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one that ViewBinder.findChildViewById returns as null. When all are found, bind hands
 * them to the private constructor, so every public field is set once and is non-null. When one is
 * missing, bind throws a NullPointerException that names that view's resource ID.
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

public final class ItemCompanyinfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView companyDesc;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final FontTextView companyName;

  @NonNull
  public final FontTextView companyPrediction;

  /**
   * Refers to the same object as rootView, because bind assigns the root view here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout companyinfoLayout;

  @NonNull
  public final FontTextView deschead;

  @NonNull
  public final ImageView sourceLogoCb;

  @NonNull
  public final ImageView sourceLogoFb;

  @NonNull
  public final ImageView sourceLogoIn;

  @NonNull
  public final ImageView sourceLogoTwtr;

  private ItemCompanyinfoBinding(@NonNull LinearLayout rootView, @NonNull FontTextView companyDesc,
      @NonNull ImageView companyLogo, @NonNull FontTextView companyName,
      @NonNull FontTextView companyPrediction, @NonNull LinearLayout companyinfoLayout,
      @NonNull FontTextView deschead, @NonNull ImageView sourceLogoCb,
      @NonNull ImageView sourceLogoFb, @NonNull ImageView sourceLogoIn,
      @NonNull ImageView sourceLogoTwtr) {
    this.rootView = rootView;
    this.companyDesc = companyDesc;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyPrediction = companyPrediction;
    this.companyinfoLayout = companyinfoLayout;
    this.deschead = deschead;
    this.sourceLogoCb = sourceLogoCb;
    this.sourceLogoFb = sourceLogoFb;
    this.sourceLogoIn = sourceLogoIn;
    this.sourceLogoTwtr = sourceLogoTwtr;
  }

  /**
   * Returns the view that bind was given, which is also companyinfoLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemCompanyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when not attaching, so the root's layout params are
   * generated for that parent's type. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ItemCompanyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so the inflater returns the layout
    // root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_companyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyinfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID; it is reported if that view is missing.
    int id;
    // Each break leaves this block with id still set to the view that was not found. A full pass
    // returns from inside the block, so the throw below runs only after a miss.
    missingId: {
      id = R.id.company_desc;
      // A child that has this ID but a different view class fails at the cast with
      // ClassCastException, not with the missing-view message.
      FontTextView companyDesc = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (companyDesc == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      FontTextView companyName = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_prediction;
      FontTextView companyPrediction = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (companyPrediction == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, and that cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout companyinfoLayout = (LinearLayout) rootView;

      id = R.id.deschead;
      FontTextView deschead = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (deschead == null) {
        break missingId;
      }

      id = R.id.source_logo_cb;
      ImageView sourceLogoCb = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoCb == null) {
        break missingId;
      }

      id = R.id.source_logo_fb;
      ImageView sourceLogoFb = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoFb == null) {
        break missingId;
      }

      id = R.id.source_logo_in;
      ImageView sourceLogoIn = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoIn == null) {
        break missingId;
      }

      id = R.id.source_logo_twtr;
      ImageView sourceLogoTwtr = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoTwtr == null) {
        break missingId;
      }

      return new ItemCompanyinfoBinding((LinearLayout) rootView, companyDesc, companyLogo,
          companyName, companyPrediction, companyinfoLayout, deschead, sourceLogoCb, sourceLogoFb,
          sourceLogoIn, sourceLogoTwtr);
    }
    // Turns the numeric ID into its full resource name. For example, if company_desc is found but
    // company_logo is not, the message ends in id/company_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
