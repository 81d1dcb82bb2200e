package com.zoho.zanalytics;

import com.zoho.apptics.crash.AppticsNonFatals;

import org.json.JSONObject;

/**
 * The legacy library's non-fatal entry, kept for its callers: it records the exception with the
 * current analytics library.
 */
public class ZAnalyticsNonFatal {

    public static void setNonFatalException(Throwable throwable) {
        AppticsNonFatals.INSTANCE.recordException(throwable, null);
    }

    public static void setNonFatalException(Throwable throwable, JSONObject extraInfo) {
        AppticsNonFatals.INSTANCE.recordException(throwable, extraInfo);
    }
}
