/*
 * Binds the conversation_tags_view layout, a LinearLayout root with a FlexboxLayout, a divider
 * View, a LinearLayout section and a FontTextView title. inflate builds the view tree and passes
 * its root to bind. Unlike the other bindings here, every field apart from the root comes from a
 * lookup by ID. bind throws, naming the ID, at the first child it cannot find.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ConversationTagsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout tagsContainer;

  @NonNull
  public final View tagsDivider;

  @NonNull
  public final LinearLayout tagsSection;

  @NonNull
  public final FontTextView tagsTitle;

  private ConversationTagsViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout tagsContainer, @NonNull View tagsDivider,
      @NonNull LinearLayout tagsSection, @NonNull FontTextView tagsTitle) {
    this.rootView = rootView;
    this.tagsContainer = tagsContainer;
    this.tagsDivider = tagsDivider;
    this.tagsSection = tagsSection;
    this.tagsTitle = tagsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the root is added to parent with addView only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.conversation_tags_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationTagsViewBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each search, so a null result that breaks out of this block leaves
    // id set to the missing view's ID.
    missingId: {
      id = R.id.tags_container;
      FlexboxLayout tagsContainer = (FlexboxLayout) ViewBinder.findChildViewById(id, rootView);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_divider;
      View tagsDivider = ViewBinder.findChildViewById(id, rootView);
      if (tagsDivider == null) {
        break missingId;
      }

      // tags_section is searched for as a child rather than taken from the root, so the layout
      // must contain a separate view with this ID.
      id = R.id.tags_section;
      LinearLayout tagsSection = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (tagsSection == null) {
        break missingId;
      }

      id = R.id.tags_title;
      FontTextView tagsTitle = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (tagsTitle == null) {
        break missingId;
      }

      return new ConversationTagsViewBinding((LinearLayout) rootView, tagsContainer, tagsDivider,
          tagsSection, tagsTitle);
    }
    // If tags_divider is absent, id is R.id.tags_divider, and its full resource name goes into the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
