/*
 * Holds typed references to the views of the fragment_zanalytics layout: a LinearLayout root plus
 * three sets of views, each set with a SwitchCompat, a RelativeLayout, a title FontTextView, a
 * description FontTextView and a LinearLayout parent view. inflate creates the tree without
 * attaching it, adds it to the parent if asked, and passes it to bind. bind looks up all fifteen
 * views by ID in a fixed order and either returns a fully populated instance or throws, naming the
 * first ID it could not find.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class FragmentZanalyticsBinding {
  /**
   * The view given to bind, cast to LinearLayout; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the three switches can be null here, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final SwitchCompat actionSwitchCrash;

  @NonNull
  public final SwitchCompat actionSwitchEmail;

  @NonNull
  public final SwitchCompat actionSwitchUsage;

  /**
   * The action, title and description views are numbered 1 to 3; nothing in this class ties a
   * number to a particular switch or parent view.
   */
  @NonNull
  public final RelativeLayout actionView1;

  @NonNull
  public final RelativeLayout actionView2;

  @NonNull
  public final RelativeLayout actionView3;

  /**
   * The three parent views are found by their own IDs, like every other field, and are not derived
   * from the switches or the numbered views.
   */
  @NonNull
  public final LinearLayout crashParentView;

  @NonNull
  public final FontTextView descView1;

  @NonNull
  public final FontTextView descView2;

  @NonNull
  public final FontTextView descView3;

  @NonNull
  public final LinearLayout emailParentView;

  @NonNull
  public final FontTextView titleView1;

  @NonNull
  public final FontTextView titleView2;

  @NonNull
  public final FontTextView titleView3;

  @NonNull
  public final LinearLayout usageParentView;

  /**
   * Private, so the only way to get an instance is through bind, after all fifteen lookups have
   * returned non-null views.
   */
  private FragmentZanalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat actionSwitchCrash, @NonNull SwitchCompat actionSwitchEmail,
      @NonNull SwitchCompat actionSwitchUsage, @NonNull RelativeLayout actionView1,
      @NonNull RelativeLayout actionView2, @NonNull RelativeLayout actionView3,
      @NonNull LinearLayout crashParentView, @NonNull FontTextView descView1,
      @NonNull FontTextView descView2, @NonNull FontTextView descView3,
      @NonNull LinearLayout emailParentView, @NonNull FontTextView titleView1,
      @NonNull FontTextView titleView2, @NonNull FontTextView titleView3,
      @NonNull LinearLayout usageParentView) {
    this.rootView = rootView;
    this.actionSwitchCrash = actionSwitchCrash;
    this.actionSwitchEmail = actionSwitchEmail;
    this.actionSwitchUsage = actionSwitchUsage;
    this.actionView1 = actionView1;
    this.actionView2 = actionView2;
    this.actionView3 = actionView3;
    this.crashParentView = crashParentView;
    this.descView1 = descView1;
    this.descView2 = descView2;
    this.descView3 = descView3;
    this.emailParentView = emailParentView;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.titleView3 = titleView3;
    this.usageParentView = usageParentView;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, not a child found by ID.
    return rootView;
  }

  @NonNull
  public static FragmentZanalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZanalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; attaching is done separately below, so bind sees
    // the tree before any parent holds it.
    View root = inflater.inflate(R.layout.fragment_zanalytics, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZanalyticsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before testing for null, so a break leaves id naming the
    // first missing view. Example: if the switches and action views are found but
    // crash_parent_view is not, the exception names crash_parent_view and no later lookups run.
    missingId: {
      id = R.id.action_switch_crash;
      SwitchCompat actionSwitchCrash = (SwitchCompat) ViewBinder.findChildViewById(id, rootView);
      if (actionSwitchCrash == null) {
        break missingId;
      }

      id = R.id.action_switch_email;
      SwitchCompat actionSwitchEmail = (SwitchCompat) ViewBinder.findChildViewById(id, rootView);
      if (actionSwitchEmail == null) {
        break missingId;
      }

      id = R.id.action_switch_usage;
      SwitchCompat actionSwitchUsage = (SwitchCompat) ViewBinder.findChildViewById(id, rootView);
      if (actionSwitchUsage == null) {
        break missingId;
      }

      id = R.id.action_view1;
      RelativeLayout actionView1 = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (actionView1 == null) {
        break missingId;
      }

      id = R.id.action_view2;
      RelativeLayout actionView2 = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (actionView2 == null) {
        break missingId;
      }

      id = R.id.action_view3;
      RelativeLayout actionView3 = (RelativeLayout) ViewBinder.findChildViewById(id, rootView);
      if (actionView3 == null) {
        break missingId;
      }

      id = R.id.crash_parent_view;
      LinearLayout crashParentView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (crashParentView == null) {
        break missingId;
      }

      id = R.id.desc_view1;
      FontTextView descView1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (descView1 == null) {
        break missingId;
      }

      id = R.id.desc_view2;
      FontTextView descView2 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (descView2 == null) {
        break missingId;
      }

      id = R.id.desc_view3;
      FontTextView descView3 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (descView3 == null) {
        break missingId;
      }

      id = R.id.email_parent_view;
      LinearLayout emailParentView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (emailParentView == null) {
        break missingId;
      }

      id = R.id.title_view1;
      FontTextView titleView1 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (titleView1 == null) {
        break missingId;
      }

      id = R.id.title_view2;
      FontTextView titleView2 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.title_view3;
      FontTextView titleView3 = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (titleView3 == null) {
        break missingId;
      }

      id = R.id.usage_parent_view;
      LinearLayout usageParentView = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (usageParentView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // even though all lookups succeeded.
      return new FragmentZanalyticsBinding((LinearLayout) rootView, actionSwitchCrash,
          actionSwitchEmail, actionSwitchUsage, actionView1, actionView2, actionView3,
          crashParentView, descView1, descView2, descView3, emailParentView, titleView1, titleView2,
          titleView3, usageParentView);
    }
    // The ID left in id is turned into its resource name so the message names the missing view;
    // the throw means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
