/*
 * Supplies the Apptics configuration values as strings through the AppticsDataProcessor methods.
 * Identifiers, keys, the base URL and the show-logs flag go through setting, so each can be
 * replaced by a JVM system property. The anonymity type, background sync, default state,
 * framework, mode and platform values are fixed literals. No state is kept, so the methods may be
 * called in any order.
 */
package com.zoho.apptics.core;

public class AppticsResourceProcessor implements AppticsDataProcessor {
    @Override
    public String getAppticsAaid() {
        return setting("apptics.aaid", "YOUR_APPTICS_AAID");
    }

    @Override
    public String getAppticsAnonymityType() {
        // A fixed literal: unlike the identifiers, it cannot be overridden by a system property.
        return "1";
    }

    @Override
    public String getAppticsApid() {
        return setting("apptics.apid", "YOUR_APPTICS_APID");
    }

    @Override
    public String getAppticsAppId() {
        return setting("apptics.app_id", "YOUR_APPTICS_APP_ID");
    }

    @Override
    public String getAppticsAppReleaseVersionId() {
        return setting("apptics.app_release_version_id", "YOUR_APPTICS_APP_RELEASE_VERSION_ID");
    }

    @Override
    public String getAppticsAppVersionId() {
        return setting("apptics.app_version_id", "YOUR_APPTICS_APP_VERSION_ID");
    }

    @Override
    public String getAppticsBaseUrl() {
        // Setting a property such as -Dapptics.base_url to a local server's address replaces this
        // URL for the whole run.
        return setting("apptics.base_url", "https://apptics.zoho.in");
    }

    @Override
    public String getAppticsBgSync() {
        return "true";
    }

    @Override
    public String getAppticsDefaultState() {
        return "1";
    }

    @Override
    public String getAppticsFrameworkId() {
        return "5864";
    }

    @Override
    public String getAppticsMapId() {
        return setting("apptics.map_id", "YOUR_APPTICS_MAP_ID");
    }

    @Override
    public String getAppticsMode() {
        return "1";
    }

    @Override
    public String getAppticsPlatformId() {
        return "4";
    }

    @Override
    public String getAppticsPortalId() {
        return setting("apptics.portal_id", "YOUR_APPTICS_PORTAL_ID");
    }

    @Override
    public String getAppticsProjectId() {
        return setting("apptics.project_id", "YOUR_APPTICS_PROJECT_ID");
    }

    @Override
    public String getAppticsRsaKey() {
        return setting("apptics.rsa_key", "YOUR_APPTICS_RSA_KEY");
    }

    @Override
    public String getAppticsShowLogs() {
        // Returned as text and not parsed here, so callers see "false" unless the property holds
        // another value.
        return setting("apptics.show_logs", "false");
    }

    @Override
    public String getAppticsZak() {
        return setting("apptics.zak", "YOUR_APPTICS_ZAK");
    }

    /**
     * The value of the system property key, or the built-in value when the property is not set;
     * a run (tests, a local test server) points the base URL and keys at its own values.
     */
    private static String setting(String key, String builtIn) {
        // The property is read again on every call, so a value set with System.setProperty after
        // startup applies from the next call on.
        return System.getProperty(key, builtIn);
    }
}
