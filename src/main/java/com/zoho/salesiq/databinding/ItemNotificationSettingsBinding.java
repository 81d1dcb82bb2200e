/*
 * Gives typed, ready-to-use references to the views of the item_notification_settings layout, so
 * callers avoid repeated id lookups. Both inflate methods create the layout and end in bind, and a
 * caller that already has the inflated view can call bind directly. bind looks up each of the
 * fourteen child views by id and only calls the private constructor once every lookup has returned
 * a view. The constructor stores them in public final fields, so a binding that exists has every
 * field set and never changes them. The root must be a LinearLayout, and any missing child makes
 * bind throw rather than return a partly filled object.
 */
package com.zoho.salesiq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;

import unnamed.ViewBinder;

public final class ItemNotificationSettingsBinding {
  @NonNull
  public final SwitchCompat actionSwitch;

  @NonNull
  public final RelativeLayout actionView;

  @NonNull
  public final FontTextView bottomDescView;

  @NonNull
  public final ImageView notificationArrowId;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final ConstraintLayout notificationTroubleshootButton;

  @NonNull
  public final FontTextView notificationTroubleshootDesc;

  @NonNull
  public final ImageView notificationTroubleshootDescIcon;

  @NonNull
  public final ImageView notificationTroubleshootIcon;

  @NonNull
  public final FontTextView notificationTroubleshootTitle;

  @NonNull
  public final FontTextView rightDescView;

  @NonNull
  public final RelativeLayout settingsHeader;

  @NonNull
  public final FontTextView settingsHeaderText;

  @NonNull
  public final FontTextView titleView;

  /**
   * Private, so bind is the only way to build a binding; bind has already checked every argument
   * for null, and the constructor stores them without checking again.
   */
  private ItemNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat actionSwitch, @NonNull RelativeLayout actionView,
      @NonNull FontTextView bottomDescView, @NonNull ImageView notificationArrowId,
      @NonNull View notificationDivider,
      @NonNull ConstraintLayout notificationTroubleshootButton,
      @NonNull FontTextView notificationTroubleshootDesc,
      @NonNull ImageView notificationTroubleshootDescIcon,
      @NonNull ImageView notificationTroubleshootIcon,
      @NonNull FontTextView notificationTroubleshootTitle,
      @NonNull FontTextView rightDescView, @NonNull RelativeLayout settingsHeader,
      @NonNull FontTextView settingsHeaderText, @NonNull FontTextView titleView) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.actionView = actionView;
    this.bottomDescView = bottomDescView;
    this.notificationArrowId = notificationArrowId;
    this.notificationDivider = notificationDivider;
    this.notificationTroubleshootButton = notificationTroubleshootButton;
    this.notificationTroubleshootDesc = notificationTroubleshootDesc;
    this.notificationTroubleshootDescIcon = notificationTroubleshootDescIcon;
    this.notificationTroubleshootIcon = notificationTroubleshootIcon;
    this.notificationTroubleshootTitle = notificationTroubleshootTitle;
    this.rightDescView = rightDescView;
    this.settingsHeader = settingsHeader;
    this.settingsHeaderText = settingsHeaderText;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Declared after getRoot but assigned first in the constructor; it is final, so the root never
   * changes after binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflates with a null parent, so the root gets no layout parameters from a container and stays
   * detached; use the three-argument form when the container is known.
   */
  @NonNull
  public static ItemNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ItemNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The inflater still uses parent to build
    // layout parameters for the root, but attaching is left to the next step so that root stays
    // the inflated layout rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.item_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id before it runs, so after a break id names the first view that was not
    // found.
    int id;
    // Every null check breaks out of this labelled block to the throw below; the return inside is
    // reached only when all fourteen lookups found a view.
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first gap is reported: if
      // both action_view and title_view are absent, the message names action_view.
      id = R.id.action_switch;
      SwitchCompat actionSwitch = (SwitchCompat) ViewBinder.findChildViewById(R.id.action_switch, rootView);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.action_view;
      RelativeLayout actionView = (RelativeLayout) ViewBinder.findChildViewById(R.id.action_view, rootView);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.bottom_desc_view;
      FontTextView bottomDescView = (FontTextView) ViewBinder.findChildViewById(R.id.bottom_desc_view, rootView);
      if (bottomDescView == null) {
        break missingId;
      }

      id = R.id.notification_arrow_id;
      ImageView notificationArrowId = (ImageView) ViewBinder.findChildViewById(R.id.notification_arrow_id, rootView);
      if (notificationArrowId == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      // Not cast, so a view of any class is accepted as the divider.
      View notificationDivider = ViewBinder.findChildViewById(R.id.notification_divider, rootView);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.notification_troubleshoot_button;
      ConstraintLayout notificationTroubleshootButton = (ConstraintLayout) ViewBinder.findChildViewById(R.id.notification_troubleshoot_button, rootView);
      if (notificationTroubleshootButton == null) {
        break missingId;
      }

      id = R.id.notification_troubleshoot_desc;
      FontTextView notificationTroubleshootDesc = (FontTextView) ViewBinder.findChildViewById(R.id.notification_troubleshoot_desc, rootView);
      if (notificationTroubleshootDesc == null) {
        break missingId;
      }

      id = R.id.notification_troubleshoot_desc_icon;
      ImageView notificationTroubleshootDescIcon = (ImageView) ViewBinder.findChildViewById(R.id.notification_troubleshoot_desc_icon, rootView);
      if (notificationTroubleshootDescIcon == null) {
        break missingId;
      }

      id = R.id.notification_troubleshoot_icon;
      ImageView notificationTroubleshootIcon = (ImageView) ViewBinder.findChildViewById(R.id.notification_troubleshoot_icon, rootView);
      if (notificationTroubleshootIcon == null) {
        break missingId;
      }

      id = R.id.notification_troubleshoot_title;
      FontTextView notificationTroubleshootTitle = (FontTextView) ViewBinder.findChildViewById(R.id.notification_troubleshoot_title, rootView);
      if (notificationTroubleshootTitle == null) {
        break missingId;
      }

      id = R.id.right_desc_view;
      FontTextView rightDescView = (FontTextView) ViewBinder.findChildViewById(R.id.right_desc_view, rootView);
      if (rightDescView == null) {
        break missingId;
      }

      id = R.id.settings_header;
      RelativeLayout settingsHeader = (RelativeLayout) ViewBinder.findChildViewById(R.id.settings_header, rootView);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.settings_header_text;
      FontTextView settingsHeaderText = (FontTextView) ViewBinder.findChildViewById(R.id.settings_header_text, rootView);
      if (settingsHeaderText == null) {
        break missingId;
      }

      id = R.id.title_view;
      FontTextView titleView = (FontTextView) ViewBinder.findChildViewById(R.id.title_view, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, so a wrong root type
      // shows up only when all children exist.
      return new ItemNotificationSettingsBinding((LinearLayout) rootView, actionSwitch, actionView,
          bottomDescView, notificationArrowId, notificationDivider,
          notificationTroubleshootButton, notificationTroubleshootDesc,
          notificationTroubleshootDescIcon, notificationTroubleshootIcon,
          notificationTroubleshootTitle, rightDescView, settingsHeader, settingsHeaderText,
          titleView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // says which view is missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind, or the inflate method
    // that called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
