/*
 * Static setters for the visitor's email and name. Each runs under ZohoSalesIQ's shared
 * visitor-data lock and does nothing when data updates are blocked or the value is null or blank.
 */
package com.zoho.salesiqembed;

import android.util.Patterns;

import com.zoho.salesiqembed.android.tracking.UTSUtil;

import unnamed.AppFlags;
import unnamed.AppPreferences;
import unnamed.PreferenceHelperKt;
import unnamed.PreferenceKey;
import unnamed.VisitorEmailHelper;

public abstract class VisitorDataUpdater {
    public static void setVisitorEmail(String email) {
        synchronized (ZohoSalesIQ.VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
            if (!AppPreferences.isDataUpdateBlocked() && email != null) {
                if (!email.trim().isEmpty()) {
                    // An address that fails Android's email pattern, such as "user@", is dropped
                    // without any error.
                    boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                    if (matches) {
                        VisitorEmailHelper.setVisitorEmail(email);
                        AppFlags.visitorEmail = email;
                        UTSUtil.updateEmail(email);
                    }
                }
            }
        }
    }

    public static void setVisitorName(String name) {
        synchronized (ZohoSalesIQ.VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
            if (!AppPreferences.isDataUpdateBlocked() && name != null) {
                if (!name.trim().isEmpty()) {
                    AppFlags.isNameUpdated = true;
                    // The name is always persisted and flagged as updated, but it is cached and
                    // sent to tracking only when tracking is enabled.
                    if (UTSUtil.isTrackingEnabled()) {
                        AppFlags.visitorName = name;
                        UTSUtil.updateName(name);
                    }
                    PreferenceHelperKt.putString(PreferenceKey.VisitorName, name).save(false);
                }
            }
        }
    }
}
