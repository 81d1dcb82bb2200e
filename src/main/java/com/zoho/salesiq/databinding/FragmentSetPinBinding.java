/*
 * Holds typed references to nine views inside the tree inflated from R.layout.fragment_set_pin, so
 * callers look each one up only once. Both inflate methods inflate the layout and pass the root to
 * bind. bind looks up every id in a fixed order and builds the object only if all nine are found,
 * so every public field is non-null afterwards. Otherwise it throws NullPointerException naming
 * the first missing id.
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
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentSetPinBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView choosepin;

  @NonNull
  public final RelativeLayout choosepinrelative;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final FontTextView clearText;

  @NonNull
  public final FontTextView incorrectpin;

  @NonNull
  public final FontTextView next;

  @NonNull
  public final LinearLayout savepin;

  @NonNull
  public final FontEditText setpassedit;

  @NonNull
  public final FontEditText setpinedit;

  /**
   * Stores the references without checking them; it is private, so bind is the only way to create
   * an instance.
   */
  private FragmentSetPinBinding(@NonNull LinearLayout rootView, @NonNull FontTextView choosepin,
      @NonNull RelativeLayout choosepinrelative, @NonNull LinearLayout clear,
      @NonNull FontTextView clearText, @NonNull FontTextView incorrectpin, @NonNull FontTextView next,
      @NonNull LinearLayout savepin, @NonNull FontEditText setpassedit,
      @NonNull FontEditText setpinedit) {
    this.rootView = rootView;
    this.choosepin = choosepin;
    this.choosepinrelative = choosepinrelative;
    this.clear = clear;
    this.clearText = clearText;
    this.incorrectpin = incorrectpin;
    this.next = next;
    this.savepin = savepin;
    this.setpassedit = setpassedit;
    this.setpinedit = setpinedit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater returns the inflated view
    // rather than the parent. Attaching is then done by hand, which needs a non-null parent,
    // because addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that after a break it still names the view not
      // found. For example, if choosepin is found but choosepinrelative is not, the message names
      // choosepinrelative.
      id = R.id.choosepin;
      FontTextView choosepin = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (choosepin == null) {
        break missingId;
      }

      id = R.id.choosepinrelative;
      RelativeLayout choosepinrelative = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (choosepinrelative == null) {
        break missingId;
      }

      id = R.id.clear;
      LinearLayout clear = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clearText;
      FontTextView clearText = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.incorrectpin;
      FontTextView incorrectpin = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (incorrectpin == null) {
        break missingId;
      }

      id = R.id.next;
      FontTextView next = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (next == null) {
        break missingId;
      }

      id = R.id.savepin;
      LinearLayout savepin = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (savepin == null) {
        break missingId;
      }

      id = R.id.setpassedit;
      FontEditText setpassedit = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (setpassedit == null) {
        break missingId;
      }

      id = R.id.setpinedit;
      FontEditText setpinedit = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (setpinedit == null) {
        break missingId;
      }

      return new FragmentSetPinBinding((LinearLayout) rootView, choosepin, choosepinrelative, clear,
          clearText, incorrectpin, next, savepin, setpassedit, setpinedit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingViewId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingViewId));
  }
}
