/*
 * Binds the views of the fragment_operator_edit layout to typed final fields, so callers reach
 * each text input, its wrapping layouts, the profile photo, the camera button and the upload
 * progress bar without doing their own lookups. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or hand an already inflated root straight to
 * bind. bind looks up every child by resource id in a fixed order. It stops at the first lookup
 * that returns null and throws an exception naming that id, so an instance only exists when all
 * thirty-one child views were found. After construction the object only hands out the stored
 * references and keeps no other state.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextInputEditText;
import com.zoho.salesiq.customview.FontTextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ViewBinder;

/**
 * Holds the root plus one reference per looked-up view, each final and set once in the private
 * constructor, so bind and the inflate methods that call it are the only ways to obtain an
 * instance.
 */
public final class FragmentOperatorEditBinding {
  /**
   * The exact view passed to bind, cast to CoordinatorLayout; it is private and reached only
   * through getRoot and getRootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields come in name families such as aboutme, aboutmelayout and operatoraboutmelayout, but the
   * code does not link them in any way: each is simply whatever view bind found under its own id.
   */
  @NonNull
  public final FontTextInputEditText aboutme;

  @NonNull
  public final LinearLayout aboutmelayout;

  @NonNull
  public final ScrollView editlayoutscrollview;

  @NonNull
  public final RelativeLayout editprofilecoordinator;

  @NonNull
  public final LinearLayout editviewparent;

  @NonNull
  public final FontTextInputEditText firstname;

  @NonNull
  public final LinearLayout firstnamelinearlayout;

  @NonNull
  public final FontTextInputEditText knownas;

  @NonNull
  public final LinearLayout knownaslayout;

  @NonNull
  public final FontTextInputEditText language;

  @NonNull
  public final LinearLayout languagelayout;

  @NonNull
  public final FontTextInputEditText lastname;

  @NonNull
  public final LinearLayout lastnamelayout;

  @NonNull
  public final FontTextInputEditText mobilenumber;

  @NonNull
  public final LinearLayout mobilenumberlayout;

  /**
   * Unlike the other fields, the name is camel case while the id it is looked up by in bind is
   * operator_camera_button, so a search for one spelling will not find the other.
   */
  @NonNull
  public final ImageButton operatorCameraButton;

  @NonNull
  public final FontTextInputLayout operatoraboutmelayout;

  @NonNull
  public final FontTextInputLayout operatorfirstnamelayout;

  @NonNull
  public final FrameLayout operatorframelayout;

  @NonNull
  public final FontTextInputLayout operatorknownaslayout;

  @NonNull
  public final FontTextInputLayout operatorlanguagelayout;

  @NonNull
  public final FontTextInputLayout operatorlastnamelayout;

  @NonNull
  public final FontTextInputLayout operatormobilenumberlayout;

  @NonNull
  public final FontTextInputLayout operatorphonenumberlayout;

  @NonNull
  public final CircleImageView operatorprofilephoto;

  @NonNull
  public final FontTextInputLayout operatortimezonelayout;

  @NonNull
  public final FontTextInputEditText phonenumber;

  @NonNull
  public final LinearLayout phonenumberlayout;

  /**
   * Nothing in this class shows, hides or updates this bar; its state is entirely up to the
   * caller.
   */
  @NonNull
  public final ProgressBar profileuploadprogress;

  @NonNull
  public final FontTextInputEditText timezone;

  @NonNull
  public final LinearLayout timezonelayout;

