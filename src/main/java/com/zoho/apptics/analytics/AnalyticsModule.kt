package com.zoho.apptics.analytics

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.EngagementManager

/**
 * What the analytics facade needs from its module: where engagements go and the context,
 * preferences and popup theme they are made with.
 */
interface AnalyticsModule {

    fun engagementManager(): EngagementManager

    fun getEngagementContext(): Context

    fun getEngagementPreference(): SharedPreferences

    fun getPopupTheme(): Int

    fun addEngagementData(engagement: AppticsEngagement)

    suspend fun engagementFlush()
}
