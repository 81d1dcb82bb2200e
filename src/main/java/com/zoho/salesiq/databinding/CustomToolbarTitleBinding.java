/*
 * Gives callers typed access to the views of the custom_toolbar_title layout: a title, a subtitle,
 * a status image and two trailing icon buttons inside a row. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up all six child views in a fixed order. It then either
 * returns a binding holding them or throws an exception that names the first view it could not
 * find. Every field is final and is set once in the private constructor, so a binding can only
 * come from bind.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class CustomToolbarTitleBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a root of any
   * other type fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView customSubtitleTextView;

  @NonNull
  public final FontTextView customTitleTextView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ImageButton toolbarTrailingIconPrimary;

  @NonNull
  public final ImageButton toolbarTrailingIconSecondary;

  @NonNull
  public final LinearLayout toolbarTrailingIcons;

  private CustomToolbarTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView customSubtitleTextView, @NonNull FontTextView customTitleTextView,
      @NonNull ImageView status, @NonNull ImageButton toolbarTrailingIconPrimary,
      @NonNull ImageButton toolbarTrailingIconSecondary,
      @NonNull LinearLayout toolbarTrailingIcons) {
    this.rootView = rootView;
    this.customSubtitleTextView = customSubtitleTextView;
    this.customTitleTextView = customTitleTextView;
    this.status = status;
    this.toolbarTrailingIconPrimary = toolbarTrailingIconPrimary;
    this.toolbarTrailingIconSecondary = toolbarTrailingIconSecondary;
    this.toolbarTrailingIcons = toolbarTrailingIcons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static CustomToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps attaching optional. The inflater
    // still uses parent for layout parameters, and the returned root is the layout's own top view,
    // not the parent.
    View root = inflater.inflate(R.layout.custom_toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarTitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named.
    int id;
    // The labeled block is left early at the first null lookup, and the only other way out is the
    // return. So falling out of it always means id names a missing view.
    missingId: {
      id = R.id.custom_subtitle_text_view;
      FontTextView customSubtitleTextView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (customSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.custom_title_text_view;
      FontTextView customTitleTextView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (customTitleTextView == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar_trailing_icon_primary;
      ImageButton toolbarTrailingIconPrimary = (ImageButton) ViewBinder.findChildViewById(id, rootView);
      if (toolbarTrailingIconPrimary == null) {
        break missingId;
      }

      id = R.id.toolbar_trailing_icon_secondary;
      ImageButton toolbarTrailingIconSecondary = (ImageButton) ViewBinder.findChildViewById(id, rootView);
      if (toolbarTrailingIconSecondary == null) {
        break missingId;
      }

      id = R.id.toolbar_trailing_icons;
      LinearLayout toolbarTrailingIcons = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (toolbarTrailingIcons == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so no field of the binding is null.
      return new CustomToolbarTitleBinding((RelativeLayout) rootView, customSubtitleTextView,
          customTitleTextView, status, toolbarTrailingIconPrimary, toolbarTrailingIconSecondary,
          toolbarTrailingIcons);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the absent
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
