/*
 * Builds a receiver for a LoginFragment that reacts only to "SSO_RECEIVER" intents, branching on
 * their integer "type" extra. Type 0 finishes the sign-in. Type -1 closes the loader dialog if
 * there is one and shows the "msg" extra. Type 2 clears the MDM headers and opens the welcome
 * dialog for a widget code. The class has only a private constructor, so the static factory is its
 * one entry point.
 */
package com.zoho.salesiq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;
import unnamed.MdmHeaders;

/**
 * LoginFragment's older "SSO_RECEIVER" receiver, which reads a "type" extra that no file sends (the portal and
 * user sync send "status" and "widgetcode", which MultiActionReceiverRest handles; LoginFragment registers that one).
 * Kept unchanged, out of the build (AppUtils.setContainer/showSnackbar and MdmHeaders.clear are in no file).
 */
final class LoginFragmentRest {
    private LoginFragmentRest() {
    }

    static BroadcastReceiver createBroadcastReceiver(LoginFragment fragment){
        return new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();

                if(action.equals("SSO_RECEIVER")){
                    // The default of -1 sends an intent with no "type" extra down the error
                    // branch.
                    int type = intent.getIntExtra("type",-1);
                    String msg = intent.getStringExtra("msg");
                    AppLogger.w("TRIGGER_AUTH", "SSO_RECEIVER type: " + type + " msg: " + msg);
                    // Types other than 0, -1 and 2 are logged and otherwise ignored.
                    if(type == 0){
                        onLoginSuccess();
                    } else if(type == -1){
                        if(loading_alertDialog!=null) {
                            AppUtils.logLoaderDismissed("IAM SDK error");
                            loading_alertDialog.dismiss();
                        }
                        AppUtils.logMdmLogin("❌ TOKEN GENERATION FAILED | IAM SDK returned error | Re-enabling UI");
                        AppUtils.setContainer(true);
                        AppUtils.showSnackbar(alertdialog_text,msg);
                    } else if (type == 2) {
                        try {
                            AppUtils.logMdmLogin("📋 MULTI-PORTAL | Widget code received for which user pressed SKIP | Cleaning MDM headers (portal sync will run for new created portal)");
                            MdmHeaders.clear();
                            // The code is the second element of "widgetData". A missing array or
                            // one shorter than two throws, and the catch below handles it.
                            String[] widgetLabel = intent.getStringArrayExtra("widgetData");
                            String actualMsg = widgetLabel[1];
                            AppLogger.w("TRIGGER_AUTH", "Opening Multi-portal widget activity for code: " + actualMsg);
                            showWelcomeDialog(actualMsg);
                        } catch (Exception e) {
                            AppLogger.w("TRIGGER_AUTH", "Error parsing widget label, falling back to generic login. Error: " + e.getMessage());
                            onLoginSuccess();
                        }
                    }
                }
            }
        };
    }
}
