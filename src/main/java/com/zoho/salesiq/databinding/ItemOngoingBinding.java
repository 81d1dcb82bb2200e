/*
 * Binds the item_ongoing layout to fourteen typed fields, so callers can reach its views, such as
 * the unread count and the progress bar, without looking them up again. inflate creates the
 * layout, optionally adds it to a parent, and hands it to bind. bind checks the children one id at
 * a time and builds the binding through the private constructor only after all of them were found.
 * The root has to be a LinearLayout. If a child is missing, the method ends in an exception
 * instead of a partly filled object.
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

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemOngoingBinding {
  @NonNull
  public final ImageView chaticon;

  @NonNull
  public final LinearLayout loadingfooter;

  @NonNull
  public final LinearLayout mainitemVisitorchat;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FontTextView unreadcount;

  @NonNull
  public final RelativeLayout unreadimage;

  @NonNull
  public final LinearLayout unreadlayout;

  @NonNull
  public final ImageView visitorProfilePicture;

  @NonNull
  public final LinearLayout visitorchatHeader;

  @NonNull
  public final FontTextView visitorchatHeadername;

  @NonNull
  public final FontTextView visitorchatInfo;

  @NonNull
  public final FontTextView visitorchatName;

  @NonNull
  public final FontTextView visitorchatQuestion;

  @NonNull
  public final FontTextView visitorchatTime;

  /**
   * Reachable only from bind, which guarantees every argument is non-null; the fields are final
   * and keep these exact view instances.
   */
  private ItemOngoingBinding(@NonNull LinearLayout rootView, @NonNull ImageView chaticon,
      @NonNull LinearLayout loadingfooter, @NonNull LinearLayout mainitemVisitorchat,
      @NonNull ProgressBar progress, @NonNull FontTextView unreadcount,
      @NonNull RelativeLayout unreadimage, @NonNull LinearLayout unreadlayout,
      @NonNull ImageView visitorProfilePicture, @NonNull LinearLayout visitorchatHeader,
      @NonNull FontTextView visitorchatHeadername, @NonNull FontTextView visitorchatInfo,
      @NonNull FontTextView visitorchatName, @NonNull FontTextView visitorchatQuestion,
      @NonNull FontTextView visitorchatTime) {
    this.rootView = rootView;
    this.chaticon = chaticon;
    this.loadingfooter = loadingfooter;
    this.mainitemVisitorchat = mainitemVisitorchat;
    this.progress = progress;
    this.unreadcount = unreadcount;
    this.unreadimage = unreadimage;
    this.unreadlayout = unreadlayout;
    this.visitorProfilePicture = visitorProfilePicture;
    this.visitorchatHeader = visitorchatHeader;
    this.visitorchatHeadername = visitorchatHeadername;
    this.visitorchatInfo = visitorchatInfo;
    this.visitorchatName = visitorchatName;
    this.visitorchatQuestion = visitorchatQuestion;
    this.visitorchatTime = visitorchatTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Final and set in the constructor, so the root stays the same for the life of the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ItemOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters here, which
    // keeps root equal to the inflated layout, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.item_ongoing, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOngoingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the id of the first missing
    // view, which the throw turns into a name.
    int id;
    // Any failed check breaks out of this block, skipping the return; control reaches the
    // constructor only when every lookup succeeded.
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent the
      // message names the earliest one: with loadingfooter and visitorchat_time both missing, it
      // reports loadingfooter.
      id = R.id.chaticon;
      ImageView chaticon = (ImageView) ViewBinder.findChildViewById(R.id.chaticon, rootView);
      if (chaticon == null) {
        break missingId;
      }

      id = R.id.loadingfooter;
      LinearLayout loadingfooter = (LinearLayout) ViewBinder.findChildViewById(R.id.loadingfooter, rootView);
      if (loadingfooter == null) {
        break missingId;
      }

      id = R.id.mainitem_visitorchat;
      LinearLayout mainitemVisitorchat = (LinearLayout) ViewBinder.findChildViewById(R.id.mainitem_visitorchat, rootView);
      if (mainitemVisitorchat == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBinder.findChildViewById(R.id.progress, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.unreadcount;
      FontTextView unreadcount = (FontTextView) ViewBinder.findChildViewById(R.id.unreadcount, rootView);
      if (unreadcount == null) {
        break missingId;
      }

      id = R.id.unreadimage;
      RelativeLayout unreadimage = (RelativeLayout) ViewBinder.findChildViewById(R.id.unreadimage, rootView);
      if (unreadimage == null) {
        break missingId;
      }

      id = R.id.unreadlayout;
      LinearLayout unreadlayout = (LinearLayout) ViewBinder.findChildViewById(R.id.unreadlayout, rootView);
      if (unreadlayout == null) {
        break missingId;
      }

      id = R.id.visitor_profile_picture;
      ImageView visitorProfilePicture = (ImageView) ViewBinder.findChildViewById(R.id.visitor_profile_picture, rootView);
      if (visitorProfilePicture == null) {
        break missingId;
      }

      id = R.id.visitorchat_header;
      LinearLayout visitorchatHeader = (LinearLayout) ViewBinder.findChildViewById(R.id.visitorchat_header, rootView);
      if (visitorchatHeader == null) {
        break missingId;
      }

      id = R.id.visitorchat_headername;
      FontTextView visitorchatHeadername = (FontTextView) ViewBinder.findChildViewById(R.id.visitorchat_headername, rootView);
      if (visitorchatHeadername == null) {
        break missingId;
      }

      id = R.id.visitorchat_info;
      FontTextView visitorchatInfo = (FontTextView) ViewBinder.findChildViewById(R.id.visitorchat_info, rootView);
      if (visitorchatInfo == null) {
        break missingId;
      }

      id = R.id.visitorchat_name;
      FontTextView visitorchatName = (FontTextView) ViewBinder.findChildViewById(R.id.visitorchat_name, rootView);
      if (visitorchatName == null) {
        break missingId;
      }

      id = R.id.visitorchat_question;
      FontTextView visitorchatQuestion = (FontTextView) ViewBinder.findChildViewById(R.id.visitorchat_question, rootView);
      if (visitorchatQuestion == null) {
        break missingId;
      }

      id = R.id.visitorchat_time;
      FontTextView visitorchatTime = (FontTextView) ViewBinder.findChildViewById(R.id.visitorchat_time, rootView);
      if (visitorchatTime == null) {
        break missingId;
      }

      // Casting the root happens only after all fourteen children were found; a root of another
      // class throws ClassCastException at this point.
      return new ItemOngoingBinding((LinearLayout) rootView, chaticon, loadingfooter,
          mainitemVisitorchat, progress, unreadcount, unreadimage, unreadlayout,
          visitorProfilePicture, visitorchatHeader, visitorchatHeadername, visitorchatInfo,
          visitorchatName, visitorchatQuestion, visitorchatTime);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
