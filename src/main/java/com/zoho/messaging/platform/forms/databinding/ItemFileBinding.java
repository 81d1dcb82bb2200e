/*
 * Holds typed references to the views of the item_file layout: a file row with a file icon, a
 * close icon, name and size labels, an upload progress bar and an error label. Callers either
 * inflate the layout through an inflate overload or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every child by id and builds the immutable holder whose root
 * is the passed view itself.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.messaging.platform.forms.R;

public final class ItemFileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fileParent;

  @NonNull
  public final ImageView imageViewCloseIcon;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ProgressBar progressFileUpload;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final TextView textViewUploadError;

  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fileParent,
      @NonNull ImageView imageViewCloseIcon, @NonNull ImageView imageViewFileIcon,
      @NonNull ProgressBar progressFileUpload, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull TextView textViewUploadError) {
    this.rootView = rootView;
    this.fileParent = fileParent;
    this.imageViewCloseIcon = imageViewCloseIcon;
    this.imageViewFileIcon = imageViewFileIcon;
    this.progressFileUpload = progressFileUpload;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.textViewUploadError = textViewUploadError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build LayoutParams from
    // parent without adding the view. The add happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this block leaves id
    // holding the first view not found. For example, if imageView_file_icon is absent, the two
    // earlier lookups succeed, id is set to R.id.imageView_file_icon and the later lookups never
    // run.
    missingId: {
      id = R.id.file_parent;
      ConstraintLayout fileParent = rootView.findViewById(id);
      if (fileParent == null) {
        break missingId;
      }

      id = R.id.imageView_close_icon;
      ImageView imageViewCloseIcon = rootView.findViewById(id);
      if (imageViewCloseIcon == null) {
        break missingId;
      }

      id = R.id.imageView_file_icon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.progress_file_upload;
      ProgressBar progressFileUpload = rootView.findViewById(id);
      if (progressFileUpload == null) {
        break missingId;
      }

      id = R.id.textView_file_name;
      TextView textViewFileName = rootView.findViewById(id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textView_file_size;
      TextView textViewFileSize = rootView.findViewById(id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.textView_upload_error;
      TextView textViewUploadError = rootView.findViewById(id);
      if (textViewUploadError == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; the cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new ItemFileBinding((ConstraintLayout) rootView, fileParent, imageViewCloseIcon,
          imageViewFileIcon, progressFileUpload, textViewFileName, textViewFileSize,
          textViewUploadError);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
