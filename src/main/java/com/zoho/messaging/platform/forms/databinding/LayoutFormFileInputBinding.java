/*
 * Gives typed access to the views of the layout_form_file_input layout: an attachment selection
 * area with its icon and text, a placeholder label and a RecyclerView for the list of files. The
 * inflate overloads inflate the layout and hand the root to bind, while bind alone serves a view
 * inflated elsewhere. bind resolves each of the five children by id and fails on the first one
 * missing.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.messaging.platform.forms.R;

public final class LayoutFormFileInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentIcon;

  @NonNull
  public final TextView attachmentText;

  @NonNull
  public final ConstraintLayout constraintLayoutSelectAttachment;

  @NonNull
  public final TextView inputPlaceholder;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  private LayoutFormFileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentIcon, @NonNull TextView attachmentText,
      @NonNull ConstraintLayout constraintLayoutSelectAttachment,
      @NonNull TextView inputPlaceholder, @NonNull RecyclerView recyclerViewFiles) {
    this.rootView = rootView;
    this.attachmentIcon = attachmentIcon;
    this.attachmentText = attachmentText;
    this.constraintLayoutSelectAttachment = constraintLayoutSelectAttachment;
    this.inputPlaceholder = inputPlaceholder;
    this.recyclerViewFiles = recyclerViewFiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFormFileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFormFileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute LayoutParams here; the explicit addView below attaches the
    // view, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_form_file_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFormFileInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, attachment_icon first and recyclerView_files last, and id
    // is updated before each one. A break therefore leaves id at the first absent view, and the
    // message names only that one even if later ones are also missing.
    missingId: {
      id = R.id.attachment_icon;
      ImageView attachmentIcon = rootView.findViewById(id);
      if (attachmentIcon == null) {
        break missingId;
      }

      id = R.id.attachment_text;
      TextView attachmentText = rootView.findViewById(id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.constraintLayout_select_attachment;
      ConstraintLayout constraintLayoutSelectAttachment = rootView.findViewById(id);
      if (constraintLayoutSelectAttachment == null) {
        break missingId;
      }

      id = R.id.input_placeholder;
      TextView inputPlaceholder = rootView.findViewById(id);
      if (inputPlaceholder == null) {
        break missingId;
      }

      id = R.id.recyclerView_files;
      RecyclerView recyclerViewFiles = rootView.findViewById(id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      return new LayoutFormFileInputBinding((ConstraintLayout) rootView, attachmentIcon,
          attachmentText, constraintLayoutSelectAttachment, inputPlaceholder, recyclerViewFiles);
    }
    // Building the NullPointerException message from the resource name names the absent view, for
    // example input_placeholder, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
