/*
 * Wraps the chat_header_visitor_info layout and gives typed access to the visitor name, profile
 * picture, location and current-page views, and to the two groups that hold them. Inflation always
 * goes through bind. bind looks up the eight children in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The root is cast to LinearLayout and
 * kept privately behind getRoot, so binding a root of any other type fails with
 * ClassCastException.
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

public final class ChatHeaderVisitorInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout currentPageGroup;

  @NonNull
  public final LinearLayout locationGroup;

  @NonNull
  public final FontTextView visitorCurrentPage;

  @NonNull
  public final ImageView visitorCurrentPageIcon;

  @NonNull
  public final FontTextView visitorLocation;

  @NonNull
  public final ImageView visitorLocationIcon;

  @NonNull
  public final FontTextView visitorName;

  @NonNull
  public final ImageView visitorProfilePicture;

  private ChatHeaderVisitorInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentPageGroup, @NonNull LinearLayout locationGroup,
      @NonNull FontTextView visitorCurrentPage, @NonNull ImageView visitorCurrentPageIcon,
      @NonNull FontTextView visitorLocation, @NonNull ImageView visitorLocationIcon,
      @NonNull FontTextView visitorName, @NonNull ImageView visitorProfilePicture) {
    this.rootView = rootView;
    this.currentPageGroup = currentPageGroup;
    this.locationGroup = locationGroup;
    this.visitorCurrentPage = visitorCurrentPage;
    this.visitorCurrentPageIcon = visitorCurrentPageIcon;
    this.visitorLocation = visitorLocation;
    this.visitorLocationIcon = visitorLocationIcon;
    this.visitorName = visitorName;
    this.visitorProfilePicture = visitorProfilePicture;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderVisitorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderVisitorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root that bind expects
    // and not the parent.
    View root = inflater.inflate(R.layout.chat_header_visitor_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot be honoured and throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderVisitorInfoBinding bind(@NonNull View rootView) {
    // Records which id is being checked, so that the error path after the block can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the block. For example, if both
      // location_group and visitor_name are absent, only location_group is reported.
      id = R.id.current_page_group;
      LinearLayout currentPageGroup = (LinearLayout) ViewBinder.findChildView(R.id.current_page_group, rootView);
      if (currentPageGroup == null) {
        break missingId;
      }

      id = R.id.location_group;
      LinearLayout locationGroup = (LinearLayout) ViewBinder.findChildView(R.id.location_group, rootView);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.visitor_current_page;
      FontTextView visitorCurrentPage = (FontTextView) ViewBinder.findChildView(R.id.visitor_current_page, rootView);
      if (visitorCurrentPage == null) {
        break missingId;
      }

      id = R.id.visitor_current_page_icon;
      ImageView visitorCurrentPageIcon = (ImageView) ViewBinder.findChildView(R.id.visitor_current_page_icon, rootView);
      if (visitorCurrentPageIcon == null) {
        break missingId;
      }

      id = R.id.visitor_location;
      FontTextView visitorLocation = (FontTextView) ViewBinder.findChildView(R.id.visitor_location, rootView);
      if (visitorLocation == null) {
        break missingId;
      }

      id = R.id.visitor_location_icon;
      ImageView visitorLocationIcon = (ImageView) ViewBinder.findChildView(R.id.visitor_location_icon, rootView);
      if (visitorLocationIcon == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      FontTextView visitorName = (FontTextView) ViewBinder.findChildView(R.id.visitor_name, rootView);
      if (visitorName == null) {
        break missingId;
      }

      id = R.id.visitor_profile_picture;
      ImageView visitorProfilePicture = (ImageView) ViewBinder.findChildView(R.id.visitor_profile_picture, rootView);
      if (visitorProfilePicture == null) {
        break missingId;
      }

      // Built only once all eight lookups succeed. No field is ever null, which matches the
      // @NonNull annotations.
      return new ChatHeaderVisitorInfoBinding((LinearLayout) rootView, currentPageGroup,
          locationGroup, visitorCurrentPage, visitorCurrentPageIcon, visitorLocation,
          visitorLocationIcon, visitorName, visitorProfilePicture);
    }
    // Converts the recorded numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
