/*
 * Holds typed references to the views of the fragment_visitorinfoedit layout: a LinearLayout root
 * and, for each of email, name and phone, an edit text, its input layout and an enclosing
 * LinearLayout. inflate builds the view tree and hands it to bind. bind looks up every view by ID
 * and either returns a complete instance or throws, so a caller never gets a binding with a null
 * field.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextInputEditText;
import com.zoho.salesiq.customview.FontTextInputLayout;

import unnamed.ViewBinder;

public final class FragmentVisitorinfoeditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextInputEditText email;

  @NonNull
  public final FontTextInputLayout emaillayout;

  @NonNull
  public final LinearLayout emaillinearlayout;

  @NonNull
  public final FontTextInputEditText name;

  @NonNull
  public final FontTextInputLayout namelayout;

  @NonNull
  public final LinearLayout namelinearlayout;

  @NonNull
  public final FontTextInputEditText phone;

  @NonNull
  public final FontTextInputLayout phonelayout;

  @NonNull
  public final LinearLayout phonelinearlayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentVisitorinfoeditBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextInputEditText email, @NonNull FontTextInputLayout emaillayout,
      @NonNull LinearLayout emaillinearlayout, @NonNull FontTextInputEditText name,
      @NonNull FontTextInputLayout namelayout, @NonNull LinearLayout namelinearlayout,
      @NonNull FontTextInputEditText phone, @NonNull FontTextInputLayout phonelayout,
      @NonNull LinearLayout phonelinearlayout) {
    this.rootView = rootView;
    this.email = email;
    this.emaillayout = emaillayout;
    this.emaillinearlayout = emaillinearlayout;
    this.name = name;
    this.namelayout = namelayout;
    this.namelinearlayout = namelinearlayout;
    this.phone = phone;
    this.phonelayout = phonelayout;
    this.phonelinearlayout = phonelinearlayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorinfoeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorinfoeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind sees the tree before it is attached; a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_visitorinfoedit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorinfoeditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out leaves id naming the
    // missing view; lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.email;
      FontTextInputEditText email = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (email == null) {
        break missingId;
      }

      id = R.id.emaillayout;
      FontTextInputLayout emaillayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (emaillayout == null) {
        break missingId;
      }

      id = R.id.emaillinearlayout;
      LinearLayout emaillinearlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (emaillinearlayout == null) {
        break missingId;
      }

      id = R.id.name;
      FontTextInputEditText name = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.namelayout;
      FontTextInputLayout namelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (namelayout == null) {
        break missingId;
      }

      id = R.id.namelinearlayout;
      LinearLayout namelinearlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (namelinearlayout == null) {
        break missingId;
      }

      id = R.id.phone;
      FontTextInputEditText phone = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phonelayout;
      FontTextInputLayout phonelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (phonelayout == null) {
        break missingId;
      }

      id = R.id.phonelinearlayout;
      LinearLayout phonelinearlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (phonelinearlayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentVisitorinfoeditBinding((LinearLayout) rootView, email, emaillayout,
          emaillinearlayout, name, namelayout, namelinearlayout, phone, phonelayout,
          phonelinearlayout);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
