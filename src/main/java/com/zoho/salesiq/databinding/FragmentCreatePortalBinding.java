/*
 * Inflates or wraps the fragment_create_portal layout and exposes its root ConstraintLayout plus
 * sixteen child views as non-null public fields. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, optionally attaches it to a parent and hands the
 * root to bind. bind looks up every child by ID and calls the private constructor only when all
 * sixteen are found; otherwise it throws, so an instance never holds a null view. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from, and a new tree
 * needs a new inflate or bind call.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextInputEditText;
import com.zoho.salesiq.customview.FontTextInputLayout;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentCreatePortalBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is reached only through getRoot. It is typed
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from the lookups in bind. bind
   * never reaches the constructor with a null view, so callers may use these fields without null
   * checks.
   */
  @NonNull
  public final FontTextView buttonContinue;

  @NonNull
  public final TextView buttonSignOut;

  @NonNull
  public final CardView cardContinue;

  @NonNull
  public final FontTextInputEditText editTextCompanyName;

  @NonNull
  public final FontTextInputEditText editTextPhoneNumber;

  @NonNull
  public final FontTextInputEditText editTextTimeZone;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final FontTextInputLayout inputLayoutCompanyName;

  @NonNull
  public final FontTextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final FontTextInputLayout inputLayoutTimeZone;

  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final ProgressBar progressButtonLoader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FontTextView text15DaysTrialTitle;

  @NonNull
  public final FontTextView textTitleDesc;

  @NonNull
  public final FontTextView textWelcome;

  /**
   * Private, so an instance can only be built through bind, directly or via inflate, which
   * guarantees that every argument was found in the layout.
   */
  private FragmentCreatePortalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView buttonContinue, @NonNull TextView buttonSignOut,
      @NonNull CardView cardContinue, @NonNull FontTextInputEditText editTextCompanyName,
      @NonNull FontTextInputEditText editTextPhoneNumber,
      @NonNull FontTextInputEditText editTextTimeZone, @NonNull ImageView imageViewLogo,
      @NonNull FontTextInputLayout inputLayoutCompanyName,
      @NonNull FontTextInputLayout inputLayoutPhoneNumber,
      @NonNull FontTextInputLayout inputLayoutTimeZone, @NonNull ConstraintLayout layoutParent,
      @NonNull ProgressBar progressButtonLoader, @NonNull ScrollView scrollView,
      @NonNull FontTextView text15DaysTrialTitle, @NonNull FontTextView textTitleDesc,
      @NonNull FontTextView textWelcome) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonSignOut = buttonSignOut;
    this.cardContinue = cardContinue;
    this.editTextCompanyName = editTextCompanyName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextTimeZone = editTextTimeZone;
    this.imageViewLogo = imageViewLogo;
    this.inputLayoutCompanyName = inputLayoutCompanyName;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.inputLayoutTimeZone = inputLayoutTimeZone;
    this.layoutParent = layoutParent;
    this.progressButtonLoader = progressButtonLoader;
    this.scrollView = scrollView;
    this.text15DaysTrialTitle = text15DaysTrialTitle;
    this.textTitleDesc = textTitleDesc;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind. After inflate this is the freshly inflated layout
    // root, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentCreatePortalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached. The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's XML layout attributes become LayoutParams for
    // that parent. attachToRoot is always false and attaching is done by hand below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_create_portal, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, addView is called
    // on null and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePortalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id naming the view
    // that was not found. Lookups run in this fixed order, so when several views are absent only
    // the first one is reported. Example: if button_continue is found but button_sign_out is not,
    // the block exits with id == R.id.button_sign_out and the remaining fourteen lookups are
    // skipped.
    missingId: {
      id = R.id.button_continue;
      // The cast is not checked against the layout. If a view with this ID exists but is of
      // another class, a ClassCastException is thrown here instead of the missing-view error.
      FontTextView buttonContinue = (FontTextView) ViewBinder.findChildViewById(R.id.button_continue, rootView);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      TextView buttonSignOut = (TextView) ViewBinder.findChildViewById(R.id.button_sign_out, rootView);
      if (buttonSignOut == null) {
        break missingId;
      }

      id = R.id.card_continue;
      CardView cardContinue = (CardView) ViewBinder.findChildViewById(R.id.card_continue, rootView);
      if (cardContinue == null) {
        break missingId;
      }

      id = R.id.edit_text_company_name;
      FontTextInputEditText editTextCompanyName = (FontTextInputEditText) ViewBinder.findChildViewById(R.id.edit_text_company_name, rootView);
      if (editTextCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      FontTextInputEditText editTextPhoneNumber = (FontTextInputEditText) ViewBinder.findChildViewById(R.id.edit_text_phone_number, rootView);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_time_zone;
      FontTextInputEditText editTextTimeZone = (FontTextInputEditText) ViewBinder.findChildViewById(R.id.edit_text_time_zone, rootView);
      if (editTextTimeZone == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = (ImageView) ViewBinder.findChildViewById(R.id.image_view_logo, rootView);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.input_layout_company_name;
      FontTextInputLayout inputLayoutCompanyName = (FontTextInputLayout) ViewBinder.findChildViewById(R.id.input_layout_company_name, rootView);
      if (inputLayoutCompanyName == null) {
        break missingId;
      }

      id = R.id.input_layout_phone_number;
      FontTextInputLayout inputLayoutPhoneNumber = (FontTextInputLayout) ViewBinder.findChildViewById(R.id.input_layout_phone_number, rootView);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_time_zone;
      FontTextInputLayout inputLayoutTimeZone = (FontTextInputLayout) ViewBinder.findChildViewById(R.id.input_layout_time_zone, rootView);
      if (inputLayoutTimeZone == null) {
        break missingId;
      }

      id = R.id.layout_parent;
      ConstraintLayout layoutParent = (ConstraintLayout) ViewBinder.findChildViewById(R.id.layout_parent, rootView);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.progress_button_loader;
      ProgressBar progressButtonLoader = (ProgressBar) ViewBinder.findChildViewById(R.id.progress_button_loader, rootView);
      if (progressButtonLoader == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBinder.findChildViewById(R.id.scroll_view, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_15_days_trial_title;
      FontTextView text15DaysTrialTitle = (FontTextView) ViewBinder.findChildViewById(R.id.text_15_days_trial_title, rootView);
      if (text15DaysTrialTitle == null) {
        break missingId;
      }

      id = R.id.text_title_desc;
      FontTextView textTitleDesc = (FontTextView) ViewBinder.findChildViewById(R.id.text_title_desc, rootView);
      if (textTitleDesc == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      FontTextView textWelcome = (FontTextView) ViewBinder.findChildViewById(R.id.text_welcome, rootView);
      if (textWelcome == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast to ConstraintLayout, so
      // binding a root of any other class fails with ClassCastException.
      return new FragmentCreatePortalBinding((ConstraintLayout) rootView, buttonContinue,
          buttonSignOut, cardContinue, editTextCompanyName, editTextPhoneNumber, editTextTimeZone,
          imageViewLogo, inputLayoutCompanyName, inputLayoutPhoneNumber, inputLayoutTimeZone,
          layoutParent, progressButtonLoader, scrollView, text15DaysTrialTitle, textTitleDesc,
          textWelcome);
    }
    // Runs only after a break. getResourceName turns the stored int ID into its full name of the
    // form package:id/entry, so for the example above the message ends in ":id/button_sign_out".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
