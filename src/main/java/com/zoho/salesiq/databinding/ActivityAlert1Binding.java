/*
 * Typed holder for the activity_alert1 layout. The inflate overloads create the view tree and pass
 * it to bind, which resolves nineteen child views by resource ID and stores them with the
 * LinearLayout root in final fields. Lookups run in a fixed order and stop at the first ID not
 * found, turning it into a NullPointerException that names that resource. After a successful bind
 * every public field is set and never changes, so callers read the views directly without further
 * lookups.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ActivityAlert1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is looked up first in bind, so if its ID is absent it is the one reported, whatever
   * else is missing.
   */
  @NonNull
  public final RelativeLayout alertdialogRelativelayout;

  @NonNull
  public final LinearLayout contentview;

  @NonNull
  public final FontTextView departmenttitle;

  @NonNull
  public final LinearLayout departmentview;

  @NonNull
  public final FontTextView depttext;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FontTextView negativetext;

  @NonNull
  public final FontTextView notestext;

  @NonNull
  public final FontTextView notestitle;

  @NonNull
  public final LinearLayout notesview;

  @NonNull
  public final FontTextView positivetext;

  @NonNull
  public final FontTextView questiontext;

  @NonNull
  public final FontTextView questiontitle;

  @NonNull
  public final LinearLayout questionview;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final LinearLayout visitorview;

  @NonNull
  public final FontTextView vnametext;

  @NonNull
  public final FontTextView vnametitle;

  private ActivityAlert1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alertdialogRelativelayout, @NonNull LinearLayout contentview,
      @NonNull FontTextView departmenttitle, @NonNull LinearLayout departmentview,
      @NonNull FontTextView depttext, @NonNull LinearLayout footer, @NonNull LinearLayout header,
      @NonNull FontTextView negativetext, @NonNull FontTextView notestext,
      @NonNull FontTextView notestitle, @NonNull LinearLayout notesview,
      @NonNull FontTextView positivetext, @NonNull FontTextView questiontext,
      @NonNull FontTextView questiontitle, @NonNull LinearLayout questionview,
      @NonNull FontTextView title, @NonNull LinearLayout visitorview,
      @NonNull FontTextView vnametext, @NonNull FontTextView vnametitle) {
    this.rootView = rootView;
    this.alertdialogRelativelayout = alertdialogRelativelayout;
    this.contentview = contentview;
    this.departmenttitle = departmenttitle;
    this.departmentview = departmentview;
    this.depttext = depttext;
    this.footer = footer;
    this.header = header;
    this.negativetext = negativetext;
    this.notestext = notestext;
    this.notestitle = notestitle;
    this.notesview = notesview;
    this.positivetext = positivetext;
    this.questiontext = questiontext;
    this.questiontitle = questiontitle;
    this.questionview = questionview;
    this.title = title;
    this.visitorview = visitorview;
    this.vnametext = vnametext;
    this.vnametitle = vnametitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, narrowed to LinearLayout by its cast.
    return rootView;
  }

  @NonNull
  public static ActivityAlert1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlert1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. Attaching manually below means inflate returns the
    // layout root, not the parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_alert1, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as rootView is a LinearLayout and all
   * nineteen IDs are found.
   */
  @NonNull
  public static ActivityAlert1Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the block can name it.
    int id;
    // Every step assigns id and then searches. The first null breaks out of this labelled block,
    // skipping all later lookups and the return.
    missingId: {
      id = R.id.alertdialog_relativelayout;
      RelativeLayout alertdialogRelativelayout = ViewBinder.findChildViewById(R.id.alertdialog_relativelayout, rootView);
      if (alertdialogRelativelayout == null) {
        break missingId;
      }

      id = R.id.contentview;
      LinearLayout contentview = ViewBinder.findChildViewById(R.id.contentview, rootView);
      if (contentview == null) {
        break missingId;
      }

      id = R.id.departmenttitle;
      FontTextView departmenttitle = ViewBinder.findChildViewById(R.id.departmenttitle, rootView);
      if (departmenttitle == null) {
        break missingId;
      }

      // Example: with departmentview absent, the first three lookups succeed, id becomes
      // R.id.departmentview, this search returns null and the exception names that resource.
      id = R.id.departmentview;
      LinearLayout departmentview = ViewBinder.findChildViewById(R.id.departmentview, rootView);
      if (departmentview == null) {
        break missingId;
      }

      id = R.id.depttext;
      FontTextView depttext = ViewBinder.findChildViewById(R.id.depttext, rootView);
      if (depttext == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBinder.findChildViewById(R.id.footer, rootView);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBinder.findChildViewById(R.id.header, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.negativetext;
      FontTextView negativetext = ViewBinder.findChildViewById(R.id.negativetext, rootView);
      if (negativetext == null) {
        break missingId;
      }

      id = R.id.notestext;
      FontTextView notestext = ViewBinder.findChildViewById(R.id.notestext, rootView);
      if (notestext == null) {
        break missingId;
      }

      id = R.id.notestitle;
      FontTextView notestitle = ViewBinder.findChildViewById(R.id.notestitle, rootView);
      if (notestitle == null) {
        break missingId;
      }

      id = R.id.notesview;
      LinearLayout notesview = ViewBinder.findChildViewById(R.id.notesview, rootView);
      if (notesview == null) {
        break missingId;
      }

      // The order of these steps decides which ID is reported when several are missing. Reordering
      // changes the message, not whether bind fails.
      id = R.id.positivetext;
      FontTextView positivetext = ViewBinder.findChildViewById(R.id.positivetext, rootView);
      if (positivetext == null) {
        break missingId;
      }

      id = R.id.questiontext;
      FontTextView questiontext = ViewBinder.findChildViewById(R.id.questiontext, rootView);
      if (questiontext == null) {
        break missingId;
      }

      id = R.id.questiontitle;
      FontTextView questiontitle = ViewBinder.findChildViewById(R.id.questiontitle, rootView);
      if (questiontitle == null) {
        break missingId;
      }

      id = R.id.questionview;
      LinearLayout questionview = ViewBinder.findChildViewById(R.id.questionview, rootView);
      if (questionview == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBinder.findChildViewById(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.visitorview;
      LinearLayout visitorview = ViewBinder.findChildViewById(R.id.visitorview, rootView);
      if (visitorview == null) {
        break missingId;
      }

      id = R.id.vnametext;
      FontTextView vnametext = ViewBinder.findChildViewById(R.id.vnametext, rootView);
      if (vnametext == null) {
        break missingId;
      }

      // Last lookup; reaching its null check means all eighteen earlier IDs were found.
      id = R.id.vnametitle;
      FontTextView vnametitle = ViewBinder.findChildViewById(R.id.vnametitle, rootView);
      if (vnametitle == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new ActivityAlert1Binding((LinearLayout) rootView, alertdialogRelativelayout,
          contentview, departmenttitle, departmentview, depttext, footer, header, negativetext,
          notestext, notestitle, notesview, positivetext, questiontext, questiontitle,
          questionview, title, visitorview, vnametext, vnametitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name for the
    // message and throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
