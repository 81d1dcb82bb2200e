/*
 * Handles SSO broadcasts for a LoginFragment by reading the extras and the MdmPortalManager
 * loading flag. A broadcast with no extras is only logged. A "status" extra dismisses the loading
 * dialog unless the portal manager is still loading, then hands status 1, 2 or 3 to the fragment's
 * success, failure or cancel handler. A "widgetcode" extra is acted on only while the portal
 * manager is loading: it dismisses the dialog and shows the welcome dialog with that code.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;


import unnamed.AppLogger3;
import unnamed.AppUtils;
import unnamed.FeatureFlags2;
import unnamed.MdmPortalManager;

/**
 * The login kind of MultiActionReceiver (target a LoginFragment: its "SSO_RECEIVER" broadcasts).
 */
public final class MultiActionReceiverRest extends InstrumentedBroadcastReceiver {
    /**
     * The switch below has only a default branch, so every type value takes the login path.
     */
    public final int type;
    public final Object target;

    public MultiActionReceiverRest(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onEvent(Context context, Intent intent) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            default:
                {
                    LoginFragment loginFragment = (LoginFragment) target;
                    BaseBundle extras = intent.getExtras();
                    // Broadcasts without extras change no state; they are only logged when login
                    // logs are enabled.
                    if (extras == null) {
                        try {
                            // Each log call is wrapped so a logging failure cannot stop the
                            // broadcast handling.
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", "⚠️ SSO_RECEIVER | Received broadcast with null extras — ignored");
                            }
                        } catch (Throwable e) {
                            // logging failures are ignored
                        }
                    } else if (extras.containsKey("status")) {
                        int status = extras.getInt("status");
                        MdmPortalManager manager = MdmPortalManager.INSTANCE;
                        // The loading flag is logged under the showWelcome label, since it decides
                        // whether the dialog is kept for the widgetcode broadcast.
                        String message = "📨 SSO_RECEIVER | status=" + status + " | showWelcome=" + manager.loading;
                        try {
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", message);
                            }
                        } catch (Throwable e) {
                            // logging failures are ignored
                        }
                        // While the portal manager is loading, the dialog is left open so the
                        // later widgetcode broadcast can dismiss it and show the welcome dialog.
                        if (loginFragment.loading_alertDialog != null && !manager.loading) {
                            AppUtils.logLoaderDismissed("SSO_RECEIVER status broadcast");
                            loginFragment.loading_alertDialog.dismiss();
                        }
                        // A status other than 1, 2 or 3 only causes the dismissal above.
                        if (status == 1) {
                            LoginFragment.handleSsoSuccess(loginFragment);
                        } else if (status == 2) {
                            LoginFragment.handleSsoFailure(loginFragment);
                        } else if (status == 3) {
                            LoginFragment.handleSsoCancelled(loginFragment);
                        }
                    } else if (extras.containsKey("widgetcode") && MdmPortalManager.INSTANCE.loading) {
                        try {
                            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                                AppLogger3.logWithLevel(4, "MDM_LOGIN", "🎁 SSO_RECEIVER | widgetcode received | Showing welcome dialog");
                            }
                        } catch (Throwable e) {
                            // logging failures are ignored
                        }
                        if (loginFragment.loading_alertDialog != null) {
                            AppUtils.logLoaderDismissed("SSO_RECEIVER widgetcode broadcast");
                            loginFragment.loading_alertDialog.dismiss();
                        }
                        // The widgetcode string from the extras is passed straight to the welcome
                        // dialog.
                        LoginFragment.showWelcomeDialog(loginFragment, extras.getString("widgetcode"));
                    }
                    return;
                }
        }
    }
}
