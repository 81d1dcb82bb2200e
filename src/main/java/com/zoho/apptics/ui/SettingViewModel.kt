/*
 * Holds the tracking settings screen's switch states and section visibilities as LiveData, and
 * turns switch changes into a tracking consent. The constructor reads the current consent and
 * whether the crash and logger modules are present from SettingAction and fills every holder. Each
 * of the three update methods changes one switch, then saveState maps crash, usage and user-ID
 * switches to one AppticsTrackingState. It writes that state back through SettingAction and
 * refreshes the logs and user-ID sections. All reads and writes go through setValue, so callers
 * must be on the main thread.
 */
package com.zoho.apptics.ui

import android.view.View
import com.zoho.apptics.common.AppticsTrackingState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

internal class SettingViewModel(private val settingAction: SettingAction): ViewModel() {

    val crashTrackingSwitchState = MutableLiveData<Boolean>()
    val usageTrackingSwitchState = MutableLiveData<Boolean>()
    val userIdSwitchState = MutableLiveData<Boolean>()
    val logsSwitchState = MutableLiveData<Boolean>()
    /**
     * These three visibility holders only ever receive View.VISIBLE or View.GONE.
     */
    val crashUIGroupVisibility = MutableLiveData<Int>()
    val logsUIGroupVisibility = MutableLiveData<Int>()
    val userUIGroupVisibility = MutableLiveData<Int>()

    init{
        // Seeded from crash module presence; setConsentState overwrites it for every state except
        // UNKNOWN, so this value survives only when consent is UNKNOWN.
        crashTrackingSwitchState.setValue(settingAction.checkCrashModuleIsPresent())
        setConsentState(settingAction.getConsentState())
        crashUIGroupVisibility.setValue(getCrashVisibilityState())
        // Sets the user-ID switch in every case, even when the user group is hidden, which gives
        // saveState's !! reads a value after construction.
        userIdSwitchState.setValue(getUserIdState())
        setUpLogsControl()
    }

    private fun getCrashVisibilityState(): Int {
        return if(settingAction.checkCrashModuleIsPresent()){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun getUserIdState(): Boolean {
        // True only for the three WITH_PII states; NO_TRACKING and UNKNOWN count as off.
        return when (settingAction.getConsentState()) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> true

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.NO_TRACKING,
            AppticsTrackingState.UNKNOWN -> false
        }
    }

    /**
     * Crash and user-ID holders must hold a value; each !! throws on an empty one. An empty usage
     * holder counts as off. Example: crash
     * on, usage off, user ID on gives ONLY_CRASH_TRACKING_WITH_PII.
     */
    private fun saveState() {
        val consentValue =
            when {
                (crashTrackingSwitchState.getValue()!!)&&(usageTrackingSwitchState.getValue() ?: false) -> {
                    when(userIdSwitchState.getValue()!!){
                        true -> AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
                        false -> AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
                    }
                }
                (crashTrackingSwitchState.getValue()!!) ->{
                    when(userIdSwitchState.getValue()!!){
                        true -> AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
                        false -> AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
                    }
                }

                (usageTrackingSwitchState.getValue() ?: false)-> {
                    when(userIdSwitchState.getValue()!!){
                        true -> AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
                        false -> AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
                    }
                }
                else -> {
                    AppticsTrackingState.NO_TRACKING
                }
            }
        // Consent is stored before the sections are refreshed, so setUpLogsControl reads the
        // logger state after the new consent applies.
        settingAction.setTrackingStatus(consentValue)
        setUpLogsControl()
        // The user-ID switch value is kept while its group is hidden, so it reappears unchanged
        // when tracking is turned back on.
        if(consentValue == AppticsTrackingState.NO_TRACKING){
            userUIGroupVisibility.setValue(View.GONE)
        }else{
            // An anonymityType of 0 hides the user-ID group even while tracking is on.
            userUIGroupVisibility.setValue(if (settingAction.anonymityType == 0) View.GONE else View.VISIBLE)
        }
    }

    private fun setConsentState(consentState: AppticsTrackingState) {
        // UNKNOWN falls to else and changes nothing, leaving the usage holder empty, which
        // saveState then reads as off.
        when(consentState){
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ->{
                crashTrackingSwitchState.setValue(true)
                usageTrackingSwitchState.setValue(true)
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII ->{
                crashTrackingSwitchState.setValue(false)
                usageTrackingSwitchState.setValue(true)
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII ->{
                crashTrackingSwitchState.setValue(true)
                usageTrackingSwitchState.setValue(false)
                setUpUserIdSwitch(true)
            }
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ->{
                crashTrackingSwitchState.setValue(true)
                usageTrackingSwitchState.setValue(true)
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII ->{
                crashTrackingSwitchState.setValue(false)
                usageTrackingSwitchState.setValue(true)
                setUpUserIdSwitch(false)
            }
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII ->{
                crashTrackingSwitchState.setValue(true)
                usageTrackingSwitchState.setValue(false)
                setUpUserIdSwitch(false)
            }
            // Hides the user group without setting the user-ID switch; the constructor fills that
            // switch afterwards from getUserIdState.
            AppticsTrackingState.NO_TRACKING ->{
                crashTrackingSwitchState.setValue(false)
                usageTrackingSwitchState.setValue(false)
                userUIGroupVisibility.setValue(View.GONE)
            }
            else -> Unit
        }
    }

    private fun setUpLogsControl() {
        if(settingAction.checkLoggerIsPresent()){
            logsUIGroupVisibility.setValue(View.VISIBLE)
            logsSwitchState.setValue(settingAction.getRemoteLoggerState())
        }else{
            // When no logger is present, logsSwitchState keeps whatever value it last held.
            logsUIGroupVisibility.setValue(View.GONE)
        }
    }

    private fun setUpUserIdSwitch(isSwitchOn: Boolean) {
        // With anonymityType 0 the switch value is not written, so only the constructor's later
        // setValue fills it.
        if(settingAction.anonymityType==0){
            userUIGroupVisibility.setValue(View.GONE)
        }else{
            userUIGroupVisibility.setValue(View.VISIBLE)
            userIdSwitchState.setValue(isSwitchOn)
        }
    }

    fun setRemoteLoggerEnabled(state: Boolean) {
        // Only forwards the value and does not touch logsSwitchState; the next saveState re-reads
        // it through setUpLogsControl.
        settingAction.setRemoteLoggerEnabled(state)
    }

    /**
     * Each update method writes one switch and then recomputes the consent from all three, so one
     * toggle can change the stored state, for example crash off with usage on gives
     * ONLY_USAGE_TRACKING_*.
     */
    fun updateCrashTrackingSwitchState(switchState: Boolean) {
        crashTrackingSwitchState.setValue(switchState)
        saveState()
    }

    fun updateTrackingState(switchState: Boolean) {
        usageTrackingSwitchState.setValue(switchState)
        saveState()
    }

    fun updateUserIdSwitchState(switchState: Boolean) {
        userIdSwitchState.setValue(switchState)
        saveState()
    }
}
