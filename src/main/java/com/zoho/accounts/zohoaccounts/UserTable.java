package com.zoho.accounts.zohoaccounts;

/**
 * A row of the APPUSER table: one signed-in account, its profile, scopes and data-centre metadata.
 * Field names follow UserDao_Impl; ints stand for flags stored as INTEGER.
 */
public class UserTable {
    public String ZUID;
    public String email;
    public String displayName;
    public int isOneAuth;
    public String location;
    public int enhancedVersion;
    public String profilePicUpdatedTime;
    public String currentScopes;
    public String baseUrl;
    public int signedIn;
    public int status;
    public String appLockStatus;
    public boolean mfaWithBioMetricConfigured;
    public boolean mfaSetupCompleted;
    public String locale;
    public String gender;
    public String firstName;
    public String lastName;
    public String timeZone;
    public String profileUpdatedTime;
    public String locationMeta;

    /**
     * Accounts signed in through the companion authenticator (SSO) are marked with ONEAUTHLOGGEDIN = 1.
     */
    public boolean isSsoAccount() {
        return isOneAuth == 1;
    }
}
