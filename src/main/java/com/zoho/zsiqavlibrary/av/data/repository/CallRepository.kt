/*
 * Presents call data to callers by reading it from three places: call state from the
 * RtcpDataSource, session-wide settings from the SessionData singleton, and one persisted flag
 * from SharedPreferences. Every getter reads its source again on each access and caches nothing,
 * so values follow the sources directly. The StateFlow properties expose the data source's mutable
 * flows read-only, so observers can collect them but cannot emit. The only members that change
 * anything are setShowPipPermission, which writes the preference, and the two clear methods, which
 * forward to the data source.
 */
package com.zoho.zsiqavlibrary.av.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.CallService
import com.zoho.zsiqavlibrary.ui.component.statusBar.InfoMessageData
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.FontConfig
import unnamed.ThemeType
import unnamed.TransferMessageData

class CallRepository(private val preference: SharedPreferences, private val dataSource: RtcpDataSource) {

    /**
     * The data source value is nullable here, and null reads as false.
     */
    val showQueueCount: Boolean
        get() = dataSource.showQueueCount == true

    val lastMemberCount: Int
        get() = dataSource.lastMemberCount

    val queueCount: String
        get() = dataSource.queueCount

    val dismissUIMessage: String
        get() = dataSource.dismissUIMessage

    val infoMessageData: InfoMessageData
        get() = dataSource.infoMessageData

    val transferMessage: TransferMessageData
        get() = dataSource.transferMessage

    val endUsername: String
        get() = dataSource.endUsername

    val hideChatOption: Boolean
        get() = dataSource.hideChatOption

    val isDirectCall: Boolean
        get() = dataSource.isDirectCall()

    val isAudioRecordingEnabled: Boolean
        get() = dataSource.isAudioRecordingEnabled

    /**
     * Each access returns a new read-only view over the same underlying flow, so all views see the
     * same updates.
     */
    val isRecordingEnabled: StateFlow<Boolean>
        get() = dataSource.isRecordingEnabled.asStateFlow()

    val isMuted: StateFlow<Boolean>
        get() = dataSource.isMuted.asStateFlow()

    val isHold: Boolean
        get() = dataSource.isHold

    val isConnected: StateFlow<Boolean>
        get() = dataSource.isConnected.asStateFlow()

    val currentCallState: CallState?
        get() = dataSource.currentCallState

    val previousCallState: CallState?
        get() = dataSource.previousCallState

    val statusBarLabelState: CallState
        get() = dataSource.statusBarLabelState


    /**
     * Read from SessionData rather than the data source, and null when no alert message is set.
     */
    val callEndAlertMessage: String?
        get() = SessionData.instance().callEndAlertMessage


    val enableDefaultDialogs: Boolean
        get() = SessionData.instance().initConfig.enableDefaultDialogs

    val fontConfig: FontConfig
        get() = SessionData.instance().initConfig.fontConfig

    /**
     * The enum is compared by identity, which for enum constants gives the same result as ==.
     */
    val isOperatorTheme: Boolean
        get() = SessionData.instance().initConfig.themeType === ThemeType.OPERATOR

    val currentCallStateFlow: StateFlow<CallState?>
        get() = dataSource.currentCallStateFlow.asStateFlow()

    val callStatusBarState
        get() = dataSource.callStatusBarState.asStateFlow()

    /**
     * Returns true while the key has never been written, so the dialog shows until
     * setShowPipPermission stores false under the same key.
     */
    val needToShowPipPermissionDialog: Boolean
        get() = preference.getBoolean("SHOW_PIP_PERMISSION", true)

    fun setShowPipPermission() {
        // The KTX edit block applies the change asynchronously by default, so an immediate read
        // may still return the old value.
        preference.edit {
            putBoolean("SHOW_PIP_PERMISSION", false)
        }
    }

    val callStatusBarTimer
        get() = dataSource.callStatusBarTimer.asStateFlow()

    val isPipConfigurationEnable: Boolean
        get() = SessionData.instance().isPipConfigurationEnable()

    // The configured ringing time applies only to direct calls; otherwise 60 seconds.
    val ringingTimeValue: Long
        get() {
            // If userData or its timer config is null, the 60000 ms default applies.
            val ringingTimerConfig = SessionData.instance().userData?.ringingTimerConfig
            if (isDirectCall) {
                // For example, a direct call with directCall = 45000 gives 45000, and a direct
                // call with no config gives 60000.
                return ringingTimerConfig?.directCall ?: 60000L

            }
            return 60000L
        }

    // The missed-call timeout is used only when it does not exceed the ringing time.
    val missedCallTimeout: Long
        get() {
            val ringingTimerConfig = SessionData.instance().userData?.ringingTimerConfig
            val ringingMissedCallValue = ringingTimerConfig?.missedCall
            // For example, with missedCall = 30000 and a ringing time of 60000 the result is
            // 30000. With missedCall = 90000 it is capped at 60000, and a null value also gives
            // the ringing time. The ringing time is read from SessionData again on each access.
            if (ringingMissedCallValue!=null && ringingMissedCallValue<=ringingTimeValue){
                return ringingMissedCallValue
            }
            return ringingTimeValue

        }

    val isRtcpInitialised: Boolean
        get() = dataSource.isRtcpInitialised

    val lastRingingValue: Float?
        get() = dataSource.lastRingingValue

    val location: String
        get() = dataSource.location

    val profileImage: Any?
        get() = dataSource.profileImage

    fun clearUserData() {
        dataSource.clearUserData()
    }

    fun clearInfoMessageDate() {
        dataSource.clearInfoMessageDate()
    }

    val isInComingCall: Boolean
        get() = dataSource.isInComingCall

    val isNetworkAvailable: StateFlow<Boolean>
        get() = dataSource.isNetworkAvailable.asStateFlow()

    val showCallRecordingConsent: Boolean
        get() = SessionData.instance().initConfig.showCallRecordingConsent

    val showCallTransfer: Boolean
        get() = SessionData.instance().initConfig.showCallTransfer

    /**
     * The service counts as active only while CallService holds a non-null instance.
     */
    val isServiceActive: Boolean
        get() = CallService.getInstance() != null

}
