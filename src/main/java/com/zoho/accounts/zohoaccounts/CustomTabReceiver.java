/*
 * Handles broadcasts from the custom tab. When the "feedback" extra is set, it finishes the
 * running ChromeTabActivity with the user_feedback error; otherwise it opens
 * BottomSheetHostActivity and forwards the url_for value.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomTabReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent myIntent = new Intent(context,ChromeTabActivity.class);
        boolean onlyDismiss = intent.getBooleanExtra("feedback",false);
        if(onlyDismiss){
            ChromeTabActivity activity = IAMOAuth2SDK.getInstance(context).getChromeTabActivity();
            if(activity != null)
                activity.finishActivityWithErrorCode(IAMErrorCodes.user_feedback);
            // Returning here keeps a feedback broadcast from also opening the bottom sheet.
            return;
        }
        Intent hostIntent = new Intent(context, BottomSheetHostActivity.class);
        // The forwarded value is -1 when the incoming intent lacks the extra.
        hostIntent.putExtra("com.zoho.accounts.url_for",intent.getIntExtra("com.zoho.accounts.url_for",-1));
        // A receiver's context is not an activity, so NEW_TASK is required to start one from it.
        hostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(hostIntent);
    }
}
