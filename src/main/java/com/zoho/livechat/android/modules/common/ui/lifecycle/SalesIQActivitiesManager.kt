/*
 * Tracks the app's activities through Android lifecycle callbacks, passing each event on to
 * SalesIQApplicationManager and keeping weak references to every created activity and to
 * SalesIQBaseActivity instances. A count of activities that are started but not yet stopped drives
 * a shared foreground flag. The single instance must be registered through tryRegisterCallbacks,
 * which registers it at most once.
 */
package com.zoho.livechat.android.modules.common.ui.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class SalesIQActivitiesManager private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped; going from 0 to 1 or from 1 to 0 changes
     * the foreground state.
     */
    private var foregroundActivitiesCount = 0
    private val salesIQActivities = ArrayList<WeakReference<SalesIQBaseActivity>>()
    /**
     * Kept in creation order, so the second-to-last entry is the previously created activity.
     */
    private val allActivities = ArrayList<WeakReference<Activity?>>()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        allActivities.add(WeakReference(activity))
        SalesIQApplicationManager.onActivityCreated(activity, savedInstanceState)
        if (activity is SalesIQBaseActivity) {
            salesIQActivities.add(WeakReference(activity))
        }
    }


    override fun onActivityStarted(activity: Activity) {
        SalesIQApplicationManager.onActivityStarted(activity)
        // Only the step from 0 to 1, as when the first screen starts, reports foreground. Starting
        // a second activity while one is visible gives 2 and reports nothing.
        if (++foregroundActivitiesCount == 1) {
            isAppInForeground = true
            ZohoSalesIQ.getApplicationManager()?.onAppForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        SalesIQApplicationManager.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        SalesIQApplicationManager.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        SalesIQApplicationManager.onActivityStopped(activity)
        if (--foregroundActivitiesCount == 0) {
            isAppInForeground = false
            ZohoSalesIQ.getApplicationManager()?.onAppBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        SalesIQApplicationManager.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Searches from the end, so the most recently added reference to this activity is the one
        // removed.
        val index = allActivities.indexOfLast { activity == it.get() }
        if (index > -1) {
            allActivities.removeAt(index)
        }
        SalesIQApplicationManager.onActivityDestroyed(activity)
        val sdkIndex = salesIQActivities.indexOfLast { activity == it.get() }
        if (sdkIndex > -1) {
            salesIQActivities.removeAt(sdkIndex)
        }
    }

    fun destroyAllSDKActivities() {
        runCatching {
            // Finishes the newest activities first and skips any that are already finishing; if a
            // call throws, the error is logged and the list is not cleared.
            for (activityWeakReference in salesIQActivities.reversed()) {
                activityWeakReference.get()?.let { if (!it.isFinishing) it.finish() }
            }
            salesIQActivities.clear()
        }.onFailure {
            LiveChatUtil.log(it)
        }

    }

    /**
     * Returns the activity created just before the most recent recorded one, for example index 1
     * of three entries; null if fewer than two are recorded or if that activity was
     * garbage-collected.
     */
    fun getPreviousActivity(): Activity? {
        return if (allActivities.size > 1) {
            allActivities[allActivities.size - 2].get()
        } else {
            null
        }
    }

    companion object {
        private var isAppInForeground = false

        @JvmStatic
        fun isAppInForeground(): Boolean {
            return isAppInForeground
        }

        @JvmStatic
        fun setAppInForeground(isAppInForeground: Boolean) {
            SalesIQActivitiesManager.isAppInForeground= isAppInForeground
        }

        private var canRegister = true

        @JvmStatic
        fun tryRegisterCallbacks(application: Application, forceAppToForeground: Boolean = false) {
            if (canRegister) {
                application.registerActivityLifecycleCallbacks(instance)
                canRegister = false
                // An activity that is already visible at registration has had its start event
                // before the callbacks existed, so the count is set to 1 and that activity's later
                // stop brings it to 0.
                if (forceAppToForeground) {
                    // Treat the app as already having one visible activity
                    setAppInForeground(true)
                    instance.foregroundActivitiesCount = 1
                }
            }
        }

        private var salesIQActivitiesManager: SalesIQActivitiesManager? = null

        @JvmStatic
        val instance = salesIQActivitiesManager ?: SalesIQActivitiesManager().also {
            salesIQActivitiesManager = it
        }
    }
}
