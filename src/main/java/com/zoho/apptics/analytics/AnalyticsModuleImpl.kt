/*
 * Plugs analytics into Apptics as a module. Each lifecycle listener comes from ZAnalyticsGraph
 * only while the matching automatic-tracking switch in AppticsAnalytics is on. Engagement calls
 * are passed on to the engagementManager, context and preference that this object gets from its
 * supertypes.
 */
package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener

/**
 * Module file for analytics
 */
internal object AnalyticsModuleImpl : AppticsModule(), AnalyticsModule {

    override fun onInit() {
        //no-op
    }

    /**
     * This is a getter, not a stored value, so the tracking switch is checked on every read. Once
     * the switch is turned off, later reads return null.
     */
    override val moduleActivityLifeCycle: ActivityLifeCycleListener? get() =
        if (AppticsAnalytics.automaticActivityTrackingStatus)
            ZAnalyticsGraph.activityLifeCycle
        else
            null

    override val moduleAppLifeCycle: AppLifeCycleListener? get() =
        if (AppticsAnalytics.automaticSessionsTrackingStatus)
            ZAnalyticsGraph.appLifeCycle
        else
            null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener? get() =
        if (AppticsAnalytics.automaticFragmentTrackingStatus)
            ZAnalyticsGraph.fragmentLifeCycle
        else
            null

    override fun getModuleName(): Modules {
        return Modules.ANALYTICS
    }

    override fun engagementManager(): EngagementManager {
        return engagementManager
    }

    override fun getEngagementContext(): Context {
        return context
    }

    override fun getEngagementPreference(): SharedPreferences {
        return preference
    }

    /**
     * The popup theme is the value shared on AppticsModule, not one set for analytics alone.
     */
    override fun getPopupTheme(): Int {
        return AppticsModule.popupThemeRes
    }


    /**
     * Each engagement goes straight to the manager for processing. Sending it on is left to
     * engagementFlush, which is a suspend call and must run inside a coroutine.
     */
    override fun addEngagementData(engagement: AppticsEngagement) {
        engagementManager.processEngagement(engagement)
    }

    override suspend fun engagementFlush() {
        engagementManager.flush()
    }
}
