/*
 * Declares eighteen getters, each returning a String, even for values such as getAppticsBgSync,
 * getAppticsShowLogs and getAppticsMode; nothing here converts or validates them, so any
 * conversion is left to the implementation or caller.
 */
package com.zoho.apptics.core;

/**
 * The app's analytics settings (ids, keys, base URL, defaults), all as text.
 */
public interface AppticsDataProcessor {
    String getAppticsAaid();

    String getAppticsAnonymityType();

    String getAppticsApid();

    String getAppticsAppId();

    String getAppticsAppReleaseVersionId();

    String getAppticsAppVersionId();

    String getAppticsBaseUrl();

    String getAppticsBgSync();

    String getAppticsDefaultState();

    String getAppticsFrameworkId();

    String getAppticsMapId();

    String getAppticsMode();

    String getAppticsPlatformId();

    String getAppticsPortalId();

    String getAppticsProjectId();

    String getAppticsRsaKey();

    String getAppticsShowLogs();

    String getAppticsZak();
}
