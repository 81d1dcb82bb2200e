/*
 * Drives visitor tracking from activity lifecycle callbacks. On resume it connects to or
 * disconnects from the UTS tracking service and reports the host screen's page title. On destroy
 * it clears tracking consent and removes the activity from the application manager's registries.
 * On pause with the screen off it marks the app inactive and holds the tracking connection. The
 * other callbacks do nothing.
 */
package com.zoho.salesiqembed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.PowerManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.TrackingHelper;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import java.util.Hashtable;

import unnamed.AbstractObservableUtils;
import unnamed.AppFlags;
import unnamed.ModuleType;
import unnamed.ParserUtils;
import unnamed.PreferenceStore;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityResumed(Activity activity) {
        // Every check must pass to connect; if any one fails the service is disconnected, so each
        // resume re-applies the current enablement state.
        if (AppFlags.isReady && UTSUtil.isTrackingEnabled() && LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled()) {
            UTSUtil.connectToUTS(activity);
        } else {
            UTSAdapter.disconnect();
        }
        String activityScreenName = ParserUtils.getActivityScreenName(activity);
        // Only host-app screens get a title here: SDK activities, call activities and activities
        // for which getActivityScreenName returns a name are skipped.
        if (!(activity instanceof SalesIQBaseActivity) && !AbstractObservableUtils.isCallActivity(activity) && activityScreenName == null) {
            try {
                // The landed flag is set just below on each resume, so later resumes send a title
                // even when tracking is disabled.
                if (UTSUtil.isTrackingEnabled() || ZohoSalesIQ.hasLandedOnFirstPage) {
                    // For example, com.example.CartActivity is reported as CartActivity.
                    TrackingHelper.updatePageTitle(activity.getClass().getSimpleName());
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
        ZohoSalesIQ.hasLandedOnFirstPage = true;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            UTSUtil.dismissTrackingConsent();
            if (ZohoLiveChat.getApplicationManager() != null) {
                // The registry is keyed by canonical class name, so removal applies to the
                // activity class rather than to one instance.
                ZohoLiveChat.getApplicationManager().activityRegistry.remove(activity.getClass().getCanonicalName());
            }
            // Failures while pruning are logged, not thrown, so destroy handling never fails.
            try {
                // Chat module activities are only pruned while the current activity is one of them
                Hashtable hashtable = (Hashtable) ZohoLiveChat.getApplicationManager().moduleActivities.get(ModuleType.CHAT);
                if (hashtable != null && ZohoLiveChat.getApplicationManager().currentActivity != null && hashtable.containsKey(ZohoLiveChat.getApplicationManager().currentActivity.getClass().getCanonicalName())) {
                    hashtable.remove(activity.getClass().getCanonicalName());
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        try {
            // "power" is the PowerManager service, and isInteractive is false when the screen is
            // off, so only pauses caused by the device sleeping mark the app inactive.
            if (!((PowerManager) activity.getSystemService("power")).isInteractive()) {
                PreferenceStore.isActive = false;
                // The inner try means a failing hold is logged after isActive has already been
                // cleared.
                try {
                    UTSAdapter.hold();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }
}
