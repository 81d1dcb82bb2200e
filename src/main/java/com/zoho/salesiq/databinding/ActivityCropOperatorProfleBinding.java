/*
 * Binds the crop-screen layout to typed fields. inflate creates the view tree and passes it to
 * bind. bind finds each required child by id and either builds the binding or throws an exception
 * naming the first id it could not find. The fields are set once in the constructor, and getRoot
 * returns the top RelativeLayout.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.steelkiwi.cropiwa.CropIwaView;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

public final class ActivityCropOperatorProfleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView cancelid;

  @NonNull
  public final CropIwaView cropView;

  @NonNull
  public final LinearLayout croplinear;

  @NonNull
  public final FontTextView doneid;

  @NonNull
  public final LinearLayout down;

  private ActivityCropOperatorProfleBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView cancelid, @NonNull CropIwaView cropView,
      @NonNull LinearLayout croplinear, @NonNull FontTextView doneid, @NonNull LinearLayout down) {
    this.rootView = rootView;
    this.cancelid = cancelid;
    this.cropView = cropView;
    this.croplinear = croplinear;
    this.doneid = doneid;
    this.down = down;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropOperatorProfleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root. Its XML layout
    // attributes are dropped, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropOperatorProfleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params. addView then attaches the root if asked. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_crop_operator_profle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropOperatorProfleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it set to the
    // missing view's id.
    missingId: {
      id = R.id.cancelid;
      FontTextView cancelid = rootView.findViewById(id);
      if (cancelid == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropIwaView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.croplinear;
      LinearLayout croplinear = rootView.findViewById(id);
      if (croplinear == null) {
        break missingId;
      }

      id = R.id.doneid;
      FontTextView doneid = rootView.findViewById(id);
      if (doneid == null) {
        break missingId;
      }

      id = R.id.down;
      LinearLayout down = rootView.findViewById(id);
      if (down == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCropOperatorProfleBinding((RelativeLayout) rootView, cancelid, cropView,
          croplinear, doneid, down);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
