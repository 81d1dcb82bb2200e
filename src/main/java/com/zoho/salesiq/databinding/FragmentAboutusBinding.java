package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentAboutusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView aboutusContent;

  @NonNull
  public final FontTextView copyright;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontTextView versioncode;

  private FragmentAboutusBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView aboutusContent, @NonNull FontTextView copyright,
      @NonNull ImageView logo, @NonNull FontTextView versioncode) {
    this.rootView = rootView;
    this.aboutusContent = aboutusContent;
    this.copyright = copyright;
    this.logo = logo;
    this.versioncode = versioncode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutusBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.aboutus_content;
      FontTextView aboutusContent = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (aboutusContent == null) {
        break missingId;
      }

      id = R.id.copyright;
      FontTextView copyright = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (copyright == null) {
        break missingId;
      }

      // logo must be an ImageView, while the other three children must be FontTextView. A view of
      // the wrong type throws a ClassCastException rather than the missing-view exception.
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (logo == null) {
        break missingId;
      }

      id = R.id.versioncode;
      FontTextView versioncode = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (versioncode == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view, so no field is null.
      return new FragmentAboutusBinding((RelativeLayout) rootView, aboutusContent, copyright, logo,
          versioncode);
    }
    // id still holds the failed lookup's id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
