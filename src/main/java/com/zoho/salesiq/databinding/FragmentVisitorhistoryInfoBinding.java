/*
 * Looks up every view of the visitor-history info screen once and keeps them in final fields, so
 * callers reach them without searching the tree again. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind directly on a view tree
 * they have already inflated. bind resolves the views one ID at a time and passes them all to the
 * private constructor, so an instance exists only when every lookup has succeeded. The root is a
 * MotionLayout and is exposed both through getRoot and as visitorInfoMotionLayout.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.visitorhistory.customviews.OpportunityMeter;

import unnamed.ViewBinder;

/**
 * Instances cannot change: every field is final and assigned once, and none can be null because
 * bind stops before construction if any lookup fails.
 */
public final class FragmentVisitorhistoryInfoBinding implements ViewBinding {
  /**
   * Same object as visitorInfoMotionLayout, because bind passes the cast root for both, so a
   * caller may use either reference.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageButton btnEmail;

  @NonNull
  public final ImageButton btnPhone;

  @NonNull
  public final ImageButton btnPushNotification;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final View divHeaderBottom;

  @NonNull
  public final View divOpportunityVisit;

  @NonNull
  public final FloatingActionButton fabPotential;

  /**
   * Changing the visibility of a ConstraintLayout Group applies to every view it references, so
   * this field and groupVisitorInfo can show or hide several views with one call.
   */
  @NonNull
  public final Group groupNoInternet;

  @NonNull
  public final Group groupVisitorInfo;

  /**
   * Guidelines are invisible positioning helpers inside a ConstraintLayout; they are kept here so
   * code can read or move them, for example by changing their guide percent or offset.
   */
  @NonNull
  public final Guideline guidelineHeaderBottom;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline horizontalMiddleGuide;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVisitor;

  @NonNull
  public final OpportunityMeter opportunityMeter;

  @NonNull
  public final ProgressBar progVisitorInfo;

  @NonNull
  public final View spaceToolbar;

  @NonNull
  public final View tabSeparator;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final FontTextView txtNewVisitor;

  @NonNull
  public final FontTextView txtNoInternetDescription;

  @NonNull
  public final FontTextView txtNoInternetTitle;

  @NonNull
  public final FontTextView txtOpportunity;

  @NonNull
  public final FontTextView txtOpportunityPercent;

  @NonNull
  public final FontTextView txtVisitorLocation;

  @NonNull
  public final FontTextView txtVisitorName;

  @NonNull
  public final FontTextView txtVisits;

  @NonNull
  public final FontTextView txtVisitsCount;

  /**
   * Not looked up by ID: bind fills it from the root view itself, so it names the top of the tree
   * rather than a child.
   */
  @NonNull
  public final MotionLayout visitorInfoMotionLayout;

  @NonNull
  public final TabLayout visitorInfoTabs;

  @NonNull
  public final Toolbar visitorInfoToolbar;

  @NonNull
  public final ViewPager visitorInfoViewpager;

