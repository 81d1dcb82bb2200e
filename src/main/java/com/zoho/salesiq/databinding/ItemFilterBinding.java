/*
 * Collects the views of R.layout.item_filter, a layout with a LinearLayout root, into public final
 * fields so callers reach them without repeated id lookups. Either inflate overload inflates the
 * layout detached, adds it to the parent when attachToParent is true and calls bind; bind may also
 * be given a view inflated elsewhere. bind resolves 32 children by id in field order, casts each
 * one to its field's class and passes them all, with the root, to the private constructor. A
 * lookup that returns null stops the process and raises NullPointerException naming that id, so a
 * partly filled instance is never returned.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FlowLayout;
import com.zoho.salesiq.customview.FontEditText;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addorbuttonview;

  @NonNull
  public final View andDivider;

  @NonNull
  public final FontTextView andtext;

  @NonNull
  public final RelativeLayout andview;

  /**
   * Typed as the app's FlowLayout, so the view under autocomplete1 in the layout must be that
   * class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final FlowLayout autocomplete1;

  @NonNull
  public final LinearLayout autocomplete1holder;

  @NonNull
  public final RelativeLayout contentview;

  @NonNull
  public final View criterialine;

  /**
   * The three edit fields are the app's FontEditText; bind casts to that class, so changing the
   * widget in the layout means changing this type too.
   */
  @NonNull
  public final FontEditText editText1;

  @NonNull
  public final FontEditText editText2;

  @NonNull
  public final FontEditText editText3;

  @NonNull
  public final RelativeLayout editview;

  /**
   * errorview, like andDivider, criterialine, keyline, typeline, value1line and value2line, is
   * held as a plain View, so bind accepts any widget class under its id.
   */
  @NonNull
  public final View errorview;

  @NonNull
  public final LinearLayout field1holder;

  @NonNull
  public final LinearLayout field2holder;

  @NonNull
  public final LinearLayout field3holder;

  @NonNull
  public final LinearLayout field4holder;

  @NonNull
  public final LinearLayout field5holder;

  @NonNull
  public final Button filterandbutton;

  @NonNull
  public final LinearLayout filterbaseview;

  @NonNull
  public final View keyline;

  @NonNull
  public final Button orbutton;

  @NonNull
  public final FontTextView ortext;

  @NonNull
  public final RelativeLayout orview;

  @NonNull
  public final ImageView removerulebutton;

  /**
   * Despite their names, spinner1 to spinner3 are FontTextView and not Spinner, so only TextView
   * methods are available on them.
   */
  @NonNull
  public final FontTextView spinner1;

  @NonNull
  public final FontTextView spinner2;

  @NonNull
  public final FontTextView spinner3;

  @NonNull
  public final FontTextView titleview;

  @NonNull
  public final View typeline;

  @NonNull
  public final View value1line;

  @NonNull
  public final View value2line;

  /**
   * Takes 33 positional arguments; besides the root there are eight LinearLayout, seven View and
   * six FontTextView arguments, so two swapped neighbours still compile and silently bind the
   * wrong view. A new view must be added to the field list, this parameter list, the lookups in
   * bind and the constructor call, all at matching positions.
   */
  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addorbuttonview,
      @NonNull View andDivider, @NonNull FontTextView andtext, @NonNull RelativeLayout andview,
      @NonNull FlowLayout autocomplete1, @NonNull LinearLayout autocomplete1holder,
      @NonNull RelativeLayout contentview, @NonNull View criterialine,
      @NonNull FontEditText editText1, @NonNull FontEditText editText2,
      @NonNull FontEditText editText3, @NonNull RelativeLayout editview, @NonNull View errorview,
      @NonNull LinearLayout field1holder, @NonNull LinearLayout field2holder,
      @NonNull LinearLayout field3holder, @NonNull LinearLayout field4holder,
      @NonNull LinearLayout field5holder, @NonNull Button filterandbutton,
      @NonNull LinearLayout filterbaseview, @NonNull View keyline, @NonNull Button orbutton,
      @NonNull FontTextView ortext, @NonNull RelativeLayout orview,
      @NonNull ImageView removerulebutton, @NonNull FontTextView spinner1,
      @NonNull FontTextView spinner2, @NonNull FontTextView spinner3,
      @NonNull FontTextView titleview, @NonNull View typeline, @NonNull View value1line,
      @NonNull View value2line) {
    this.rootView = rootView;
    this.addorbuttonview = addorbuttonview;
    this.andDivider = andDivider;
    this.andtext = andtext;
    this.andview = andview;
    this.autocomplete1 = autocomplete1;
    this.autocomplete1holder = autocomplete1holder;
    this.contentview = contentview;
    this.criterialine = criterialine;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editview = editview;
    this.errorview = errorview;
    this.field1holder = field1holder;
    this.field2holder = field2holder;
    this.field3holder = field3holder;
    this.field4holder = field4holder;
    this.field5holder = field5holder;
    this.filterandbutton = filterandbutton;
    this.filterbaseview = filterbaseview;
    this.keyline = keyline;
    this.orbutton = orbutton;
    this.ortext = ortext;
    this.orview = orview;
    this.removerulebutton = removerulebutton;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.titleview = titleview;
    this.typeline = typeline;
    this.value1line = value1line;
    this.value2line = value2line;
  }

  @NonNull
  public LinearLayout getRoot() {
    // This is the view to add to a parent when inflate was not asked to attach it.
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the root's layout params come from parent, while
    // attaching is left to addView below; true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // Lookups run in field order, and when several views are missing only the first in this
      // order is reported; for example, if spinner2 and titleview are both gone, the message names
      // spinner2.
      id = R.id.addorbuttonview;
      LinearLayout addorbuttonview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (addorbuttonview == null) {
        break missingId;
      }

      id = R.id.and_divider;
      View andDivider = ViewBinder.findChildViewById(id, rootView);
      if (andDivider == null) {
        break missingId;
      }

      id = R.id.andtext;
      FontTextView andtext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (andtext == null) {
        break missingId;
      }

      id = R.id.andview;
      RelativeLayout andview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (andview == null) {
        break missingId;
      }

      id = R.id.autocomplete1;
      FlowLayout autocomplete1 = (FlowLayout) ViewBinder.findChildViewById(id, rootView);
      if (autocomplete1 == null) {
        break missingId;
      }

      id = R.id.autocomplete1holder;
      LinearLayout autocomplete1holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (autocomplete1holder == null) {
        break missingId;
      }

      id = R.id.contentview;
      RelativeLayout contentview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (contentview == null) {
        break missingId;
      }

      id = R.id.criterialine;
      View criterialine = ViewBinder.findChildViewById(id, rootView);
      if (criterialine == null) {
        break missingId;
      }

      id = R.id.editText1;
      FontEditText editText1 = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      FontEditText editText2 = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      FontEditText editText3 = (FontEditText) ViewBinder.findChildViewById(id, rootView);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editview;
      RelativeLayout editview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (editview == null) {
        break missingId;
      }

      id = R.id.errorview;
      View errorview = ViewBinder.findChildViewById(id, rootView);
      if (errorview == null) {
        break missingId;
      }

      // field1holder to field5holder are five separate required lookups, so removing any of them
      // from the layout makes bind throw.
      id = R.id.field1holder;
      LinearLayout field1holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (field1holder == null) {
        break missingId;
      }

      id = R.id.field2holder;
      LinearLayout field2holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (field2holder == null) {
        break missingId;
      }

      id = R.id.field3holder;
      LinearLayout field3holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (field3holder == null) {
        break missingId;
      }

      id = R.id.field4holder;
      LinearLayout field4holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (field4holder == null) {
        break missingId;
      }

      id = R.id.field5holder;
      LinearLayout field5holder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (field5holder == null) {
        break missingId;
      }

      id = R.id.filterandbutton;
      // filterandbutton and orbutton are cast to android.widget.Button; a view of another class
      // under these ids throws ClassCastException and not the missing-view error.
      Button filterandbutton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (filterandbutton == null) {
        break missingId;
      }

      id = R.id.filterbaseview;
      LinearLayout filterbaseview = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (filterbaseview == null) {
        break missingId;
      }

      id = R.id.keyline;
      View keyline = ViewBinder.findChildViewById(id, rootView);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.orbutton;
      Button orbutton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (orbutton == null) {
        break missingId;
      }

      id = R.id.ortext;
      FontTextView ortext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (ortext == null) {
        break missingId;
      }

      id = R.id.orview;
      RelativeLayout orview = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (orview == null) {
        break missingId;
      }

      id = R.id.removerulebutton;
      ImageView removerulebutton = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (removerulebutton == null) {
        break missingId;
      }

      id = R.id.spinner1;
      FontTextView spinner1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      FontTextView spinner2 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      FontTextView spinner3 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.titleview;
      FontTextView titleview = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (titleview == null) {
        break missingId;
      }

      id = R.id.typeline;
      View typeline = ViewBinder.findChildViewById(id, rootView);
      if (typeline == null) {
        break missingId;
      }

      id = R.id.value1line;
      View value1line = ViewBinder.findChildViewById(id, rootView);
      if (value1line == null) {
        break missingId;
      }

      id = R.id.value2line;
      View value2line = ViewBinder.findChildViewById(id, rootView);
      if (value2line == null) {
        break missingId;
      }

      // Only now, after all 32 lookups have succeeded, is rootView cast to LinearLayout; each
      // field receives exactly the object found for its id.
      return new ItemFilterBinding((LinearLayout) rootView, addorbuttonview, andDivider, andtext,
          andview, autocomplete1, autocomplete1holder, contentview, criterialine, editText1,
          editText2, editText3, editview, errorview, field1holder, field2holder, field3holder,
          field4holder, field5holder, filterandbutton, filterbaseview, keyline, orbutton, ortext,
          orview, removerulebutton, spinner1, spinner2, spinner3, titleview, typeline, value1line,
          value2line);
    }
    // Worked case: with field3holder absent, the first fourteen lookups (addorbuttonview through
    // field2holder) succeed, id is left at R.id.field3holder, and the message becomes the fixed
    // prefix followed by that id's resource name in the form package:id/field3holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
