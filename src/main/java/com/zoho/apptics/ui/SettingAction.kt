package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsTrackingState

/**
 * What the settings screen and the settings widget read and change: module presence, the consent
 * state and the remote logger switch (implemented by SettingActionImpl).
 */
interface SettingAction {

    fun checkCrashModuleIsPresent(): Boolean

    fun checkLoggerIsPresent(): Boolean

    val anonymityType: Int

    fun getConsentState(): AppticsTrackingState

    fun getIsUsageTrackingEnabled(): Boolean

    fun getRemoteLoggerState(): Boolean

    fun setRemoteLoggerEnabled(state: Boolean)

    fun setTrackingStatus(trackingState: AppticsTrackingState)
}
