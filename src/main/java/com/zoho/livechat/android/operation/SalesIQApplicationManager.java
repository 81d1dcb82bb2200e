package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

/**
 * The library's hold on the host app: its Application, a main-thread handler, and the activity
 * now in front. ZohoSalesIQ.init makes the one instance; SalesIQActivitiesManager reports each
 * activity's lifecycle here, and the app's moves to and from the foreground.
 */
public class SalesIQApplicationManager {

    private final Application application;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The activity last created or resumed, null once it pauses.
     */
    public Activity currentActivity;

    public SalesIQApplicationManager(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Handler getHandler() {
        return handler;
    }

    public void onAppForeground() {
        LiveChatUtil.log("App onMoveToForeground");
    }

    public void onAppBackground() {
        LiveChatUtil.log("App onMoveToBackground");
    }

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SalesIQApplicationManager manager = ZohoSalesIQ.getApplicationManager();
        if (manager != null) {
            manager.currentActivity = activity;
        }
    }

    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityResumed(Activity activity) {
        SalesIQApplicationManager manager = ZohoSalesIQ.getApplicationManager();
        if (manager != null) {
            manager.currentActivity = activity;
        }
    }

    public static void onActivityPaused(Activity activity) {
        SalesIQApplicationManager manager = ZohoSalesIQ.getApplicationManager();
        if (manager != null) {
            manager.currentActivity = null;
        }
    }

    public static void onActivityStopped(Activity activity) {
    }

    public static void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static void onActivityDestroyed(Activity activity) {
    }
}
