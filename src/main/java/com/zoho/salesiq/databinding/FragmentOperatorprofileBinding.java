/*
 * Holds direct references to the views of the fragment_operatorprofile layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each of the thirty-seven required child views by ID under that root and
 * stops at the first one it cannot find. Otherwise it passes the root and all children to the
 * private constructor. The resulting object never changes: every field is final and set once, and
 * getRoot gives the caller the top view to attach or display.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ViewBinder;

/**
 * Final, with a private constructor, so bind (directly or through inflate) is the only way to get
 * an instance, and no subclass can alter the set of fields.
 */
public final class FragmentOperatorprofileBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. Its type is
   * CoordinatorLayout because bind casts the root to that type, so binding a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * These child fields are public and final, and the constructor assigns each one once. bind
   * checks every one of them for null before construction, so code holding a binding from bind or
   * inflate can use them without null checks.
   */
  @NonNull
  public final RelativeLayout availablelayout;

  @NonNull
  public final LinearLayout availablelinear;

  @NonNull
  public final RelativeLayout availableswitchlayout;

  @NonNull
  public final RelativeLayout callParentLayout;

  @NonNull
  public final RelativeLayout callripplelayout;

  @NonNull
  public final RelativeLayout chatripplelayout;

  @NonNull
  public final View circleid;

  @NonNull
  public final View collapseToolbarSeparator;

  @NonNull
  public final RelativeLayout emailripplelayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FontTextView headerStatus;

  @NonNull
  public final RelativeLayout headerStatusChange;

  @NonNull
  public final RelativeLayout headerStatusChangeTrack;

  @NonNull
  public final ImageView headerStatusThumbOff;

  @NonNull
  public final RelativeLayout headerStatusThumbOffr;

  @NonNull
  public final ImageView headerStatusThumbOn;

  @NonNull
  public final RelativeLayout headerStatusThumbOnr;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final MotionLayout motionHeader;

  @NonNull
  public final FontTextView operatoravailable;

  @NonNull
  public final ImageView operatorcall;

  @NonNull
  public final FontTextView operatorcallvalue;

  @NonNull
  public final ImageView operatorchat;

  @NonNull
  public final FontTextView operatorchatvalue;

  @NonNull
  public final LinearLayout operatorecontactlayout;

  @NonNull
  public final FloatingActionButton operatoreditfab;

  @NonNull
  public final ImageView operatoremail;

  @NonNull
  public final FontTextView operatoremailvalue;

  @NonNull
  public final FontTextView operatorname;

  @NonNull
  public final AppBarLayout operatorprofileappbar;

  @NonNull
  public final CircleImageView operatorprofilephotoo;

  @NonNull
  public final Toolbar operatorprofiletoolbar;

  @NonNull
  public final CollapsingToolbarLayout operatroprofilecollapsingtoolbar;

  @NonNull
  public final RecyclerView operatroprofilerecyclerview;

  @NonNull
  public final ProgressBar progressBarOff;

  @NonNull
  public final ProgressBar progressBarOn;

  @NonNull
  public final View spaceToolbar;

  /**
   * Private, and it does no checks of its own: the non-null promise on each field rests entirely
   * on bind having tested every argument first. The parameters follow the same order as the
   * lookups in bind. Adding a view therefore means adding a field, a parameter, an assignment, a
   * lookup and a constructor argument, all kept in the same order.
   */
  private FragmentOperatorprofileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout availablelayout, @NonNull LinearLayout availablelinear,
      @NonNull RelativeLayout availableswitchlayout, @NonNull RelativeLayout callParentLayout,
      @NonNull RelativeLayout callripplelayout, @NonNull RelativeLayout chatripplelayout,
      @NonNull View circleid, @NonNull View collapseToolbarSeparator,
      @NonNull RelativeLayout emailripplelayout, @NonNull Guideline guideline,
      @NonNull FontTextView headerStatus, @NonNull RelativeLayout headerStatusChange,
      @NonNull RelativeLayout headerStatusChangeTrack, @NonNull ImageView headerStatusThumbOff,
      @NonNull RelativeLayout headerStatusThumbOffr, @NonNull ImageView headerStatusThumbOn,
      @NonNull RelativeLayout headerStatusThumbOnr, @NonNull LinearLayout layoutContact,
      @NonNull MotionLayout motionHeader, @NonNull FontTextView operatoravailable,
      @NonNull ImageView operatorcall, @NonNull FontTextView operatorcallvalue,
      @NonNull ImageView operatorchat, @NonNull FontTextView operatorchatvalue,
      @NonNull LinearLayout operatorecontactlayout,
      @NonNull FloatingActionButton operatoreditfab, @NonNull ImageView operatoremail,
      @NonNull FontTextView operatoremailvalue, @NonNull FontTextView operatorname,
      @NonNull AppBarLayout operatorprofileappbar,
      @NonNull CircleImageView operatorprofilephotoo, @NonNull Toolbar operatorprofiletoolbar,
      @NonNull CollapsingToolbarLayout operatroprofilecollapsingtoolbar,
      @NonNull RecyclerView operatroprofilerecyclerview, @NonNull ProgressBar progressBarOff,
      @NonNull ProgressBar progressBarOn, @NonNull View spaceToolbar) {
    this.rootView = rootView;
    this.availablelayout = availablelayout;
    this.availablelinear = availablelinear;
    this.availableswitchlayout = availableswitchlayout;
    this.callParentLayout = callParentLayout;
    this.callripplelayout = callripplelayout;
    this.chatripplelayout = chatripplelayout;
    this.circleid = circleid;
    this.collapseToolbarSeparator = collapseToolbarSeparator;
    this.emailripplelayout = emailripplelayout;
    this.guideline = guideline;
    this.headerStatus = headerStatus;
    this.headerStatusChange = headerStatusChange;
    this.headerStatusChangeTrack = headerStatusChangeTrack;
    this.headerStatusThumbOff = headerStatusThumbOff;
    this.headerStatusThumbOffr = headerStatusThumbOffr;
    this.headerStatusThumbOn = headerStatusThumbOn;
    this.headerStatusThumbOnr = headerStatusThumbOnr;
    this.layoutContact = layoutContact;
    this.motionHeader = motionHeader;
    this.operatoravailable = operatoravailable;
    this.operatorcall = operatorcall;
    this.operatorcallvalue = operatorcallvalue;
    this.operatorchat = operatorchat;
    this.operatorchatvalue = operatorchatvalue;
    this.operatorecontactlayout = operatorecontactlayout;
    this.operatoreditfab = operatoreditfab;
    this.operatoremail = operatoremail;
    this.operatoremailvalue = operatoremailvalue;
    this.operatorname = operatorname;
    this.operatorprofileappbar = operatorprofileappbar;
    this.operatorprofilephotoo = operatorprofilephotoo;
    this.operatorprofiletoolbar = operatorprofiletoolbar;
    this.operatroprofilecollapsingtoolbar = operatroprofilecollapsingtoolbar;
    this.operatroprofilerecyclerview = operatroprofilerecyclerview;
    this.progressBarOff = progressBarOff;
    this.progressBarOn = progressBarOn;
    this.spaceToolbar = spaceToolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the very object that was passed to bind, since the cast in bind changes only the
    // static type and makes no copy; every call yields the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentOperatorprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. With a null parent the inflater has no parent
    // from which to generate layout params for the root, so the root's own layout_* attributes are
    // not applied until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperatorprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attaching, so this call returns
    // the new root itself rather than the parent. The parent is still passed so the root gets
    // layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_operatorprofile, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, a null parent makes the
    // next line throw NullPointerException, so that combination requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root has already been added
    // to the parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentOperatorprofileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: a failed lookup breaks out of it to the code after it, with id still holding
    // the ID that failed. Only a full pass through every lookup reaches the return inside.
    missingId: {
      id = R.id.availablelayout;
      // Casting null is legal in Java, so the cast can run before the null check. A view that
      // exists under this ID but has an incompatible type instead throws ClassCastException here
      // and is never reported as missing.
      RelativeLayout availablelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (availablelayout == null) {
        break missingId;
      }

      id = R.id.availablelinear;
      LinearLayout availablelinear = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (availablelinear == null) {
        break missingId;
      }

      id = R.id.availableswitchlayout;
      RelativeLayout availableswitchlayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (availableswitchlayout == null) {
        break missingId;
      }

      id = R.id.call_parent_layout;
      RelativeLayout callParentLayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (callParentLayout == null) {
        break missingId;
      }

      id = R.id.callripplelayout;
      RelativeLayout callripplelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (callripplelayout == null) {
        break missingId;
      }

      id = R.id.chatripplelayout;
      RelativeLayout chatripplelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (chatripplelayout == null) {
        break missingId;
      }

      id = R.id.circleid;
      // Bound as a plain View with no cast, as are collapse_toolbar_separator and space_toolbar,
      // so these three steps can only fail through absence, whatever view type the layout uses.
      View circleid = ViewBinder.findChildViewById(id, rootView);
      if (circleid == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar_separator;
      View collapseToolbarSeparator = ViewBinder.findChildViewById(id, rootView);
      if (collapseToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.emailripplelayout;
      RelativeLayout emailripplelayout = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (emailripplelayout == null) {
        break missingId;
      }

      // Worked case: if every lookup above succeeds but nothing is found for guideline, id equals
      // R.id.guideline when the break runs. The message then names guideline, and none of the
      // twenty-seven later views is checked, even if some of them are also missing.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBinder.findChildViewById(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_status;
      // FontTextView comes from the app's customview package. The cast succeeds only if the layout
      // uses that class or a subclass for header_status, and the same holds for the other
      // FontTextView lookups below.
      FontTextView headerStatus = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (headerStatus == null) {
        break missingId;
      }

      id = R.id.header_status_change;
      RelativeLayout headerStatusChange = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusChange == null) {
        break missingId;
      }

      id = R.id.header_status_change_track;
      RelativeLayout headerStatusChangeTrack = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusChangeTrack == null) {
        break missingId;
      }

      id = R.id.header_status_thumb_off;
      ImageView headerStatusThumbOff = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusThumbOff == null) {
        break missingId;
      }

      id = R.id.header_status_thumb_offr;
      RelativeLayout headerStatusThumbOffr = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusThumbOffr == null) {
        break missingId;
      }

      id = R.id.header_status_thumb_on;
      ImageView headerStatusThumbOn = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusThumbOn == null) {
        break missingId;
      }

      id = R.id.header_status_thumb_onr;
      RelativeLayout headerStatusThumbOnr = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (headerStatusThumbOnr == null) {
        break missingId;
      }

      id = R.id.layoutContact;
      LinearLayout layoutContact = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.motion_header;
      MotionLayout motionHeader = (MotionLayout) ViewBinder.findChildViewById(id, rootView);
      if (motionHeader == null) {
        break missingId;
      }

      id = R.id.operatoravailable;
      FontTextView operatoravailable = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatoravailable == null) {
        break missingId;
      }

      id = R.id.operatorcall;
      ImageView operatorcall = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (operatorcall == null) {
        break missingId;
      }

      id = R.id.operatorcallvalue;
      FontTextView operatorcallvalue = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatorcallvalue == null) {
        break missingId;
      }

      id = R.id.operatorchat;
      ImageView operatorchat = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (operatorchat == null) {
        break missingId;
      }

      id = R.id.operatorchatvalue;
      FontTextView operatorchatvalue = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatorchatvalue == null) {
        break missingId;
      }

      id = R.id.operatorecontactlayout;
      LinearLayout operatorecontactlayout = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorecontactlayout == null) {
        break missingId;
      }

      id = R.id.operatoreditfab;
      FloatingActionButton operatoreditfab = (FloatingActionButton) ViewBinder.findChildViewById(id, rootView);
      if (operatoreditfab == null) {
        break missingId;
      }

      id = R.id.operatoremail;
      ImageView operatoremail = (ImageView) ViewBinder.findChildViewById(id, rootView);
      if (operatoremail == null) {
        break missingId;
      }

      id = R.id.operatoremailvalue;
      FontTextView operatoremailvalue = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatoremailvalue == null) {
        break missingId;
      }

      id = R.id.operatorname;
      FontTextView operatorname = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (operatorname == null) {
        break missingId;
      }

      id = R.id.operatorprofileappbar;
      AppBarLayout operatorprofileappbar = (AppBarLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatorprofileappbar == null) {
        break missingId;
      }

      id = R.id.operatorprofilephotoo;
      // CircleImageView comes from the de.hdodenhof library. The layout must declare that class,
      // or a subclass, under this ID for the cast to pass.
      CircleImageView operatorprofilephotoo = (CircleImageView) ViewBinder.findChildViewById(id, rootView);
      if (operatorprofilephotoo == null) {
        break missingId;
      }

      id = R.id.operatorprofiletoolbar;
      Toolbar operatorprofiletoolbar = (Toolbar) ViewBinder.findChildViewById(id, rootView);
      if (operatorprofiletoolbar == null) {
        break missingId;
      }

      id = R.id.operatroprofilecollapsingtoolbar;
      CollapsingToolbarLayout operatroprofilecollapsingtoolbar = (CollapsingToolbarLayout) ViewBinder.findChildViewById(id, rootView);
      if (operatroprofilecollapsingtoolbar == null) {
        break missingId;
      }

      id = R.id.operatroprofilerecyclerview;
      RecyclerView operatroprofilerecyclerview = (RecyclerView) ViewBinder.findChildViewById(id, rootView);
      if (operatroprofilerecyclerview == null) {
        break missingId;
      }

      id = R.id.progress_bar_off;
      ProgressBar progressBarOff = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBarOff == null) {
        break missingId;
      }

      id = R.id.progress_bar_on;
      ProgressBar progressBarOn = (ProgressBar) ViewBinder.findChildViewById(id, rootView);
      if (progressBarOn == null) {
        break missingId;
      }

      id = R.id.space_toolbar;
      View spaceToolbar = ViewBinder.findChildViewById(id, rootView);
      if (spaceToolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned non-null. The root is cast after the
      // children are found, so a root of the wrong type fails only once every child has been
      // located.
      return new FragmentOperatorprofileBinding((CoordinatorLayout) rootView, availablelayout,
          availablelinear, availableswitchlayout, callParentLayout, callripplelayout,
          chatripplelayout, circleid, collapseToolbarSeparator, emailripplelayout, guideline,
          headerStatus, headerStatusChange, headerStatusChangeTrack, headerStatusThumbOff,
          headerStatusThumbOffr, headerStatusThumbOn, headerStatusThumbOnr, layoutContact,
          motionHeader, operatoravailable, operatorcall, operatorcallvalue, operatorchat,
          operatorchatvalue, operatorecontactlayout, operatoreditfab, operatoremail,
          operatoremailvalue, operatorname, operatorprofileappbar, operatorprofilephotoo,
          operatorprofiletoolbar, operatroprofilecollapsingtoolbar, operatroprofilerecyclerview,
          progressBarOff, progressBarOn, spaceToolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // message reads as a name rather than a number. It throws Resources.NotFoundException if the
    // ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers see a missing layout view as that type. The
    // message ends with the resource name taken from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
