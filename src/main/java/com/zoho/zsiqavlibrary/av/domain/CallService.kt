package com.zoho.zsiqavlibrary.av.domain

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.listeners.ServiceListener
import com.zoho.zsiqavlibrary.av.domain.receivers.ScreenLockReceiver
import com.zoho.zsiqavlibrary.av.domain.receivers.VolumeButtonReceiver
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpEndCallUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope

internal class CallService : Service() {

    // region Properties
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val serviceListener : ServiceListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }
    private val screenLockReceiver = ScreenLockReceiver()
    private val volumeButtonReceiver = VolumeButtonReceiver()
    private var receiversRegistered = false
    companion object {
        private const val TAG = "CallService"

        const val INCOMING_CALL_NOTIFICATION = "incoming_call_notification"
        const val OUTGOING_CALL_NOTIFICATION = "outgoing_call_notification"
        private var instance: CallService? = null

        private var action: String? = null
        private var state: String? = null
        const val CALL_TYPE = "call_type"
        const val END_ACTION = "end_action"
        const val INCOMING_CALL_TYPE = "incoming_call_action"
        const val OUTGOING_CALL_TYPE = "outgoing_call_action"
        const val CALL_STATE = "call_action"
        const val ACTION_KEY = "action_key"
        const val ACCEPT_ACTION = "accept_action"
        const val IS_TRIGGER = "is_trigger"
        const val FCM_NOTIFICATION_PRIORITY = "FCM_NOTIFICATION_PRIORITY"
        const val IS_AUTO_ACCEPT = "is_auto_accept"
        /**
         * Initiates the CallService if it is not already running.
         *
         * @param callType The type of the call (e.g., [INCOMING_CALL_TYPE], [OUTGOING_CALL_TYPE]).
         * @param callState The current state of the call (default is [CallState.CALLING]).
         * @param isTrigger A flag indicating if the call is triggered.
         */
        fun initiate(
            context: Context?,
            callType: String = OUTGOING_CALL_TYPE,
            callState: CallState = CallState.CALLING,
            isTrigger: Boolean = false,
            isHighPriority: Boolean = true
        ) {
            // A null context makes this a no-op with nothing logged.
            context?.let {

                AVLogger.logInfo(TAG,"initiate: isRtcpMeetingNotEnded:${RtcpEndCallUseCase.isRtcpMeetingNotEnded} | instance:$instance",true)
                // instance is only set in onStartCommand and cleared in onDestroy, so this guard
                // blocks a second start only once the service has handled a command.
                if (instance == null) {

                    // Create intent to start service
                    val intent = Intent(it, CallService::class.java).apply {
                        putExtra(CALL_TYPE, callType)
                        putExtra(CALL_STATE, callState.name)
                        putExtra(IS_TRIGGER, isTrigger)
                        putExtra(FCM_NOTIFICATION_PRIORITY, isHighPriority)
                    }
                    // Any exception from starting the service is logged and swallowed; callers get
                    // no signal that the start failed.
                    runCatching {
                        
                        // Check if high priority is requested and device is Android O or above
                        if (isHighPriority && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Start the service in foreground mode
                            ContextCompat.startForegroundService(it, intent)
                        } else {
                            // Start the service normally
                            it.startService(intent)
                        }

                    }.onFailure { 
                        AVLogger.logDebug(TAG,"initiate: Failed to start CallService - $it")
                    }
                }else{
                    AVLogger.logDebug(TAG, "initiate: Already call initiated")
                }
            }
        }

        fun getInstance(): CallService? {
            return instance
        }

        fun setInstance(service: CallService?) {
            instance = service
        }

        fun getAction(): String? {
            return action
        }

        fun setAction(action: String?) {
            Companion.action = action
        }

        fun getState(): String? {
            return state
        }

        fun setState(state: String?) {
            Companion.state = state
        }
    }
    // endregion

    /**
     * Called when the service is first created.
     * Initializes the ServiceListener.
     */
    override fun onCreate() {
        super.onCreate()
        // Initialize the service listener for handling service events.
        serviceListener.onStart()
    }


    /**
     * Called when the service is destroyed.
     * Clears resources and performs cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        action = null
        state = null
        instance = null
        serviceListener.onDestroy()
        serviceListener.removeNotificationChannel()
        SessionData.instance().isIncoming = null


        // Receivers are registered only for incoming calls, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so this check must
        // match the registration in onStartCommand.
        if (receiversRegistered) {
            // Unregister the receivers when no longer needed
            unregisterReceiver(screenLockReceiver)
            unregisterReceiver(volumeButtonReceiver)
            receiversRegistered = false
        }

        
    }


    /**
     * Handles incoming start commands for the service.
     * Processes actions such as starting an incoming or outgoing call.
     *
     * @param intent The intent that triggered the service.
     * @param flags The flags of the environment.
     * @param startId The unique identifier for this start request.
     * @return An integer indicating the service behavior if restarted.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Set the instance to the current CallService object.
        instance = this
        action = intent?.getStringExtra(CALL_TYPE)
        state = intent?.getStringExtra(CALL_STATE)

        // A null intent or a missing extra counts as high priority, matching the default in
        // initiate.
        val isHighPriority = intent?.getBooleanExtra(FCM_NOTIFICATION_PRIORITY, true) ?: true

        // Handle different actions based on the call type.
        when (action) {
            INCOMING_CALL_TYPE -> {
                SessionData.instance().isIncoming = true
                // Start incoming call notification with priority.
                serviceListener.startIncomingCallNotification(isHighPriority)

                // Screen on/off and unlock events go to ScreenLockReceiver for the whole incoming
                // call; they are unregistered in onDestroy.
                val screenLockIntentFilter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_USER_PRESENT)
                }
                registerReceiver(screenLockReceiver, screenLockIntentFilter)

                // Register the receiver for volume changes
                val volumeButtonIntentFilter = IntentFilter().apply {
                    addAction("android.media.VOLUME_CHANGED_ACTION")
                }
                registerReceiver(volumeButtonReceiver, volumeButtonIntentFilter)
                receiversRegistered = true
            }
            OUTGOING_CALL_TYPE -> {
                // Retrieve whether the call is a trigger call from the intent.
                val isTrigger = intent?.getBooleanExtra(IS_TRIGGER, false) ?: false
                SessionData.instance().isIncoming = false
                // Start outgoing call notification without priority.
                serviceListener.startOutgoingCallNotification(false)
                // Initialize the outgoing call with the specified state and trigger flag.
                serviceListener.initCall(state, isTrigger)
            }

            // END_ACTION stops the service; cleanup happens in onDestroy.
            END_ACTION -> stopSelf()

            else -> {}
        }
        // Return START_NOT_STICKY to specify that if the service is killed, it should not be recreated.
        return START_NOT_STICKY
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
