/*
 * Receives token-fetch events from the accounts SDK for the login screen and drives its loading
 * dialog, the MDM portal sync flags and logging. On start it shows the loader and clears the
 * portal and user synced flags. On success it logs the outcome and hands over to
 * LoginFragment.onLoginTokenReceived. On failure it dismisses the loader or shows an error, and
 * sends debug info tagged with the flow. The login and signup flows differ in when the flags reset
 * and in what they do to MdmPortalManager.loading.
 */
package com.zoho.salesiq;

import android.view.WindowManager;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.TimeZone;


import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CallbackUiRunnable;
import unnamed.MdmPortalManager;
import unnamed.SessionManager;

/**
 * callbackType 0 selects the login flow and any other value the signup flow, in every callback.
 */
public final class LoginTokenCallback extends IAMTokenCallback {
    public final int callbackType;
    public final LoginFragment fragment;

    public LoginTokenCallback(LoginFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override // com.zoho.accounts.zohoaccounts.IAMTokenCallback
    public final void onTokenFetchComplete(IAMToken iAMToken) {
        switch (this.callbackType) {
            case 0:
                // A null token is logged as null rather than dereferenced; both flows then
                // continue the same way, differing only in the log label.
                if (iAMToken != null) {
                    AppUtils.logTokenFetchComplete("LOGIN", iAMToken.getToken());
                } else {
                    AppUtils.logTokenFetchComplete("LOGIN", null);
                }
                LoginFragment.onLoginTokenReceived(this.fragment);
                return;
            default:
                if (iAMToken != null) {
                    AppUtils.logTokenFetchComplete("SIGNUP", iAMToken.getToken());
                } else {
                    AppUtils.logTokenFetchComplete("SIGNUP", null);
                }
                LoginFragment.onLoginTokenReceived(this.fragment);
                return;
        }
    }

    @Override // com.zoho.accounts.zohoaccounts.IAMTokenCallback
    public final void onTokenFetchFailed(IAMErrorCodes iAMErrorCodes) {
        switch (this.callbackType) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                // A user cancel closes the loader and is only logged: it gets no error message and no analytics event.
                if (iAMErrorCodes == IAMErrorCodes.user_cancelled) {
                    if (this.fragment.loading_alertDialog != null) this.fragment.loading_alertDialog.dismiss();
                    try {
                        // A logging failure is swallowed.
                        AppUtils.logMdmLogin("\u26d4 TOKEN FETCH CANCELLED | User cancelled the authentication flow");
                    } catch (Throwable e) {
                        // logging failures are ignored
                    }
                } else {
                    // The error UI is posted only while the fragment still has its main activity;
                    // without one nothing is shown, yet the debug info below is still sent.
                    try {
                        if (baseFragment.getMainActivity() != null) {
                            baseFragment.getMainActivity().runOnUiThread(new CallbackUiRunnable(26, this, iAMErrorCodes));
                        }
                    } catch (Exception e) {
                        // report the failure to show the error as a non-fatal
                        try {
                            // All values are stored as strings: the current time in milliseconds,
                            // the error description, the default time zone ID and the enum
                            // ordinal; any failure while reporting is dropped.
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("time", String.valueOf(System.currentTimeMillis()));
                            jSONObject.put("reason", String.valueOf(iAMErrorCodes.getDescription()));
                            jSONObject.put("timezone", String.valueOf(TimeZone.getDefault().getID()));
                            jSONObject.put("iam_error_code", String.valueOf(iAMErrorCodes.ordinal()));
                            jSONObject.put("device_info", HttpDataWraper.getString(AppUtils.getDeviceInfo()));
                            AppticsNonFatals.INSTANCE.recordException(e, jSONObject);
                        } catch (Exception unused) {
                        }
                    }
                    // Sent for every login failure except a user cancel, whether or not the error
                    // UI was posted.
                    Hashtable hashtable = AppUtils.buildIamErrorParams(iAMErrorCodes);
                    hashtable.put("type", "oauth_login_error");
                    SessionManager.INSTANCE.sendDebugInfo(hashtable);
                }
                return;
            }
            default: {
                // A signup failure shows no error dialog: it dismisses the loader, clears the
                // MdmPortalManager.loading flag set at initiation, logs and sends debug info.
                if (this.fragment.loading_alertDialog != null) this.fragment.loading_alertDialog.dismiss();
                MdmPortalManager.INSTANCE.loading = false;
                String s = "\u274c SIGNUP FLOW ERROR | Error: " + iAMErrorCodes.getDescription();
                try {
                    AppUtils.logMdmLogin(s);
                } catch (Throwable e) {
                    // logging failures are ignored
                }
                Hashtable hashtable = AppUtils.buildIamErrorParams(iAMErrorCodes);
                hashtable.put("type", "oauth_signup_error");
                SessionManager.INSTANCE.sendDebugInfo(hashtable);
                return;
            }
        }
    }

    @Override // com.zoho.accounts.zohoaccounts.IAMTokenCallback
    public final void onTokenFetchInitiated() {
        switch (this.callbackType) {
            case 0:
                try {
                    AppUtils.logMdmLogin("⏳ TOKEN FETCH INITIATED | Flow: LOGIN | Loading dialog shown");
                    // Without a main activity the login flow returns before resetting the sync
                    // flags; a BadTokenException from showing the dialog on a gone window also
                    // skips them.
                    if (this.fragment.getMainActivity() != null) {
                        this.fragment.loading_alertDialog.show();
                        MdmPortalManager mdmPortalManager = MdmPortalManager.INSTANCE;
                        MdmPortalManager.portalsSynced = false;
                        MdmPortalManager.usersSynced = false;
                        // Login leaves loading false, while signup sets it true.
                        mdmPortalManager.loading = false;
                        return;
                    }
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
            default:
                try {
                    AppUtils.logMdmLogin("⏳ TOKEN FETCH INITIATED | Flow: SIGNUP | Loading dialog shown");
                    if (this.fragment.getMainActivity() != null) {
                        this.fragment.loading_alertDialog.show();
                    }
                } catch (WindowManager.BadTokenException unused) {
                }
                // Signup resets the flags after the try, so they reset even when there is no
                // activity or the show failed. It marks loading true until onTokenFetchFailed
                // clears it.
                MdmPortalManager mdmPortalManager = MdmPortalManager.INSTANCE;
                MdmPortalManager.portalsSynced = false;
                MdmPortalManager.usersSynced = false;
                mdmPortalManager.loading = true;
                return;
        }
    }
}