  /**
   * Only bind calls this, after checking each argument; the argument order must match the call in
   * bind exactly, because several parameters share a type and a swapped pair would still compile.
   */
  private FragmentVisitorhistoryInfoBinding(@NonNull MotionLayout rootView,
      @NonNull ImageButton btnEmail, @NonNull ImageButton btnPhone,
      @NonNull ImageButton btnPushNotification, @NonNull Button btnRetry,
      @NonNull View divHeaderBottom, @NonNull View divOpportunityVisit,
      @NonNull FloatingActionButton fabPotential, @NonNull Group groupNoInternet,
      @NonNull Group groupVisitorInfo, @NonNull Guideline guidelineHeaderBottom,
      @NonNull Guideline guidelineStart, @NonNull Guideline horizontalMiddleGuide,
      @NonNull ImageView imgHeader, @NonNull ImageView imgLocation, @NonNull ImageView imgNoInternet,
      @NonNull ImageView imgStatus, @NonNull ImageView imgVisitor,
      @NonNull OpportunityMeter opportunityMeter, @NonNull ProgressBar progVisitorInfo,
      @NonNull View spaceToolbar, @NonNull View tabSeparator, @NonNull View toolbarBackground,
      @NonNull FontTextView txtNewVisitor, @NonNull FontTextView txtNoInternetDescription,
      @NonNull FontTextView txtNoInternetTitle, @NonNull FontTextView txtOpportunity,
      @NonNull FontTextView txtOpportunityPercent, @NonNull FontTextView txtVisitorLocation,
      @NonNull FontTextView txtVisitorName, @NonNull FontTextView txtVisits,
      @NonNull FontTextView txtVisitsCount, @NonNull MotionLayout visitorInfoMotionLayout,
      @NonNull TabLayout visitorInfoTabs, @NonNull Toolbar visitorInfoToolbar,
      @NonNull ViewPager visitorInfoViewpager) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnPhone = btnPhone;
    this.btnPushNotification = btnPushNotification;
    this.btnRetry = btnRetry;
    this.divHeaderBottom = divHeaderBottom;
    this.divOpportunityVisit = divOpportunityVisit;
    this.fabPotential = fabPotential;
    this.groupNoInternet = groupNoInternet;
    this.groupVisitorInfo = groupVisitorInfo;
    this.guidelineHeaderBottom = guidelineHeaderBottom;
    this.guidelineStart = guidelineStart;
    this.horizontalMiddleGuide = horizontalMiddleGuide;
    this.imgHeader = imgHeader;
    this.imgLocation = imgLocation;
    this.imgNoInternet = imgNoInternet;
    this.imgStatus = imgStatus;
    this.imgVisitor = imgVisitor;
    this.opportunityMeter = opportunityMeter;
    this.progVisitorInfo = progVisitorInfo;
    this.spaceToolbar = spaceToolbar;
    this.tabSeparator = tabSeparator;
    this.toolbarBackground = toolbarBackground;
    this.txtNewVisitor = txtNewVisitor;
    this.txtNoInternetDescription = txtNoInternetDescription;
    this.txtNoInternetTitle = txtNoInternetTitle;
    this.txtOpportunity = txtOpportunity;
    this.txtOpportunityPercent = txtOpportunityPercent;
    this.txtVisitorLocation = txtVisitorLocation;
    this.txtVisitorName = txtVisitorName;
    this.txtVisits = txtVisits;
    this.txtVisitsCount = txtVisitsCount;
    this.visitorInfoMotionLayout = visitorInfoMotionLayout;
    this.visitorInfoTabs = visitorInfoTabs;
    this.visitorInfoToolbar = visitorInfoToolbar;
    this.visitorInfoViewpager = visitorInfoViewpager;
  }

  /**
   * Returns the MotionLayout passed in at construction, which is the same view that bind was
   * given.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will be placed in a known parent.
   */
  @NonNull
  public static FragmentVisitorhistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentVisitorhistoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false even when a parent is given. The parent is still used
    // to build layout params for the root, and attaching is done on the next lines, so root stays
    // the inflated view rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.fragment_visitorhistory_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout missing any required ID fails here with the exception
    // from bind.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout; rootView must itself be a MotionLayout, or the
   * cast to MotionLayout throws ClassCastException.
   */
  @NonNull
  public static FragmentVisitorhistoryInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup returns null, the break leaves the
    // block with id still set to that ID, which the code after the block turns into the error
    // message.
    int id;
    // The labeled block gives an early exit: each failed lookup breaks out to the shared error
    // path, while full success returns from inside the block, so the statements after it run only
    // on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so the error names only the first
      // missing view; for example, if both btn_phone and txt_visits were absent, only btn_phone
      // would be reported.
      id = R.id.btn_email;
      ImageButton btnEmail = ViewBinder.findChildViewById(id, rootView);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageButton btnPhone = ViewBinder.findChildViewById(id, rootView);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_push_notification;
      ImageButton btnPushNotification = ViewBinder.findChildViewById(id, rootView);
      if (btnPushNotification == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBinder.findChildViewById(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.div_header_bottom;
      View divHeaderBottom = ViewBinder.findChildViewById(id, rootView);
      if (divHeaderBottom == null) {
        break missingId;
      }

      id = R.id.div_opportunity_visit;
      View divOpportunityVisit = ViewBinder.findChildViewById(id, rootView);
      if (divOpportunityVisit == null) {
        break missingId;
      }

      id = R.id.fab_potential;
      FloatingActionButton fabPotential = ViewBinder.findChildViewById(id, rootView);
      if (fabPotential == null) {
        break missingId;
      }

      id = R.id.group_no_internet;
      Group groupNoInternet = ViewBinder.findChildViewById(id, rootView);
      if (groupNoInternet == null) {
        break missingId;
      }

      id = R.id.group_visitor_info;
      Group groupVisitorInfo = ViewBinder.findChildViewById(id, rootView);
      if (groupVisitorInfo == null) {
        break missingId;
      }

      id = R.id.guideline_header_bottom;
      Guideline guidelineHeaderBottom = ViewBinder.findChildViewById(id, rootView);
      if (guidelineHeaderBottom == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBinder.findChildViewById(id, rootView);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.horizontal_middle_guide;
      Guideline horizontalMiddleGuide = ViewBinder.findChildViewById(id, rootView);
      if (horizontalMiddleGuide == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBinder.findChildViewById(id, rootView);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBinder.findChildViewById(id, rootView);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_no_internet;
      ImageView imgNoInternet = ViewBinder.findChildViewById(id, rootView);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBinder.findChildViewById(id, rootView);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_visitor;
      ImageView imgVisitor = ViewBinder.findChildViewById(id, rootView);
      if (imgVisitor == null) {
        break missingId;
      }

      id = R.id.opportunity_meter;
      OpportunityMeter opportunityMeter = ViewBinder.findChildViewById(id, rootView);
      if (opportunityMeter == null) {
        break missingId;
      }

      id = R.id.prog_visitor_info;
      ProgressBar progVisitorInfo = ViewBinder.findChildViewById(id, rootView);
      if (progVisitorInfo == null) {
        break missingId;
      }

      id = R.id.space_toolbar;
      View spaceToolbar = ViewBinder.findChildViewById(id, rootView);
      if (spaceToolbar == null) {
        break missingId;
      }

      id = R.id.tab_separator;
      View tabSeparator = ViewBinder.findChildViewById(id, rootView);
      if (tabSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      View toolbarBackground = ViewBinder.findChildViewById(id, rootView);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.txt_new_visitor;
      FontTextView txtNewVisitor = ViewBinder.findChildViewById(id, rootView);
      if (txtNewVisitor == null) {
        break missingId;
      }

      id = R.id.txt_no_internet_description;
      FontTextView txtNoInternetDescription = ViewBinder.findChildViewById(id, rootView);
      if (txtNoInternetDescription == null) {
        break missingId;
      }

      id = R.id.txt_no_internet_title;
      FontTextView txtNoInternetTitle = ViewBinder.findChildViewById(id, rootView);
      if (txtNoInternetTitle == null) {
        break missingId;
      }

      id = R.id.txt_opportunity;
      FontTextView txtOpportunity = ViewBinder.findChildViewById(id, rootView);
      if (txtOpportunity == null) {
        break missingId;
      }

      id = R.id.txt_opportunity_percent;
      FontTextView txtOpportunityPercent = ViewBinder.findChildViewById(id, rootView);
      if (txtOpportunityPercent == null) {
        break missingId;
      }

      id = R.id.txt_visitor_location;
      FontTextView txtVisitorLocation = ViewBinder.findChildViewById(id, rootView);
      if (txtVisitorLocation == null) {
        break missingId;
      }

      id = R.id.txt_visitor_name;
      FontTextView txtVisitorName = ViewBinder.findChildViewById(id, rootView);
      if (txtVisitorName == null) {
        break missingId;
      }

      id = R.id.txt_visits;
      FontTextView txtVisits = ViewBinder.findChildViewById(id, rootView);
      if (txtVisits == null) {
        break missingId;
      }

      id = R.id.txt_visits_count;
      FontTextView txtVisitsCount = ViewBinder.findChildViewById(id, rootView);
      if (txtVisitsCount == null) {
        break missingId;
      }

      // The root itself is this layout's MotionLayout, so no lookup or null check is needed; this
      // cast is where a root that is not a MotionLayout fails.
      MotionLayout visitorInfoMotionLayout = (MotionLayout) rootView;

      id = R.id.visitor_info_tabs;
      TabLayout visitorInfoTabs = ViewBinder.findChildViewById(id, rootView);
      if (visitorInfoTabs == null) {
        break missingId;
      }

      id = R.id.visitor_info_toolbar;
      Toolbar visitorInfoToolbar = ViewBinder.findChildViewById(id, rootView);
      if (visitorInfoToolbar == null) {
        break missingId;
      }

      id = R.id.visitor_info_viewpager;
      ViewPager visitorInfoViewpager = ViewBinder.findChildViewById(id, rootView);
      if (visitorInfoViewpager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, once as
      // rootView and once as visitorInfoMotionLayout.
      return new FragmentVisitorhistoryInfoBinding((MotionLayout) rootView, btnEmail, btnPhone,
          btnPushNotification, btnRetry, divHeaderBottom, divOpportunityVisit, fabPotential,
          groupNoInternet, groupVisitorInfo, guidelineHeaderBottom, guidelineStart,
          horizontalMiddleGuide, imgHeader, imgLocation, imgNoInternet, imgStatus, imgVisitor,
          opportunityMeter, progVisitorInfo, spaceToolbar, tabSeparator, toolbarBackground,
          txtNewVisitor, txtNoInternetDescription, txtNoInternetTitle, txtOpportunity,
          txtOpportunityPercent, txtVisitorLocation, txtVisitorName, txtVisits, txtVisitsCount,
          visitorInfoMotionLayout, visitorInfoTabs, visitorInfoToolbar, visitorInfoViewpager);
    }
    // Turns the failing numeric ID back into its resource name, which is more readable in the
    // message; getResourceName throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
