/*
 * Gathers the nine child views of the item_clearbit_vinfo layout into final fields: four source
 * logo images, a visitor logo, three visitor text views and a LinearLayout with id
 * visitor_bio_layout. The inflate overloads create the layout and pass its root to bind. bind
 * resolves all nine views by id in a fixed order and returns an instance only if none is missing.
 * The bio text view and the bio layout are separate fields, so callers can reach either one.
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

public final class ItemClearbitVinfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four source logo views share the ImageView type. Each is matched to its own id in bind, so
   * the constructor argument order decides which field holds which logo.
   */
  @NonNull
  public final ImageView sourceLogoFb;

  @NonNull
  public final ImageView sourceLogoGithub;

  @NonNull
  public final ImageView sourceLogoIn;

  @NonNull
  public final ImageView sourceLogoTwtr;

  @NonNull
  public final FontTextView visitorBio;

  @NonNull
  public final LinearLayout visitorBioLayout;

  @NonNull
  public final FontTextView visitorEmp;

  @NonNull
  public final ImageView visitorLogo;

  @NonNull
  public final FontTextView visitorTitle;

  private ItemClearbitVinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sourceLogoFb, @NonNull ImageView sourceLogoGithub,
      @NonNull ImageView sourceLogoIn, @NonNull ImageView sourceLogoTwtr,
      @NonNull FontTextView visitorBio, @NonNull LinearLayout visitorBioLayout,
      @NonNull FontTextView visitorEmp, @NonNull ImageView visitorLogo,
      @NonNull FontTextView visitorTitle) {
    this.rootView = rootView;
    this.sourceLogoFb = sourceLogoFb;
    this.sourceLogoGithub = sourceLogoGithub;
    this.sourceLogoIn = sourceLogoIn;
    this.sourceLogoTwtr = sourceLogoTwtr;
    this.visitorBio = visitorBio;
    this.visitorBioLayout = visitorBioLayout;
    this.visitorEmp = visitorEmp;
    this.visitorLogo = visitorLogo;
    this.visitorTitle = visitorTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClearbitVinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClearbitVinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if supplied, decides the root's layout params. Attaching is a separate addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clearbit_vinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClearbitVinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Nine lookups run in order. If source_logo_fb is present and source_logo_github is not, id is
    // left at R.id.source_logo_github and none of the seven later views are looked up.
    missingId: {
      id = R.id.source_logo_fb;
      ImageView sourceLogoFb = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoFb == null) {
        break missingId;
      }

      id = R.id.source_logo_github;
      ImageView sourceLogoGithub = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (sourceLogoGithub == null) {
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

      id = R.id.visitor_bio;
      FontTextView visitorBio = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (visitorBio == null) {
        break missingId;
      }

      id = R.id.visitor_bio_layout;
      LinearLayout visitorBioLayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (visitorBioLayout == null) {
        break missingId;
      }

      id = R.id.visitor_emp;
      FontTextView visitorEmp = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (visitorEmp == null) {
        break missingId;
      }

      id = R.id.visitor_logo;
      ImageView visitorLogo = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (visitorLogo == null) {
        break missingId;
      }

      id = R.id.visitor_title;
      FontTextView visitorTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (visitorTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. visitorBioLayout is a separate
      // LinearLayout found by id, not the root.
      return new ItemClearbitVinfoBinding((LinearLayout) rootView, sourceLogoFb, sourceLogoGithub,
          sourceLogoIn, sourceLogoTwtr, visitorBio, visitorBioLayout, visitorEmp, visitorLogo,
          visitorTitle);
    }
    // The resource name, not the int id, goes into the NullPointerException message, so the
    // failure points at the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
