/*
 * Holds typed references to the views of the bottomsheet_datetime layout: cancel and save buttons,
 * two ConstraintLayout rows, and label and value text views for a date-time and a time zone.
 * Instances come only from the static factories, because the constructor is private. inflate
 * creates the layout and passes its root to bind, which looks up every child by id and fails at
 * once if any is missing. Once built, every field is final and non-null, so callers can use the
 * views without null checks.
 */
package com.zoho.messaging.platform.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.messaging.platform.forms.R;

public final class BottomsheetDatetimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout constraintLayoutDateTimeParent;

  @NonNull
  public final ConstraintLayout constraintLayoutTimeZoneParent;

  @NonNull
  public final TextView textViewDateTimeLabel;

  @NonNull
  public final TextView textViewDateTimeValue;

  @NonNull
  public final TextView textViewTimeZoneLabel;

  @NonNull
  public final TextView textViewTimeZoneValue;

  private BottomsheetDatetimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout constraintLayoutDateTimeParent,
      @NonNull ConstraintLayout constraintLayoutTimeZoneParent,
      @NonNull TextView textViewDateTimeLabel, @NonNull TextView textViewDateTimeValue,
      @NonNull TextView textViewTimeZoneLabel, @NonNull TextView textViewTimeZoneValue) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.constraintLayoutDateTimeParent = constraintLayoutDateTimeParent;
    this.constraintLayoutTimeZoneParent = constraintLayoutTimeZoneParent;
    this.textViewDateTimeLabel = textViewDateTimeLabel;
    this.textViewDateTimeValue = textViewDateTimeValue;
    this.textViewTimeZoneLabel = textViewTimeZoneLabel;
    this.textViewTimeZoneValue = textViewTimeZoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // parameters for it, and attaching by hand below means the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.bottomsheet_datetime, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDatetimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before calling findViewById. When a view is missing, the break leaves id
    // holding the lookup that failed, so the code after the block can report it.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.constraintLayout_dateTimeParent;
      ConstraintLayout constraintLayoutDateTimeParent = rootView.findViewById(id);
      if (constraintLayoutDateTimeParent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_timeZoneParent;
      ConstraintLayout constraintLayoutTimeZoneParent = rootView.findViewById(id);
      if (constraintLayoutTimeZoneParent == null) {
        break missingId;
      }

      id = R.id.textView_dateTimeLabel;
      TextView textViewDateTimeLabel = rootView.findViewById(id);
      if (textViewDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.textView_dateTimeValue;
      TextView textViewDateTimeValue = rootView.findViewById(id);
      if (textViewDateTimeValue == null) {
        break missingId;
      }

      id = R.id.textView_timeZoneLabel;
      TextView textViewTimeZoneLabel = rootView.findViewById(id);
      if (textViewTimeZoneLabel == null) {
        break missingId;
      }

      id = R.id.textView_timeZoneValue;
      TextView textViewTimeZoneValue = rootView.findViewById(id);
      if (textViewTimeZoneValue == null) {
        break missingId;
      }

      // Reached only when all eight child lookups have returned views.
      return new BottomsheetDatetimeBinding((ConstraintLayout) rootView, buttonCancel, buttonSave,
          constraintLayoutDateTimeParent, constraintLayoutTimeZoneParent, textViewDateTimeLabel,
          textViewDateTimeValue, textViewTimeZoneLabel, textViewTimeZoneValue);
    }
    // Turns the failing numeric id into its resource name, in package:id/name form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
