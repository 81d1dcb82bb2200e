/*
 * Implements SettingAction by forwarding each call to the Apptics core: the module registry for
 * presence and anonymity, AppticsSettings for consent state, and the core graph for usage and
 * remote-log state.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph

internal class SettingActionImpl : SettingAction {

    /**
     * A module counts as integrated when it has a module id; a null id makes the widget hide that
     * module's UI group.
     */
    override fun checkCrashModuleIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.CRASH_TRACKER) != null
    }

    override fun checkLoggerIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.LOGGER) != null
    }

    override val anonymityType: Int get() {
        return AppticsModule.anonymityType
    }

    override fun getConsentState(): AppticsTrackingState {
        return AppticsSettings.getTrackingStatus()
    }

    override fun getIsUsageTrackingEnabled(): Boolean {
        return AppticsCoreGraph.appticsDeviceTrackingState.isUsageTrackingEnabled()
    }

    override fun getRemoteLoggerState(): Boolean {
        return AppticsCoreGraph.remoteLogsManager.isEnabled()
    }

    override fun setRemoteLoggerEnabled(state: Boolean) {
        AppticsCoreGraph.remoteLogsManager.setEnabled(state)
    }

    /**
     * Called from the widget's saveState with the state derived from the crash, usage and user-id
     * switches.
     */
    override fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsSettings.setTrackingStatus(trackingState)
    }
}
