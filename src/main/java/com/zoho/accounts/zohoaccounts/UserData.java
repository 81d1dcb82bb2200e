/*
 * Holds one signed-in user as a read-only value: each field is set once by the public constructor
 * and exposed through getters. The package-private constructor builds it from a stored user row.
 * locationMeta is the only field with no getter; getDclData parses it on each call and picks the
 * entry that matches the user's location.
 */
package com.zoho.accounts.zohoaccounts;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A signed-in user as the app sees it: ids, profile, granted scopes, accounts server and data-centre
 * record (DCLData) of the user's location.
 */
public class UserData {
    private final String zuid;
    private final String email;
    private final String displayName;
    private final boolean isSSOAccount;
    private final String location;
    private final String currScopes;
    private final String accountsBaseURL;
    /**
     * Raw JSON array text from the user row; it is read only through getDclData.
     */
    private final String locationMeta;
    private final int enhancedVersion;

    public UserData(String zuid, String email, String displayName, boolean isSSOAccount, String location,
                    String currScopes, String accountsBaseURL, String locationMeta, int enhancedVersion) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSSOAccount = isSSOAccount;
        this.location = location;
        this.currScopes = currScopes;
        this.accountsBaseURL = accountsBaseURL;
        this.locationMeta = locationMeta;
        this.enhancedVersion = enhancedVersion;
    }

    /**
     * Maps the row's columns onto this value: isSsoAccount() turns the INTEGER flag into a
     * boolean, currentScopes becomes currScopes, and baseUrl becomes accountsBaseURL.
     */
    UserData(UserTable table) {
        this(table.ZUID, table.email, table.displayName, table.isSsoAccount(), table.location, table.currentScopes,
                table.baseUrl, table.locationMeta, table.enhancedVersion);
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSSOAccount() {
        return isSSOAccount;
    }

    public String getLocation() {
        return location;
    }

    public String getCurrScopes() {
        return currScopes;
    }

    public String getAccountsBaseURL() {
        return accountsBaseURL;
    }

    public int getEnhancedVersion() {
        return enhancedVersion;
    }

    /**
     * The data-centre record of the user's location, from the location metadata the accounts server
     * sent at sign-in; null when there is none.
     */
    public DCLData getDclData() {
        // Null or empty metadata returns null before any parsing, so a user row with no metadata
        // never reaches the JSONException path.
        if (locationMeta == null || locationMeta.isEmpty()) {
            return null;
        }
        try {
            // Nothing is cached, so each call parses the JSON again.
            return DCLData.getTargetDCLData(new JSONArray(locationMeta), location);
        } catch (JSONException e) {
            // Malformed metadata is logged and then also returns null, so callers cannot tell it
            // apart from missing metadata.
            LogUtil.sendLogs(e);
            return null;
        }
    }
}
