/*
 * Binds the activity_fileupload layout to typed view references. inflate builds the view tree from
 * R.layout.activity_fileupload and passes its root to bind. bind resolves seven children by id,
 * reuses the root itself as uploadfileView, and hands all of them to the private constructor. bind
 * either returns an instance with every field set or throws, so once a binding exists none of its
 * public final fields is null.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.fileUpload.ImageEditorLayout;

import unnamed.ViewBinder;

/**
 * The constructor is private, so every instance comes from bind, either directly or through one of
 * the inflate overloads that end in bind.
 */
public final class ActivityFileuploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageEditorLayout editorLayout;

  @NonNull
  public final FontTextView textSend;

  @NonNull
  public final Toolbar uploadToolBar;

  @NonNull
  public final LinearLayout uploadcancel;

  /**
   * Holds the same object as rootView, because bind passes the root for both. It is never looked
   * up, so it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout uploadfileView;

  @NonNull
  public final ImageView uploadimagepreview;

  @NonNull
  public final RelativeLayout uploadoptions;

  @NonNull
  public final LinearLayout uploadsend;

  private ActivityFileuploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageEditorLayout editorLayout, @NonNull FontTextView textSend,
      @NonNull Toolbar uploadToolBar, @NonNull LinearLayout uploadcancel,
      @NonNull RelativeLayout uploadfileView, @NonNull ImageView uploadimagepreview,
      @NonNull RelativeLayout uploadoptions, @NonNull LinearLayout uploadsend) {
    this.rootView = rootView;
    this.editorLayout = editorLayout;
    this.textSend = textSend;
    this.uploadToolBar = uploadToolBar;
    this.uploadcancel = uploadcancel;
    this.uploadfileView = uploadfileView;
    this.uploadimagepreview = uploadimagepreview;
    this.uploadoptions = uploadoptions;
    this.uploadsend = uploadsend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. With no parent to build layout params from, the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the root and not
    // parent, then attaches by hand. parent must be non-null whenever attachToParent is true,
    // since it is dereferenced directly.
    View root = inflater.inflate(R.layout.activity_fileupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileuploadBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.editor_layout;
            // If editor_layout is found but text_send is not, id already holds R.id.text_send at
            // the break, so the exception message names text_send.
            ImageEditorLayout editorLayout = (ImageEditorLayout) ViewBinder.findChildViewById(R.id.editor_layout, rootView);
            if (editorLayout == null) {
                break missingId;
            }

            id = R.id.text_send;
            FontTextView textSend = (FontTextView) ViewBinder.findChildViewById(R.id.text_send, rootView);
            if (textSend == null) {
                break missingId;
            }

            id = R.id.uploadToolBar;
            Toolbar uploadToolBar = (Toolbar) ViewBinder.findChildViewById(R.id.uploadToolBar, rootView);
            if (uploadToolBar == null) {
                break missingId;
            }

            id = R.id.uploadcancel;
            LinearLayout uploadcancel = (LinearLayout) ViewBinder.findChildViewById(R.id.uploadcancel, rootView);
            if (uploadcancel == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the sequence. A root that is not a
            // RelativeLayout therefore throws ClassCastException before uploadimagepreview and the
            // later lookups run, even if those views are missing.
            RelativeLayout uploadfileView = (RelativeLayout) rootView;

            id = R.id.uploadimagepreview;
            ImageView uploadimagepreview = (ImageView) ViewBinder.findChildViewById(R.id.uploadimagepreview, rootView);
            if (uploadimagepreview == null) {
                break missingId;
            }

            id = R.id.uploadoptions;
            RelativeLayout uploadoptions = (RelativeLayout) ViewBinder.findChildViewById(R.id.uploadoptions, rootView);
            if (uploadoptions == null) {
                break missingId;
            }

            id = R.id.uploadsend;
            LinearLayout uploadsend = (LinearLayout) ViewBinder.findChildViewById(R.id.uploadsend, rootView);
            if (uploadsend == null) {
                break missingId;
            }

            // The root is cast once more for rootView; both casts yield the same object.
            return new ActivityFileuploadBinding((RelativeLayout) rootView, editorLayout, textSend,
                    uploadToolBar, uploadcancel, uploadfileView, uploadimagepreview, uploadoptions,
                    uploadsend);
        }
        // getResourceName returns the name in package:type/entry form, so the message ends with
        // id/ and the entry, for example id/text_send.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
