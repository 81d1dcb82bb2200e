/*
 * Wraps the version_control_layout layout: a LinearLayout root holding heading and description
 * text views, a group, and three LinearLayout fields (ignore, remidmeLater, updateNow), each
 * paired with a FontTextView field. bind finds nine children by id in a fixed order and takes
 * versionControlParent from the root itself. Any missing child stops the sequence and throws a
 * NullPointerException naming that id. inflate builds the tree, optionally attaches it to parent,
 * and always passes through bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class VersionControlLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ignore;

  @NonNull
  public final FontTextView ignoreText;

  @NonNull
  public final LinearLayout remidmeLater;

  @NonNull
  public final FontTextView remindmelaterbuttontext;

  @NonNull
  public final LinearLayout updateNow;

  @NonNull
  public final FontTextView updateNowText;

  @NonNull
  public final FontTextView versionControlDescription;

  @NonNull
  public final LinearLayout versionControlGroup;

  @NonNull
  public final FontTextView versionControlHeading;

  /**
   * This is the same object as rootView; it is taken from the root rather than looked up, so it
   * cannot be missing.
   */
  @NonNull
  public final LinearLayout versionControlParent;

  /**
   * Private, so only bind constructs instances, and it does so only after all nine lookups return
   * non-null.
   */
  private VersionControlLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ignore,
      @NonNull FontTextView ignoreText, @NonNull LinearLayout remidmeLater,
      @NonNull FontTextView remindmelaterbuttontext, @NonNull LinearLayout updateNow,
      @NonNull FontTextView updateNowText, @NonNull FontTextView versionControlDescription,
      @NonNull LinearLayout versionControlGroup, @NonNull FontTextView versionControlHeading,
      @NonNull LinearLayout versionControlParent) {
    this.rootView = rootView;
    this.ignore = ignore;
    this.ignoreText = ignoreText;
    this.remidmeLater = remidmeLater;
    this.remindmelaterbuttontext = remindmelaterbuttontext;
    this.updateNow = updateNow;
    this.updateNowText = updateNowText;
    this.versionControlDescription = versionControlDescription;
    this.versionControlGroup = versionControlGroup;
    this.versionControlHeading = versionControlHeading;
    this.versionControlParent = versionControlParent;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static VersionControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. With false, the root is returned
    // detached, with layout params from parent when one is given.
    View root = inflater.inflate(R.layout.version_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionControlLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. ignore is checked
      // first, so a layout missing every child reports ignore.
      id = R.id.ignore;
      LinearLayout ignore = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.ignore_text;
      FontTextView ignoreText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (ignoreText == null) {
        break missingId;
      }

      id = R.id.remidme_later;
      LinearLayout remidmeLater = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (remidmeLater == null) {
        break missingId;
      }

      id = R.id.remindmelaterbuttontext;
      FontTextView remindmelaterbuttontext =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (remindmelaterbuttontext == null) {
        break missingId;
      }

      id = R.id.update_now;
      LinearLayout updateNow = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.update_now_text;
      FontTextView updateNowText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (updateNowText == null) {
        break missingId;
      }

      id = R.id.version_control_description;
      FontTextView versionControlDescription =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (versionControlDescription == null) {
        break missingId;
      }

      id = R.id.version_control_group;
      LinearLayout versionControlGroup = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (versionControlGroup == null) {
        break missingId;
      }

      id = R.id.version_control_heading;
      FontTextView versionControlHeading =
          (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (versionControlHeading == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so the cast is the only way this step can fail.
      LinearLayout versionControlParent = (LinearLayout) rootView;

      // Arguments follow the constructor's order. LinearLayout and FontTextView children
      // alternate, so swapping two of the same type would compile but bind the wrong views.
      return new VersionControlLayoutBinding((LinearLayout) rootView, ignore, ignoreText,
          remidmeLater, remindmelaterbuttontext, updateNow, updateNowText,
          versionControlDescription, versionControlGroup, versionControlHeading,
          versionControlParent);
    }
    // getResourceName gives the full resource name of the id held at the break; for example, it
    // names the update_now id when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
