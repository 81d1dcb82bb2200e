/*
 * Decides, as the app leaves the foreground and as activities come forward, whether the passcode
 * lock screen must be shown. Going to the background clears the released flag and stamps the
 * server time as the lock-in time. On each activity, the check either launches the lock activity
 * or marks the app released, so later activities pass without a prompt. Background handling and
 * the lock check both skip their work while THEME_CHANGED is set.
 */
package unnamed;

import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.SalesIQCache;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.OperatorCallActivity;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.passlock.ui.PassLockActivity;

public final class PassLockGate {
    public final SalesIQApplication application;

    public PassLockGate(SalesIQApplication application) {
        this.application = application;
    }

    public static void onAppBackground() {
        // While THEME_CHANGED is set, nothing is recorded and the foreground flag is left as it
        // was, so the lock-in time is not reset.
        if (!SalesIQApplication.getSharedPref().getBoolean("THEME_CHANGED", false)) {
            if (SalesIQApplication.getPasslockSharedPreferences().getBoolean("isappreleased", false)) {
                SharedPreferences.Editor editor = SalesIQApplication.getPasslockSharedPreferences().edit();
                editor.putBoolean("isappreleased", false);
                // The time is stamped only when the app had been released, so repeated background
                // events with no unlock between them keep the first lock-in time.
                editor.putLong("lockintime", AppUtils.getServerTime());
                editor.apply();
            }
            SalesIQApplication.setAppInForeground(false);
            AppUtils.logPexDebug("App goes background | audio call connected: " + SalesIQCache.getInstance().isServiceStarted());
            PexConnectionManager.getInstance().holdPex();
        }
    }

    public static void onAppForeground(Activity activity) {
        SalesIQApplication.setAppInForeground(true);
        boolean serviceStarted = SalesIQCache.getInstance().isServiceStarted();
        AppUtils.logPexDebug("App goes foreground | status: " + ConnectionUtil.getInstance().getStatus().toString() + " | isServiceStarted: " + serviceStarted + " | activity: " + (activity != null ? activity.getClass().getSimpleName() : "null"));
    }

    public final void checkPassLock(Activity activity) {
        SalesIQApplication.applyBarsAppearance(this.application, activity);
        // The lock is considered only when it is enabled, the app is not yet released, and
        // THEME_CHANGED is explicitly false; a missing key counts as set. The activity must also
        // not be a call, lock, full-screen notification or media screen, and excluding
        // PassLockActivity keeps the lock screen from launching itself.
        if (SalesIQApplication.getPasslockSharedPreferences().getBoolean("ispasslockenabled", false) && !SalesIQApplication.getPasslockSharedPreferences().getBoolean("isappreleased", false) && !SalesIQApplication.getSharedPref().getBoolean("THEME_CHANGED", true) && !CallActivityCheckKt.isCallActivity(activity) && !(activity instanceof PassLockActivity) && !(activity instanceof FullScreenNotificationActivity) && !(activity instanceof MediaActivity) && !(activity instanceof OperatorCallActivity)) {
            SharedPreferences sharedPref = SalesIQApplication.getSharedPref();
            if (SalesIQApplication.isPassLockDue(this.application) && sharedPref.getBoolean("CAN_SHOW_PASSLOCK", true)) {
                Intent passlockIntent = new Intent(this.application, PassLockActivity.class);
                // FLAG_ACTIVITY_NEW_TASK
                passlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.application.startActivity(passlockIntent);
                // Returning here leaves isappreleased false, so the next activity check runs the
                // same test again.
                return;
            }
            // When no lock is due, or CAN_SHOW_PASSLOCK suppresses it, the app is marked released
            // and the suppression is reset to true, so it covers a single check only.
            SharedPreferences.Editor passlockEditor = SalesIQApplication.getPasslockPreferences().edit();
            SharedPreferences.Editor editor = sharedPref.edit();
            passlockEditor.putBoolean("isappreleased", true);
            passlockEditor.apply();
            editor.putBoolean("CAN_SHOW_PASSLOCK", true);
            editor.apply();
        }
    }
}
