package com.zoho.salesiqembed;

import android.util.Patterns;

import com.zoho.salesiqembed.android.tracking.UTSUtil;

import unnamed.AppFlags;
import unnamed.AppPreferences;
import unnamed.PreferenceHelperKt;
import unnamed.PreferenceKey;
import unnamed.VisitorEmailHelper;

public abstract class VisitorDataUpdater {
    /**
     * Null, blank or non-matching input, or blocked data updates, are dropped silently with no
     * error.
     */
    public static void setVisitorEmail(String str) {
        // Shares one lock with the other visitor data writers, so these updates never interleave.
        synchronized (ZohoSalesIQ.VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
            if (!AppPreferences.isDataUpdateBlocked() && str != null) {
                if (!str.trim().isEmpty()) {
                    boolean matches = Patterns.EMAIL_ADDRESS.matcher(str).matches();
                    if (matches) {
                        VisitorEmailHelper.setVisitorEmail(str);
                        AppFlags.visitorEmail = str;
                        UTSUtil.updateEmail(str);
                    }
                }
            }
        }
    }

    public static void setVisitorName(String str) {
        synchronized (ZohoSalesIQ.VISITOR_DATA_UPDATE_SYNCHRONIZE_LOCK) {
            if (!AppPreferences.isDataUpdateBlocked() && str != null) {
                if (!str.trim().isEmpty()) {
                    // Set even when tracking is off; the name is then only persisted, not kept in
                    // memory or sent.
                    AppFlags.isNameUpdated = true;
                    if (UTSUtil.isTrackingEnabled()) {
                        AppFlags.visitorName = str;
                        UTSUtil.updateName(str);
                    }
                    PreferenceHelperKt.putString(PreferenceKey.VisitorName, str).save(false);
                }
            }
        }
    }
}
