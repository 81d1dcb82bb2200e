/*
 * Wraps the views of the item_welcomescreen layout so callers reach them as typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root to bind directly. bind fetches each
 * child by id. It keeps three optional containers that may be absent and throws a
 * NullPointerException naming the first required id it cannot find. Every field is final and set
 * once in the private constructor.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemWelcomescreenBinding implements ViewBinding {
  /**
   * Held as a plain View, so getRoot makes no assumption about the root's container type and bind
   * applies no cast to it.
   */
  @NonNull
  private final View rootView;

  /**
   * May be null when the layout lacks this id, because bind does not fail on it; callers must
   * null-check before use, as with subjectview and topview.
   */
  @Nullable
  public final LinearLayout bottomview;

  @NonNull
  public final FontTextView scriptView;

  @NonNull
  public final LinearLayout scriptviewholder;

  @NonNull
  public final Button sendbutton;

  @NonNull
  public final FontTextView skipbutton;

  @NonNull
  public final FontTextView subjecttext;

  @Nullable
  public final LinearLayout subjectview;

  @Nullable
  public final LinearLayout topview;

  @NonNull
  public final FontTextView welcometext;

  /**
   * Only bind calls this, and only after every required view has been checked non-null.
   */
  private ItemWelcomescreenBinding(@NonNull View rootView, @Nullable LinearLayout bottomview,
      @NonNull FontTextView scriptView, @NonNull LinearLayout scriptviewholder,
      @NonNull Button sendbutton, @NonNull FontTextView skipbutton,
      @NonNull FontTextView subjecttext, @Nullable LinearLayout subjectview,
      @Nullable LinearLayout topview, @NonNull FontTextView welcometext) {
    this.rootView = rootView;
    this.bottomview = bottomview;
    this.scriptView = scriptView;
    this.scriptviewholder = scriptviewholder;
    this.sendbutton = sendbutton;
    this.skipbutton = skipbutton;
    this.subjecttext = subjecttext;
    this.subjectview = subjectview;
    this.topview = topview;
    this.welcometext = welcometext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToParent false, so the root gets layout params
   * from the parent without being added to it. Adding is then done here only when asked, and a
   * true flag with a null parent throws on addView.
   */
  @NonNull
  public static ItemWelcomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welcomescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomescreenBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing required view; optional views may be null.
    int id;
    // id is set just before each required lookup, so after a break it holds the id that failed;
    // the optional lookups never touch it. For example, if sendbutton is absent, id equals
    // R.id.sendbutton and the message names that resource.
    missingId: {
      LinearLayout bottomview = (LinearLayout) ViewBinder.findChildViewById(R.id.bottomview, rootView);

      FontTextView scriptView;
      id = R.id.script_view;
      scriptView = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (scriptView == null) {
        break missingId;
      }

      LinearLayout scriptviewholder;
      id = R.id.scriptviewholder;
      scriptviewholder = (LinearLayout) ViewBinder.findChildViewById(id, rootView);
      if (scriptviewholder == null) {
        break missingId;
      }

      Button sendbutton;
      id = R.id.sendbutton;
      sendbutton = (Button) ViewBinder.findChildViewById(id, rootView);
      if (sendbutton == null) {
        break missingId;
      }

      FontTextView skipbutton;
      id = R.id.skipbutton;
      skipbutton = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (skipbutton == null) {
        break missingId;
      }

      FontTextView subjecttext;
      id = R.id.subjecttext;
      subjecttext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (subjecttext == null) {
        break missingId;
      }

      // Optional, like bottomview and topview: a null result is passed on to the constructor
      // rather than ending the block.
      LinearLayout subjectview = (LinearLayout) ViewBinder.findChildViewById(R.id.subjectview, rootView);

      LinearLayout topview = (LinearLayout) ViewBinder.findChildViewById(R.id.topview, rootView);

      FontTextView welcometext;
      id = R.id.welcometext;
      welcometext = (FontTextView) ViewBinder.findChildViewById(id, rootView);
      if (welcometext == null) {
        break missingId;
      }

      return new ItemWelcomescreenBinding(rootView, bottomview, scriptView, scriptviewholder,
          sendbutton, skipbutton, subjecttext, subjectview, topview, welcometext);
    }
    // Reached only by a break, since the block otherwise returns; the name comes from the last
    // required id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
