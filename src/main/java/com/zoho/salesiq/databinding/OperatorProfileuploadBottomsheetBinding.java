/*
 * Binds the operator_profileupload_bottomsheet layout, whose LinearLayout root carries two rows,
 * each a RelativeLayout holding a FontTextView. Inflating and binding go through the same bind
 * method. bind checks the five children in order and throws on the first one it cannot find. The
 * root doubles as bottomsheetlinearlayout.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class OperatorProfileuploadBottomsheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetlinearlayout;

  @NonNull
  public final FontTextView editphoto;

  @NonNull
  public final FontTextView gallery;

  @NonNull
  public final RelativeLayout operatorEditChoosefromgallery;

  @NonNull
  public final RelativeLayout operatorEditTakePhoto;

  @NonNull
  public final FontTextView takePhoto;

  private OperatorProfileuploadBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetlinearlayout, @NonNull FontTextView editphoto,
      @NonNull FontTextView gallery, @NonNull RelativeLayout operatorEditChoosefromgallery,
      @NonNull RelativeLayout operatorEditTakePhoto, @NonNull FontTextView takePhoto) {
    this.rootView = rootView;
    this.bottomsheetlinearlayout = bottomsheetlinearlayout;
    this.editphoto = editphoto;
    this.gallery = gallery;
    this.operatorEditChoosefromgallery = operatorEditChoosefromgallery;
    this.operatorEditTakePhoto = operatorEditTakePhoto;
    this.takePhoto = takePhoto;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorProfileuploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorProfileuploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call always returns the layout root, and the parent only
    // supplies layout parameters. Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.operator_profileupload_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorProfileuploadBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as this field. The cast happens before any lookup, so a root that is
      // not a LinearLayout throws ClassCastException before any missing-view check.
      LinearLayout bottomsheetlinearlayout = (LinearLayout) rootView;

      // id is set before each lookup so the error path reports that lookup. For example, if
      // gallery is missing, id ends as R.id.gallery, and the later children are never searched.
      id = R.id.editphoto;
      FontTextView editphoto = ViewBinder.findChildView(R.id.editphoto, rootView);
      if (editphoto == null) {
        break missingId;
      }

      id = R.id.gallery;
      FontTextView gallery = ViewBinder.findChildView(R.id.gallery, rootView);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.operator_edit_choosefromgallery;
      RelativeLayout operatorEditChoosefromgallery = ViewBinder.findChildView(R.id.operator_edit_choosefromgallery, rootView);
      if (operatorEditChoosefromgallery == null) {
        break missingId;
      }

      id = R.id.operator_edit_take_photo;
      RelativeLayout operatorEditTakePhoto = ViewBinder.findChildView(R.id.operator_edit_take_photo, rootView);
      if (operatorEditTakePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      FontTextView takePhoto = ViewBinder.findChildView(R.id.take_photo, rootView);
      if (takePhoto == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which matches the @NonNull contract
      // on every field.
      return new OperatorProfileuploadBottomsheetBinding((LinearLayout) rootView,
          bottomsheetlinearlayout, editphoto, gallery, operatorEditChoosefromgallery,
          operatorEditTakePhoto, takePhoto);
    }
    // Turns the recorded ID into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
