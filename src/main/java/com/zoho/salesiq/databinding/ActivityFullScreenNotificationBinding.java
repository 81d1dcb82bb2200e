/*
 * Binds the activity_full_screen_notification layout to typed view references. inflate builds the
 * tree from R.layout.activity_full_screen_notification and passes its root to bind. bind resolves
 * 48 children by id inside one labeled block and hands them, with the root, to the private
 * constructor. bind either returns an instance with every field set or throws, so a caller never
 * holds a binding with a null field. The fields are public and final: callers read views directly
 * instead of repeating lookups, but cannot replace them with other views.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.visitorhistory.customviews.OpportunityMeter;

import unnamed.ViewBinder;

/**
 * The constructor is private, so every instance comes from bind, directly or through either
 * inflate overload. That means every instance has passed all of bind's lookups.
 */
public final class ActivityFullScreenNotificationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so callers reach it only through getRoot. The
   * narrowing cast from View happens once, in bind, after all children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper that is not drawn. It takes its position from the
   * outermost edge of the views it references, so views constrained to it move as those views
   * change size.
   */
  @NonNull
  public final Barrier barrierHeader;

  /**
   * Typed as plain View because bind looks it up without a cast, so any View subclass at
   * details_background_view binds. The same holds for the swipe helper and title dot fields.
   */
  @NonNull
  public final View detailsBackgroundView;

  /**
   * A ConstraintLayout Group: setting visibility or elevation on it applies to every view it
   * references, so one call here can show or hide several views at once.
   */
  @NonNull
  public final Group groupArrows;

  /**
   * Every group field through groupVisitorType is a Group helper, not a container. A Group has no
   * child views, and the views it references are its siblings in the same ConstraintLayout.
   */
  @NonNull
  public final Group groupCurrentPage;

  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupIgnore;

  @NonNull
  public final Group groupLocation;

  @NonNull
  public final Group groupOpportunity;

  @NonNull
  public final Group groupPickup;

  @NonNull
  public final Group groupPotential;

  @NonNull
  public final Group groupTimer;

  @NonNull
  public final Group groupVisitorType;

  /**
   * A Guideline is an invisible ConstraintLayout helper that serves as an anchor line. Moving it,
   * for example with setGuidelineBegin, moves every view constrained to it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Each ImageView field is filled by a cast in bind. A view at that id of an unrelated type
   * therefore fails with ClassCastException, not with the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView imageViewCurrentPage;

  @NonNull
  public final ImageView imageViewEmail;

  @NonNull
  public final ImageView imageViewIgnore;

  @NonNull
  public final ImageView imageViewIgnoreArrow1;

  @NonNull
  public final ImageView imageViewIgnoreArrow2;

  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewPickup;

  @NonNull
  public final ImageView imageViewPickupArrow1;

  @NonNull
  public final ImageView imageViewPickupArrow2;

  @NonNull
  public final ImageView imageViewPotential;

  @NonNull
  public final ImageView imageViewTimer;

  @NonNull
  public final ImageView imageViewVisitorSource;

  @NonNull
  public final ImageView imageViewVisitorType;

  /**
   * OpportunityMeter is a custom view type from the visitorhistory customviews package. bind casts
   * to it, so the view at opportunity_meter must be that class or a subclass of it.
   */
  @NonNull
  public final OpportunityMeter opportunityMeter;

  /**
   * The platform lets a ScrollView hold only one direct child, so anything scrolled inside it sits
   * under that single child.
   */
  @NonNull
  public final ScrollView scrollViewDetails;

  /**
   * FontTextView is a custom text view type from the customview package. All fourteen text fields
   * share this type, which matters for the constructor's argument order.
   */
  @NonNull
  public final FontTextView textViewIgnore;

  @NonNull
  public final FontTextView textViewNotificationTitle;

  @NonNull
  public final FontTextView textViewOpportunity;

  @NonNull
  public final FontTextView textViewPickup;

  @NonNull
  public final FontTextView textViewPotential;

  @NonNull
  public final FontTextView textViewQuestionTitle;

  @NonNull
  public final FontTextView textViewTimer;

  @NonNull
  public final FontTextView textViewVisitorCurrentPage;

  @NonNull
  public final FontTextView textViewVisitorDepartment;

  @NonNull
  public final FontTextView textViewVisitorEmail;

  @NonNull
  public final FontTextView textViewVisitorLocation;

  @NonNull
  public final FontTextView textViewVisitorName;

  @NonNull
  public final FontTextView textViewVisitorQuestion;

  @NonNull
  public final FontTextView textViewVisitorType;

  /**
   * A plain View like detailsBackgroundView. bind applies no cast, so the only requirement is that
   * its id exists under the root.
   */
  @NonNull
  public final View viewIgnoreSwipeHelper;

  @NonNull
  public final View viewPickupSwipeHelper;

  /**
   * The three dot fields are plain Views looked up without a cast. They are bound as three
   * separate fields, so code that treats them together must name each one.
   */
  @NonNull
  public final View viewTitleDot1;

  @NonNull
  public final View viewTitleDot2;

  @NonNull
  public final View viewTitleDot3;

  private ActivityFullScreenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull View detailsBackgroundView,
      @NonNull Group groupArrows, @NonNull Group groupCurrentPage, @NonNull Group groupEmail,
      @NonNull Group groupIgnore, @NonNull Group groupLocation, @NonNull Group groupOpportunity,
      @NonNull Group groupPickup, @NonNull Group groupPotential, @NonNull Group groupTimer,
      @NonNull Group groupVisitorType, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageViewCurrentPage,
      @NonNull ImageView imageViewEmail, @NonNull ImageView imageViewIgnore,
      @NonNull ImageView imageViewIgnoreArrow1, @NonNull ImageView imageViewIgnoreArrow2,
      @NonNull ImageView imageViewLocation, @NonNull ImageView imageViewPickup,
      @NonNull ImageView imageViewPickupArrow1, @NonNull ImageView imageViewPickupArrow2,
      @NonNull ImageView imageViewPotential, @NonNull ImageView imageViewTimer,
      @NonNull ImageView imageViewVisitorSource, @NonNull ImageView imageViewVisitorType,
      @NonNull OpportunityMeter opportunityMeter, @NonNull ScrollView scrollViewDetails,
      @NonNull FontTextView textViewIgnore, @NonNull FontTextView textViewNotificationTitle,
      @NonNull FontTextView textViewOpportunity, @NonNull FontTextView textViewPickup,
      @NonNull FontTextView textViewPotential, @NonNull FontTextView textViewQuestionTitle,
      @NonNull FontTextView textViewTimer, @NonNull FontTextView textViewVisitorCurrentPage,
      @NonNull FontTextView textViewVisitorDepartment, @NonNull FontTextView textViewVisitorEmail,
      @NonNull FontTextView textViewVisitorLocation, @NonNull FontTextView textViewVisitorName,
      @NonNull FontTextView textViewVisitorQuestion, @NonNull FontTextView textViewVisitorType,
      @NonNull View viewIgnoreSwipeHelper, @NonNull View viewPickupSwipeHelper,
      @NonNull View viewTitleDot1, @NonNull View viewTitleDot2, @NonNull View viewTitleDot3) {
    // Only references are stored, so the fields and the live view tree share the same objects. A
    // change made through a field shows up on screen.
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.detailsBackgroundView = detailsBackgroundView;
    this.groupArrows = groupArrows;
    this.groupCurrentPage = groupCurrentPage;
    this.groupEmail = groupEmail;
    this.groupIgnore = groupIgnore;
    this.groupLocation = groupLocation;
    this.groupOpportunity = groupOpportunity;
    this.groupPickup = groupPickup;
    this.groupPotential = groupPotential;
    this.groupTimer = groupTimer;
    this.groupVisitorType = groupVisitorType;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewCurrentPage = imageViewCurrentPage;
    this.imageViewEmail = imageViewEmail;
    this.imageViewIgnore = imageViewIgnore;
    this.imageViewIgnoreArrow1 = imageViewIgnoreArrow1;
    this.imageViewIgnoreArrow2 = imageViewIgnoreArrow2;
    this.imageViewLocation = imageViewLocation;
    this.imageViewPickup = imageViewPickup;
    this.imageViewPickupArrow1 = imageViewPickupArrow1;
    this.imageViewPickupArrow2 = imageViewPickupArrow2;
    this.imageViewPotential = imageViewPotential;
    this.imageViewTimer = imageViewTimer;
    this.imageViewVisitorSource = imageViewVisitorSource;
    this.imageViewVisitorType = imageViewVisitorType;
    this.opportunityMeter = opportunityMeter;
    this.scrollViewDetails = scrollViewDetails;
    this.textViewIgnore = textViewIgnore;
    this.textViewNotificationTitle = textViewNotificationTitle;
    this.textViewOpportunity = textViewOpportunity;
    this.textViewPickup = textViewPickup;
    this.textViewPotential = textViewPotential;
    this.textViewQuestionTitle = textViewQuestionTitle;
    this.textViewTimer = textViewTimer;
    this.textViewVisitorCurrentPage = textViewVisitorCurrentPage;
    this.textViewVisitorDepartment = textViewVisitorDepartment;
    this.textViewVisitorEmail = textViewVisitorEmail;
    this.textViewVisitorLocation = textViewVisitorLocation;
    this.textViewVisitorName = textViewVisitorName;
    this.textViewVisitorQuestion = textViewVisitorQuestion;
    this.textViewVisitorType = textViewVisitorType;
    this.viewIgnoreSwipeHelper = viewIgnoreSwipeHelper;
    this.viewPickupSwipeHelper = viewPickupSwipeHelper;
    this.viewTitleDot1 = viewTitleDot1;
    this.viewTitleDot2 = viewTitleDot2;
    this.viewTitleDot3 = viewTitleDot3;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows for overrides. Callers therefore get ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so LayoutInflater has no parent to build layout params from and
    // the root's layout_ attributes from the XML are dropped. Use the three-argument form when a
    // parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly for
   * addView.
   */
  @NonNull
  public static ActivityFullScreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root. Passing parent still lets the root's
    // layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_full_screen_notification, parent, false);
    if (attachToParent) {
      // addView places the root after the parent's existing children and keeps the layout params
      // created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree contains all 48 ids, whether it was inflated here or built
   * elsewhere. The root must also be a ConstraintLayout, but that cast runs only at construction,
   * after every lookup has succeeded.
   */
  @NonNull
  public static ActivityFullScreenNotificationBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // break missingId jumps past the return and lands on the throw below. Because id is
        // reassigned just before each lookup, it always holds the id of the lookup that failed.
        missingId: {
            // Lookups run in alphabetical order of id name, from barrier_header to
            // view_title_dot3. If several views are missing, only the first in that order is
            // reported, so fixing it can reveal the next. Example: barrier_header and
            // details_background_view are found but group_arrows is absent, so id is
            // R.id.group_arrows at the break and the message names group_arrows.
            id = R.id.barrier_header;
            Barrier barrierHeader = (Barrier) ViewBinder.findChildViewById(R.id.barrier_header, rootView);
            if (barrierHeader == null) {
                break missingId;
            }

            id = R.id.details_background_view;
            // No cast, unlike most lookups, since the field is a plain View; a null result still
            // counts as missing.
            View detailsBackgroundView = ViewBinder.findChildViewById(R.id.details_background_view, rootView);
            if (detailsBackgroundView == null) {
                break missingId;
            }

            id = R.id.group_arrows;
            // Group lookups cast to Group. A view of another type at one of these ids throws
            // ClassCastException here, before any later lookup runs.
            Group groupArrows = (Group) ViewBinder.findChildViewById(R.id.group_arrows, rootView);
            if (groupArrows == null) {
                break missingId;
            }

            id = R.id.group_current_page;
            Group groupCurrentPage = (Group) ViewBinder.findChildViewById(R.id.group_current_page, rootView);
            if (groupCurrentPage == null) {
                break missingId;
            }

            id = R.id.group_email;
            Group groupEmail = (Group) ViewBinder.findChildViewById(R.id.group_email, rootView);
            if (groupEmail == null) {
                break missingId;
            }

            id = R.id.group_ignore;
            Group groupIgnore = (Group) ViewBinder.findChildViewById(R.id.group_ignore, rootView);
            if (groupIgnore == null) {
                break missingId;
            }

            id = R.id.group_location;
            Group groupLocation = (Group) ViewBinder.findChildViewById(R.id.group_location, rootView);
            if (groupLocation == null) {
                break missingId;
            }

            id = R.id.group_opportunity;
            Group groupOpportunity = (Group) ViewBinder.findChildViewById(R.id.group_opportunity, rootView);
            if (groupOpportunity == null) {
                break missingId;
            }

            id = R.id.group_pickup;
            Group groupPickup = (Group) ViewBinder.findChildViewById(R.id.group_pickup, rootView);
            if (groupPickup == null) {
                break missingId;
            }

            id = R.id.group_potential;
            Group groupPotential = (Group) ViewBinder.findChildViewById(R.id.group_potential, rootView);
            if (groupPotential == null) {
                break missingId;
            }

            id = R.id.group_timer;
            Group groupTimer = (Group) ViewBinder.findChildViewById(R.id.group_timer, rootView);
            if (groupTimer == null) {
                break missingId;
            }

            id = R.id.group_visitor_type;
            Group groupVisitorType = (Group) ViewBinder.findChildViewById(R.id.group_visitor_type, rootView);
            if (groupVisitorType == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            // Guideline lookups follow the same pattern: both guidelines must be present even
            // though neither is drawn.
            Guideline guidelineEnd = (Guideline) ViewBinder.findChildViewById(R.id.guideline_end, rootView);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBinder.findChildViewById(R.id.guideline_start, rootView);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.imageView_current_page;
            ImageView imageViewCurrentPage = (ImageView) ViewBinder.findChildViewById(R.id.imageView_current_page, rootView);
            if (imageViewCurrentPage == null) {
                break missingId;
            }

            id = R.id.imageView_email;
            ImageView imageViewEmail = (ImageView) ViewBinder.findChildViewById(R.id.imageView_email, rootView);
            if (imageViewEmail == null) {
                break missingId;
            }

            id = R.id.imageView_ignore;
            ImageView imageViewIgnore = (ImageView) ViewBinder.findChildViewById(R.id.imageView_ignore, rootView);
            if (imageViewIgnore == null) {
                break missingId;
            }

            id = R.id.imageView_ignore_arrow1;
            ImageView imageViewIgnoreArrow1 = (ImageView) ViewBinder.findChildViewById(R.id.imageView_ignore_arrow1, rootView);
            if (imageViewIgnoreArrow1 == null) {
                break missingId;
            }

            id = R.id.imageView_ignore_arrow2;
            ImageView imageViewIgnoreArrow2 = (ImageView) ViewBinder.findChildViewById(R.id.imageView_ignore_arrow2, rootView);
            if (imageViewIgnoreArrow2 == null) {
                break missingId;
            }

            id = R.id.imageView_location;
            ImageView imageViewLocation = (ImageView) ViewBinder.findChildViewById(R.id.imageView_location, rootView);
            if (imageViewLocation == null) {
                break missingId;
            }

            id = R.id.imageView_pickup;
            ImageView imageViewPickup = (ImageView) ViewBinder.findChildViewById(R.id.imageView_pickup, rootView);
            if (imageViewPickup == null) {
                break missingId;
            }

            id = R.id.imageView_pickup_arrow1;
            ImageView imageViewPickupArrow1 = (ImageView) ViewBinder.findChildViewById(R.id.imageView_pickup_arrow1, rootView);
            if (imageViewPickupArrow1 == null) {
                break missingId;
            }

            id = R.id.imageView_pickup_arrow2;
            ImageView imageViewPickupArrow2 = (ImageView) ViewBinder.findChildViewById(R.id.imageView_pickup_arrow2, rootView);
            if (imageViewPickupArrow2 == null) {
                break missingId;
            }

            id = R.id.imageView_potential;
            ImageView imageViewPotential = (ImageView) ViewBinder.findChildViewById(R.id.imageView_potential, rootView);
            if (imageViewPotential == null) {
                break missingId;
            }

            id = R.id.imageView_timer;
            ImageView imageViewTimer = (ImageView) ViewBinder.findChildViewById(R.id.imageView_timer, rootView);
            if (imageViewTimer == null) {
                break missingId;
            }

            id = R.id.imageView_visitor_source;
            ImageView imageViewVisitorSource = (ImageView) ViewBinder.findChildViewById(R.id.imageView_visitor_source, rootView);
            if (imageViewVisitorSource == null) {
                break missingId;
            }

            id = R.id.imageView_visitor_type;
            ImageView imageViewVisitorType = (ImageView) ViewBinder.findChildViewById(R.id.imageView_visitor_type, rootView);
            if (imageViewVisitorType == null) {
                break missingId;
            }

            id = R.id.opportunity_meter;
            // Cast to the custom meter type, so a plain View or any other widget at
            // opportunity_meter fails here with ClassCastException.
            OpportunityMeter opportunityMeter = (OpportunityMeter) ViewBinder.findChildViewById(R.id.opportunity_meter, rootView);
            if (opportunityMeter == null) {
                break missingId;
            }

            id = R.id.scrollView_details;
            ScrollView scrollViewDetails = (ScrollView) ViewBinder.findChildViewById(R.id.scrollView_details, rootView);
            if (scrollViewDetails == null) {
                break missingId;
            }

            id = R.id.textView_ignore;
            // The fourteen FontTextView lookups start here. Each is cast, so a TextView at one of
            // these ids that is not a FontTextView fails with ClassCastException.
            FontTextView textViewIgnore = (FontTextView) ViewBinder.findChildViewById(R.id.textView_ignore, rootView);
            if (textViewIgnore == null) {
                break missingId;
            }

            id = R.id.textView_notification_title;
            FontTextView textViewNotificationTitle = (FontTextView) ViewBinder.findChildViewById(R.id.textView_notification_title, rootView);
            if (textViewNotificationTitle == null) {
                break missingId;
            }

            id = R.id.textView_opportunity;
            FontTextView textViewOpportunity = (FontTextView) ViewBinder.findChildViewById(R.id.textView_opportunity, rootView);
            if (textViewOpportunity == null) {
                break missingId;
            }

            id = R.id.textView_pickup;
            FontTextView textViewPickup = (FontTextView) ViewBinder.findChildViewById(R.id.textView_pickup, rootView);
            if (textViewPickup == null) {
                break missingId;
            }

            id = R.id.textView_potential;
            FontTextView textViewPotential = (FontTextView) ViewBinder.findChildViewById(R.id.textView_potential, rootView);
            if (textViewPotential == null) {
                break missingId;
            }

            id = R.id.textView_question_title;
            FontTextView textViewQuestionTitle = (FontTextView) ViewBinder.findChildViewById(R.id.textView_question_title, rootView);
            if (textViewQuestionTitle == null) {
                break missingId;
            }

            id = R.id.textView_timer;
            FontTextView textViewTimer = (FontTextView) ViewBinder.findChildViewById(R.id.textView_timer, rootView);
            if (textViewTimer == null) {
                break missingId;
            }

            id = R.id.textView_visitor_current_page;
            FontTextView textViewVisitorCurrentPage = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_current_page, rootView);
            if (textViewVisitorCurrentPage == null) {
                break missingId;
            }

            id = R.id.textView_visitor_department;
            FontTextView textViewVisitorDepartment = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_department, rootView);
            if (textViewVisitorDepartment == null) {
                break missingId;
            }

            id = R.id.textView_visitor_email;
            FontTextView textViewVisitorEmail = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_email, rootView);
            if (textViewVisitorEmail == null) {
                break missingId;
            }

            id = R.id.textView_visitor_location;
            FontTextView textViewVisitorLocation = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_location, rootView);
            if (textViewVisitorLocation == null) {
                break missingId;
            }

            id = R.id.textView_visitor_name;
            FontTextView textViewVisitorName = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_name, rootView);
            if (textViewVisitorName == null) {
                break missingId;
            }

            id = R.id.textView_visitor_question;
            FontTextView textViewVisitorQuestion = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_question, rootView);
            if (textViewVisitorQuestion == null) {
                break missingId;
            }

            id = R.id.textView_visitor_type;
            FontTextView textViewVisitorType = (FontTextView) ViewBinder.findChildViewById(R.id.textView_visitor_type, rootView);
            if (textViewVisitorType == null) {
                break missingId;
            }

            id = R.id.view_ignore_swipe_helper;
            // The last five lookups return plain Views with no cast, so only their presence is
            // checked.
            View viewIgnoreSwipeHelper = ViewBinder.findChildViewById(R.id.view_ignore_swipe_helper, rootView);
            if (viewIgnoreSwipeHelper == null) {
                break missingId;
            }

            id = R.id.view_pickup_swipe_helper;
            View viewPickupSwipeHelper = ViewBinder.findChildViewById(R.id.view_pickup_swipe_helper, rootView);
            if (viewPickupSwipeHelper == null) {
                break missingId;
            }

            id = R.id.view_title_dot1;
            View viewTitleDot1 = ViewBinder.findChildViewById(R.id.view_title_dot1, rootView);
            if (viewTitleDot1 == null) {
                break missingId;
            }

            id = R.id.view_title_dot2;
            View viewTitleDot2 = ViewBinder.findChildViewById(R.id.view_title_dot2, rootView);
            if (viewTitleDot2 == null) {
                break missingId;
            }

            id = R.id.view_title_dot3;
            View viewTitleDot3 = ViewBinder.findChildViewById(R.id.view_title_dot3, rootView);
            if (viewTitleDot3 == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here. A root of another type that still
            // holds every id passes all lookups and then fails with ClassCastException, not with
            // the missing-view message.
            return new ActivityFullScreenNotificationBinding((ConstraintLayout) rootView,
                    barrierHeader, detailsBackgroundView, groupArrows, groupCurrentPage, groupEmail,
                    groupIgnore, groupLocation, groupOpportunity, groupPickup, groupPotential,
                    groupTimer, groupVisitorType, guidelineEnd, guidelineStart, imageViewCurrentPage,
                    imageViewEmail, imageViewIgnore, imageViewIgnoreArrow1, imageViewIgnoreArrow2,
                    imageViewLocation, imageViewPickup, imageViewPickupArrow1, imageViewPickupArrow2,
                    imageViewPotential, imageViewTimer, imageViewVisitorSource, imageViewVisitorType,
                    opportunityMeter, scrollViewDetails, textViewIgnore, textViewNotificationTitle,
                    textViewOpportunity, textViewPickup, textViewPotential, textViewQuestionTitle,
                    textViewTimer, textViewVisitorCurrentPage, textViewVisitorDepartment,
                    textViewVisitorEmail, textViewVisitorLocation, textViewVisitorName,
                    textViewVisitorQuestion, textViewVisitorType, viewIgnoreSwipeHelper,
                    viewPickupSwipeHelper, viewTitleDot1, viewTitleDot2, viewTitleDot3);
        }
        // id holds the R.id value of the failed lookup, so getResourceName can resolve it. The
        // name comes back in package:type/entry form, for example ending in id/group_arrows.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException carrying that name, so bind declares no
        // exception and callers are not forced to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
