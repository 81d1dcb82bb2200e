/*
 * Holds typed references to the views of the visitor_history_info layout, whose root is a
 * CoordinatorLayout, so callers can reach each view as a field instead of searching the view tree
 * themselves. Callers start with one of the inflate methods or call bind on a tree that is already
 * inflated; inflate builds the tree from R.layout.visitor_history_info and always finishes by
 * passing the root to bind. bind looks up each child by its R.id in a fixed order, stops at the
 * first lookup that returns null, and reports that id by resource name in a NullPointerException.
 * When every lookup succeeds, the private constructor stores all the references, and since every
 * field is final they never change after that.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

/**
 * An instance exists only after every required view has been found, so code holding one can use
 * any public field without a null check; the class registers no listeners and changes no view
 * state.
 */
public final class VisitorHistoryInfoBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as the public coordinate
     * field, because bind fills both from the view it was given.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FontTextView bannertext;

    @NonNull
    public final RelativeLayout bannerview;

    @NonNull
    public final FontTextView collapseLocationView;

    @NonNull
    public final FontTextView collapseNameView;

    @NonNull
    public final LinearLayout collapseViewParent;

    @NonNull
    public final RelativeLayout contentFrameh;

    /**
     * Not found by an id lookup: bind casts the root view itself into this field, so coordinate ==
     * getRoot() always holds.
     */
    @NonNull
    public final CoordinatorLayout coordinate;

    @NonNull
    public final RelativeLayout dashboard;

    /**
     * Typed as the Material FloatingActionButton, so the view with id fab must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView headerCoverImage;

    @NonNull
    public final FontTextView locationDetails;

    @NonNull
    public final ImageButton locationIcon;

    @NonNull
    public final RelativeLayout locationView;

    @NonNull
    public final ImageButton mail;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final CollapsingToolbarLayout mainCollapsing;

    @NonNull
    public final RelativeLayout meterNeedleParent;

    @NonNull
    public final RelativeLayout newProfile;

    @NonNull
    public final ImageView newProfileBox;

    @NonNull
    public final RelativeLayout nointernet;

    @NonNull
    public final FontTextView nointernettext;

    @NonNull
    public final Toolbar nointernettool;

    @NonNull
    public final FontTextView opportunityText;

    @NonNull
    public final FontTextView oppotunityPercentage;

    @NonNull
    public final RelativeLayout percentaged;

    @NonNull
    public final ImageButton phone;

    @NonNull
    public final ProgressBar progress;

    /**
     * Despite its name this field is a RelativeLayout, not a ProgressBar; the ProgressBar views
     * are progress and progressBarChild, so check the declared type before calling progress
     * methods on it.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final ProgressBar progressBarChild;

    @NonNull
    public final ImageButton pushnotification;

    @NonNull
    public final LinearLayout retry;

    @NonNull
    public final ImageView seperation;

    @NonNull
    public final ImageButton statusicon;

    /**
     * Held as a plain View with no cast, so any view class in the layout satisfies this field;
     * only View methods are available without a cast by the caller.
     */
    @NonNull
    public final View tabborder;

    @NonNull
    public final TabLayout tabs;

    /**
     * Like tabborder, typed as plain View, so bind never casts it and it cannot cause a
     * ClassCastException.
     */
    @NonNull
    public final View tabshadow;

    @NonNull
    public final Toolbar toolbarCollapse;

    @NonNull
    public final FontTextView type;

    @NonNull
    public final FontTextView userName;

    @NonNull
    public final ImageView userprofilephoto;

    @NonNull
    public final ViewPager viewpager;

    @NonNull
    public final FontTextView visitsNumber;

    @NonNull
    public final FontTextView visitsText;

    private VisitorHistoryInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull FontTextView bannertext,
                                      @NonNull RelativeLayout bannerview, @NonNull FontTextView collapseLocationView,
                                      @NonNull FontTextView collapseNameView, @NonNull LinearLayout collapseViewParent,
                                      @NonNull RelativeLayout contentFrameh, @NonNull CoordinatorLayout coordinate,
                                      @NonNull RelativeLayout dashboard, @NonNull FloatingActionButton fab,
                                      @NonNull ImageView headerCoverImage, @NonNull FontTextView locationDetails,
                                      @NonNull ImageButton locationIcon, @NonNull RelativeLayout locationView,
                                      @NonNull ImageButton mail, @NonNull AppBarLayout mainAppbar,
                                      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RelativeLayout meterNeedleParent,
                                      @NonNull RelativeLayout newProfile, @NonNull ImageView newProfileBox,
                                      @NonNull RelativeLayout nointernet, @NonNull FontTextView nointernettext,
                                      @NonNull Toolbar nointernettool, @NonNull FontTextView opportunityText,
                                      @NonNull FontTextView oppotunityPercentage, @NonNull RelativeLayout percentaged,
                                      @NonNull ImageButton phone, @NonNull ProgressBar progress,
                                      @NonNull RelativeLayout progressBar, @NonNull ProgressBar progressBarChild,
                                      @NonNull ImageButton pushnotification, @NonNull LinearLayout retry,
                                      @NonNull ImageView seperation, @NonNull ImageButton statusicon,
                                      @NonNull View tabborder, @NonNull TabLayout tabs, @NonNull View tabshadow,
                                      @NonNull Toolbar toolbarCollapse, @NonNull FontTextView type,
                                      @NonNull FontTextView userName, @NonNull ImageView userprofilephoto,
                                      @NonNull ViewPager viewpager, @NonNull FontTextView visitsNumber,
                                      @NonNull FontTextView visitsText) {
        // Each parameter is stored as given, with no copy and no check, so the fields point at the
        // live views of the inflated tree.
        this.rootView = rootView;
        this.bannertext = bannertext;
        this.bannerview = bannerview;
        this.collapseLocationView = collapseLocationView;
        this.collapseNameView = collapseNameView;
        this.collapseViewParent = collapseViewParent;
        this.contentFrameh = contentFrameh;
        this.coordinate = coordinate;
        this.dashboard = dashboard;
        this.fab = fab;
        this.headerCoverImage = headerCoverImage;
        this.locationDetails = locationDetails;
        this.locationIcon = locationIcon;
        this.locationView = locationView;
        this.mail = mail;
        this.mainAppbar = mainAppbar;
        this.mainCollapsing = mainCollapsing;
        this.meterNeedleParent = meterNeedleParent;
        this.newProfile = newProfile;
        this.newProfileBox = newProfileBox;
        this.nointernet = nointernet;
        this.nointernettext = nointernettext;
        this.nointernettool = nointernettool;
        this.opportunityText = opportunityText;
        this.oppotunityPercentage = oppotunityPercentage;
        this.percentaged = percentaged;
        this.phone = phone;
        this.progress = progress;
        this.progressBar = progressBar;
        this.progressBarChild = progressBarChild;
        this.pushnotification = pushnotification;
        this.retry = retry;
        this.seperation = seperation;
        this.statusicon = statusicon;
        this.tabborder = tabborder;
        this.tabs = tabs;
        this.tabshadow = tabshadow;
        this.toolbarCollapse = toolbarCollapse;
        this.type = type;
        this.userName = userName;
        this.userprofilephoto = userprofilephoto;
        this.viewpager = viewpager;
        this.visitsNumber = visitsNumber;
        this.visitsText = visitsText;
    }

    /**
     * Returns the view passed to bind, which is the top of the inflated tree; this is the view a
     * caller sets as its content or adds to a container.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container; the caller must place getRoot() somewhere itself.
     */
    @NonNull
    public static VisitorHistoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly; with a null parent and true, a NullPointerException is thrown before bind runs.
     */
    @NonNull
    public static VisitorHistoryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so that the
        // parent, when given, only supplies layout params here; the explicit addView below does
        // the attaching. Because of this, root is always the layout's own root and never the
        // parent, which the cast in bind depends on.
        View root = inflater.inflate(R.layout.visitor_history_info, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view, the root has
        // already been added to the parent and stays there.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the fresh root, so a layout file missing any required id fails
        // here at inflate time rather than later.
        return bind(root);
    }

    /**
     * Accepts a view that must be the root of this layout as a CoordinatorLayout; any other class
     * makes the casts to CoordinatorLayout throw ClassCastException before an instance is built.
     */
    @NonNull
    public static VisitorHistoryInfoBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress, so after a break out of the block below it
        // names exactly the view that was not found.
        int id;
        // Each lookup first sets id, then searches, then breaks out of this labeled block on null;
        // the return at the end of the block is reached only when all lookups succeed, so falling
        // out of the block always means a view was missing.
        missingId: {
            // Lookups run in the order of the fields, not in layout order; for example, if both
            // mail and phone were absent, id would stop at R.id.mail because mail is checked
            // first, and phone would never be searched.
            id = R.id.bannertext;
            // The lookup result is cast to FontTextView right away; a view of another class under
            // this id would throw ClassCastException here instead of the missing-view error at the
            // end.
            FontTextView bannertext = (FontTextView) ViewBinder.findChildViewById(R.id.bannertext, rootView);
            if (bannertext == null) {
                break missingId;
            }

            id = R.id.bannerview;
            RelativeLayout bannerview = (RelativeLayout) ViewBinder.findChildViewById(R.id.bannerview, rootView);
            if (bannerview == null) {
                break missingId;
            }

            id = R.id.collapse_location_view;
            FontTextView collapseLocationView = (FontTextView) ViewBinder.findChildViewById(R.id.collapse_location_view, rootView);
            if (collapseLocationView == null) {
                break missingId;
            }

            id = R.id.collapse_name_view;
            FontTextView collapseNameView = (FontTextView) ViewBinder.findChildViewById(R.id.collapse_name_view, rootView);
            if (collapseNameView == null) {
                break missingId;
            }

            id = R.id.collapse_view_parent;
            LinearLayout collapseViewParent = (LinearLayout) ViewBinder.findChildViewById(R.id.collapse_view_parent, rootView);
            if (collapseViewParent == null) {
                break missingId;
            }

            id = R.id.content_frameh;
            RelativeLayout contentFrameh = (RelativeLayout) ViewBinder.findChildViewById(R.id.content_frameh, rootView);
            if (contentFrameh == null) {
                break missingId;
            }

            // Uses the root itself rather than looking for a child, so coordinate needs no null
            // check and id is not updated for it.
            CoordinatorLayout coordinate = (CoordinatorLayout) rootView;

            id = R.id.dashboard;
            RelativeLayout dashboard = (RelativeLayout) ViewBinder.findChildViewById(R.id.dashboard, rootView);
            if (dashboard == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewBinder.findChildViewById(R.id.fab, rootView);
            if (fab == null) {
                break missingId;
            }

            id = R.id.header_cover_image;
            ImageView headerCoverImage = (ImageView) ViewBinder.findChildViewById(R.id.header_cover_image, rootView);
            if (headerCoverImage == null) {
                break missingId;
            }

            id = R.id.location_details;
            FontTextView locationDetails = (FontTextView) ViewBinder.findChildViewById(R.id.location_details, rootView);
            if (locationDetails == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageButton locationIcon = (ImageButton) ViewBinder.findChildViewById(R.id.location_icon, rootView);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.location_view;
            RelativeLayout locationView = (RelativeLayout) ViewBinder.findChildViewById(R.id.location_view, rootView);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.mail;
            ImageButton mail = (ImageButton) ViewBinder.findChildViewById(R.id.mail, rootView);
            if (mail == null) {
                break missingId;
            }

            id = R.id.main_appbar;
            AppBarLayout mainAppbar = (AppBarLayout) ViewBinder.findChildViewById(R.id.main_appbar, rootView);
            if (mainAppbar == null) {
                break missingId;
            }

            id = R.id.main_collapsing;
            CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewBinder.findChildViewById(R.id.main_collapsing, rootView);
            if (mainCollapsing == null) {
                break missingId;
            }

            id = R.id.meterNeedleParent;
            RelativeLayout meterNeedleParent = (RelativeLayout) ViewBinder.findChildViewById(R.id.meterNeedleParent, rootView);
            if (meterNeedleParent == null) {
                break missingId;
            }

            id = R.id.new_profile;
            RelativeLayout newProfile = (RelativeLayout) ViewBinder.findChildViewById(R.id.new_profile, rootView);
            if (newProfile == null) {
                break missingId;
            }

            id = R.id.new_profile_box;
            ImageView newProfileBox = (ImageView) ViewBinder.findChildViewById(R.id.new_profile_box, rootView);
            if (newProfileBox == null) {
                break missingId;
            }

            id = R.id.nointernet;
            RelativeLayout nointernet = (RelativeLayout) ViewBinder.findChildViewById(R.id.nointernet, rootView);
            if (nointernet == null) {
                break missingId;
            }

            id = R.id.nointernettext;
            FontTextView nointernettext = (FontTextView) ViewBinder.findChildViewById(R.id.nointernettext, rootView);
            if (nointernettext == null) {
                break missingId;
            }

            id = R.id.nointernettool;
            Toolbar nointernettool = (Toolbar) ViewBinder.findChildViewById(R.id.nointernettool, rootView);
            if (nointernettool == null) {
                break missingId;
            }

            id = R.id.opportunity_text;
            FontTextView opportunityText = (FontTextView) ViewBinder.findChildViewById(R.id.opportunity_text, rootView);
            if (opportunityText == null) {
                break missingId;
            }

            id = R.id.oppotunity_percentage;
            FontTextView oppotunityPercentage = (FontTextView) ViewBinder.findChildViewById(R.id.oppotunity_percentage, rootView);
            if (oppotunityPercentage == null) {
                break missingId;
            }

            id = R.id.percentaged;
            RelativeLayout percentaged = (RelativeLayout) ViewBinder.findChildViewById(R.id.percentaged, rootView);
            if (percentaged == null) {
                break missingId;
            }

            id = R.id.phone;
            ImageButton phone = (ImageButton) ViewBinder.findChildViewById(R.id.phone, rootView);
            if (phone == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(R.id.progress, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The RelativeLayout cast here must match the layout; the view under R.id.progressBar
            // being a ProgressBar would throw ClassCastException.
            RelativeLayout progressBar = (RelativeLayout) ViewBinder.findChildViewById(R.id.progressBar, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBarChild;
            ProgressBar progressBarChild = (ProgressBar) ViewBinder.findChildViewById(R.id.progressBarChild, rootView);
            if (progressBarChild == null) {
                break missingId;
            }

            id = R.id.pushnotification;
            ImageButton pushnotification = (ImageButton) ViewBinder.findChildViewById(R.id.pushnotification, rootView);
            if (pushnotification == null) {
                break missingId;
            }

            id = R.id.retry;
            LinearLayout retry = (LinearLayout) ViewBinder.findChildViewById(R.id.retry, rootView);
            if (retry == null) {
                break missingId;
            }

            id = R.id.seperation;
            ImageView seperation = (ImageView) ViewBinder.findChildViewById(R.id.seperation, rootView);
            if (seperation == null) {
                break missingId;
            }

            id = R.id.statusicon;
            ImageButton statusicon = (ImageButton) ViewBinder.findChildViewById(R.id.statusicon, rootView);
            if (statusicon == null) {
                break missingId;
            }

            id = R.id.tabborder;
            // No cast on this result, so only its presence matters; tabshadow below is handled the
            // same way.
            View tabborder = ViewBinder.findChildViewById(R.id.tabborder, rootView);
            if (tabborder == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBinder.findChildViewById(R.id.tabs, rootView);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tabshadow;
            View tabshadow = ViewBinder.findChildViewById(R.id.tabshadow, rootView);
            if (tabshadow == null) {
                break missingId;
            }

            id = R.id.toolbarCollapse;
            Toolbar toolbarCollapse = (Toolbar) ViewBinder.findChildViewById(R.id.toolbarCollapse, rootView);
            if (toolbarCollapse == null) {
                break missingId;
            }

            id = R.id.type;
            FontTextView type = (FontTextView) ViewBinder.findChildViewById(R.id.type, rootView);
            if (type == null) {
                break missingId;
            }

            id = R.id.user_name;
            FontTextView userName = (FontTextView) ViewBinder.findChildViewById(R.id.user_name, rootView);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userprofilephoto;
            ImageView userprofilephoto = (ImageView) ViewBinder.findChildViewById(R.id.userprofilephoto, rootView);
            if (userprofilephoto == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) ViewBinder.findChildViewById(R.id.viewpager, rootView);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.visits_number;
            FontTextView visitsNumber = (FontTextView) ViewBinder.findChildViewById(R.id.visits_number, rootView);
            if (visitsNumber == null) {
                break missingId;
            }

            id = R.id.visits_text;
            FontTextView visitsText = (FontTextView) ViewBinder.findChildViewById(R.id.visits_text, rootView);
            if (visitsText == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; rootView is cast to CoordinatorLayout again
            // for the private root field, so getRoot and coordinate refer to the same object.
            return new VisitorHistoryInfoBinding((CoordinatorLayout) rootView, bannertext, bannerview,
                    collapseLocationView, collapseNameView, collapseViewParent, contentFrameh, coordinate, dashboard,
                    fab, headerCoverImage, locationDetails, locationIcon, locationView, mail,
                    mainAppbar, mainCollapsing, meterNeedleParent, newProfile, newProfileBox, nointernet,
                    nointernettext, nointernettool, opportunityText, oppotunityPercentage, percentaged, phone, progress,
                    progressBar, progressBarChild, pushnotification, retry, seperation, statusicon, tabborder, tabs,
                    tabshadow, toolbarCollapse, type, userName, userprofilephoto, viewpager, visitsNumber, visitsText);
        }
        // Converts the numeric id left over from the failed lookup into its full resource name in
        // the package:type/entry form; for example, a missing mail view gives a name ending in
        // id/mail, which makes the error readable without looking up the number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carrying the resource name is what callers of inflate and bind
        // receive when the layout lacks a required view; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