  /**
   * Parameters follow field order, and bind passes its arguments by position; because many
   * neighbours share a type (LinearLayout, FontTextInputEditText, FontTextInputLayout), reordering
   * them would still compile but silently swap views between fields.
   */
  private FragmentOperatorEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontTextInputEditText aboutme, @NonNull LinearLayout aboutmelayout,
      @NonNull ScrollView editlayoutscrollview, @NonNull RelativeLayout editprofilecoordinator,
      @NonNull LinearLayout editviewparent, @NonNull FontTextInputEditText firstname,
      @NonNull LinearLayout firstnamelinearlayout, @NonNull FontTextInputEditText knownas,
      @NonNull LinearLayout knownaslayout, @NonNull FontTextInputEditText language,
      @NonNull LinearLayout languagelayout, @NonNull FontTextInputEditText lastname,
      @NonNull LinearLayout lastnamelayout, @NonNull FontTextInputEditText mobilenumber,
      @NonNull LinearLayout mobilenumberlayout, @NonNull ImageButton operatorCameraButton,
      @NonNull FontTextInputLayout operatoraboutmelayout,
      @NonNull FontTextInputLayout operatorfirstnamelayout,
      @NonNull FrameLayout operatorframelayout, @NonNull FontTextInputLayout operatorknownaslayout,
      @NonNull FontTextInputLayout operatorlanguagelayout,
      @NonNull FontTextInputLayout operatorlastnamelayout,
      @NonNull FontTextInputLayout operatormobilenumberlayout,
      @NonNull FontTextInputLayout operatorphonenumberlayout,
      @NonNull CircleImageView operatorprofilephoto,
      @NonNull FontTextInputLayout operatortimezonelayout,
      @NonNull FontTextInputEditText phonenumber, @NonNull LinearLayout phonenumberlayout,
      @NonNull ProgressBar profileuploadprogress, @NonNull FontTextInputEditText timezone,
      @NonNull LinearLayout timezonelayout) {
    // No null checks happen here; the constructor relies on bind having already rejected every
    // null lookup before calling it.
    this.rootView = rootView;
    this.aboutme = aboutme;
    this.aboutmelayout = aboutmelayout;
    this.editlayoutscrollview = editlayoutscrollview;
    this.editprofilecoordinator = editprofilecoordinator;
    this.editviewparent = editviewparent;
    this.firstname = firstname;
    this.firstnamelinearlayout = firstnamelinearlayout;
    this.knownas = knownas;
    this.knownaslayout = knownaslayout;
    this.language = language;
    this.languagelayout = languagelayout;
    this.lastname = lastname;
    this.lastnamelayout = lastnamelayout;
    this.mobilenumber = mobilenumber;
    this.mobilenumberlayout = mobilenumberlayout;
    this.operatorCameraButton = operatorCameraButton;
    this.operatoraboutmelayout = operatoraboutmelayout;
    this.operatorfirstnamelayout = operatorfirstnamelayout;
    this.operatorframelayout = operatorframelayout;
    this.operatorknownaslayout = operatorknownaslayout;
    this.operatorlanguagelayout = operatorlanguagelayout;
    this.operatorlastnamelayout = operatorlastnamelayout;
    this.operatormobilenumberlayout = operatormobilenumberlayout;
    this.operatorphonenumberlayout = operatorphonenumberlayout;
    this.operatorprofilephoto = operatorprofilephoto;
    this.operatortimezonelayout = operatortimezonelayout;
    this.phonenumber = phonenumber;
    this.phonenumberlayout = phonenumberlayout;
    this.profileuploadprogress = profileuploadprogress;
    this.timezone = timezone;
    this.timezonelayout = timezonelayout;
  }

  /**
   * Returns the same object as getRootLayout, typed as plain View for callers that only need a
   * View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Gives the root with its concrete CoordinatorLayout type, which bind established by casting.
   */
  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes have no parent to build LayoutParams from and the caller must supply them when
   * adding the view.
   */
  @NonNull
  public static FragmentOperatorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperatorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, because inflating with
    // attachToRoot true returns the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_operator_edit, parent, false);
    // Passing attachToParent true with a null parent makes the addView call below throw a
    // NullPointerException; a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes this call throw, and by then the root has already been added to
    // the parent if attaching was requested.
    return bind(root);
  }

  @NonNull
  public static FragmentOperatorEditBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message needs.
    int id;
    // A break out of this labelled block skips the return at its end and falls through to the
    // throw, so the single return only runs when every lookup succeeded.
    missingId: {
      // Each step first stores the id and only then looks it up. For example, if aboutme is found
      // but aboutmelayout is null, the break leaves id equal to R.id.aboutmelayout and only that
      // name is reported, even if later views are missing too.
      id = R.id.aboutme;
      FontTextInputEditText aboutme = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (aboutme == null) {
        break missingId;
      }

      id = R.id.aboutmelayout;
      LinearLayout aboutmelayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (aboutmelayout == null) {
        break missingId;
      }

      id = R.id.editlayoutscrollview;
      ScrollView editlayoutscrollview = (ScrollView) ViewBinder.findChildViewById(id, rootView);
      if (editlayoutscrollview == null) {
        break missingId;
      }

      id = R.id.editprofilecoordinator;
      RelativeLayout editprofilecoordinator = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (editprofilecoordinator == null) {
        break missingId;
      }

      id = R.id.editviewparent;
      LinearLayout editviewparent = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (editviewparent == null) {
        break missingId;
      }

      id = R.id.firstname;
      FontTextInputEditText firstname = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.firstnamelinearlayout;
      LinearLayout firstnamelinearlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (firstnamelinearlayout == null) {
        break missingId;
      }

      id = R.id.knownas;
      FontTextInputEditText knownas = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (knownas == null) {
        break missingId;
      }

      id = R.id.knownaslayout;
      LinearLayout knownaslayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (knownaslayout == null) {
        break missingId;
      }

      id = R.id.language;
      FontTextInputEditText language = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (language == null) {
        break missingId;
      }

      id = R.id.languagelayout;
      LinearLayout languagelayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (languagelayout == null) {
        break missingId;
      }

      id = R.id.lastname;
      FontTextInputEditText lastname = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lastnamelayout;
      LinearLayout lastnamelayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (lastnamelayout == null) {
        break missingId;
      }

      id = R.id.mobilenumber;
      FontTextInputEditText mobilenumber = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.mobilenumberlayout;
      LinearLayout mobilenumberlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (mobilenumberlayout == null) {
        break missingId;
      }

      // The id here is operator_camera_button, while the field and local variable are named
      // operatorCameraButton.
      id = R.id.operator_camera_button;
      ImageButton operatorCameraButton = (ImageButton) ViewBinder.findChildViewById(id, rootView);
      if (operatorCameraButton == null) {
        break missingId;
      }

      id = R.id.operatoraboutmelayout;
      FontTextInputLayout operatoraboutmelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatoraboutmelayout == null) {
        break missingId;
      }

      id = R.id.operatorfirstnamelayout;
      FontTextInputLayout operatorfirstnamelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorfirstnamelayout == null) {
        break missingId;
      }

      id = R.id.operatorframelayout;
      FrameLayout operatorframelayout = (FrameLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorframelayout == null) {
        break missingId;
      }

      id = R.id.operatorknownaslayout;
      FontTextInputLayout operatorknownaslayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorknownaslayout == null) {
        break missingId;
      }

      id = R.id.operatorlanguagelayout;
      FontTextInputLayout operatorlanguagelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorlanguagelayout == null) {
        break missingId;
      }

      id = R.id.operatorlastnamelayout;
      FontTextInputLayout operatorlastnamelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorlastnamelayout == null) {
        break missingId;
      }

      id = R.id.operatormobilenumberlayout;
      FontTextInputLayout operatormobilenumberlayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatormobilenumberlayout == null) {
        break missingId;
      }

      id = R.id.operatorphonenumberlayout;
      FontTextInputLayout operatorphonenumberlayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorphonenumberlayout == null) {
        break missingId;
      }

      // CircleImageView comes from the de.hdodenhof library, so the layout must declare that exact
      // class for this cast to succeed.
      id = R.id.operatorprofilephoto;
      CircleImageView operatorprofilephoto = (CircleImageView) ViewBinder.findChildViewById(id, rootView);
      if (operatorprofilephoto == null) {
        break missingId;
      }

      id = R.id.operatortimezonelayout;
      FontTextInputLayout operatortimezonelayout = (FontTextInputLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatortimezonelayout == null) {
        break missingId;
      }

      id = R.id.phonenumber;
      FontTextInputEditText phonenumber = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (phonenumber == null) {
        break missingId;
      }

      id = R.id.phonenumberlayout;
      LinearLayout phonenumberlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (phonenumberlayout == null) {
        break missingId;
      }

      id = R.id.profileuploadprogress;
      ProgressBar profileuploadprogress = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (profileuploadprogress == null) {
        break missingId;
      }

      id = R.id.timezone;
      FontTextInputEditText timezone = (FontTextInputEditText) ViewBinder.findChildViewById(id, rootView);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.timezonelayout;
      LinearLayout timezonelayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (timezonelayout == null) {
        break missingId;
      }

      // Only reached after all thirty-one lookups are non-null. The cast of rootView is the one
      // type check not guarded by a null test, so a root that is not a CoordinatorLayout fails
      // here with a ClassCastException instead of the message below.
      return new FragmentOperatorEditBinding((CoordinatorLayout) rootView, aboutme, aboutmelayout,
          editlayoutscrollview, editprofilecoordinator, editviewparent, firstname,
          firstnamelinearlayout, knownas, knownaslayout, language, languagelayout, lastname,
          lastnamelayout, mobilenumber, mobilenumberlayout, operatorCameraButton,
          operatoraboutmelayout, operatorfirstnamelayout, operatorframelayout, operatorknownaslayout,
          operatorlanguagelayout, operatorlastnamelayout, operatormobilenumberlayout,
          operatorphonenumberlayout, operatorprofilephoto, operatortimezonelayout, phonenumber,
          phonenumberlayout, profileuploadprogress, timezone, timezonelayout);
    }
    // getResourceName returns the full package:type/entry form; for a missing timezone view, for
    // example, the text ends in id/timezone, which names the exact entry to look for in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind, and the message
    // carries the first id found missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
