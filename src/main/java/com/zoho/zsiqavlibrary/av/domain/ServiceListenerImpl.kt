/*
 * Runs the foreground side of a call. It builds call notifications, puts CallService into the
 * foreground with them, and swaps in an ongoing-call notification once the connection reports it
 * is up. onStart registers this object as AVLibrary.serviceListener and creates the notification
 * channels. onDestroy undoes that registration, cancels the connection watcher, and tears down
 * audio, the socket and session data. Every notification uses id 1999, so each new one replaces
 * the one before it, and cancel(1999) removes whichever is showing. A failure while entering the
 * foreground stops all audio and ends the call.
 */
package com.zoho.zsiqavlibrary.av.domain

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.data.model.ZSIQAVRtcpData
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.ConfigurationRepository
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.av.domain.listeners.ServiceListener
import com.zoho.zsiqavlibrary.av.domain.notification.CallNotificationImpl
import com.zoho.zsiqavlibrary.av.domain.notification.CallStyle
import com.zoho.zsiqavlibrary.av.domain.notification.NotificationChannelImpl
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.UpdateUserDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.ClearDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpEndCallUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpInitialiseUserCase
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.CallActivity
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.zoho.zsiqavlibrary.av.domain.notification.NotificationConstants

/**
 * Every collaborator is passed in through the constructor; the only mutable state this class keeps
 * itself is connectedCheckJob.
 */
internal class ServiceListenerImpl(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannelImpl: NotificationChannelImpl,
    private val callStateUseCase: CallStateUseCase,
    private val callActionRepository: CallActionRepository,
    private val rtcpInitialiseUserCase: RtcpInitialiseUserCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val endCallUseCase: RtcpEndCallUseCase,
    private val clearDataUseCase: ClearDataUseCase,
    private val audioManager: AudioManager,
    private val callRepository: CallRepository,
    private val configurationRepository: ConfigurationRepository

) : ServiceListener {

    /**
     * Coroutine collecting callRepository.isConnected. Each initCallApi call replaces it and
     * onDestroy cancels it, so at most one collector started here is alive at a time.
     */
    private var connectedCheckJob: Job? = null

    companion object {

        private const val TAG = "ServiceListenerImpl"
    }

    init {

        // Runs at construction, so the audio manager is prepared before any ringtone or call audio
        // is requested.
        audioManager.inti()
    }

    /**
     * On API 30 and above this returns the phone-call type, plus the microphone type once
     * connected. For example, isConnected=false gives PHONE_CALL only and true gives PHONE_CALL or
     * MICROPHONE. Below API 30 it returns 0.
     */
    private fun getServiceType(isConnected: Boolean): Int {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or (if (isConnected) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0)

        } else {

            0
        }
    }

    private fun startForegroundService(notification: Notification, isHighPriority: Boolean, isConnected: Boolean = false, onComplete : (() -> Unit)? = null) {

        // A low-priority request posts nothing and skips onComplete. An incoming call with
        // isHighPriority=false therefore never starts its ringtone through this path.
        if (!isHighPriority) {

            AVLogger.logDebug(TAG,"startForegroundService: Failed, Priority is low")

            return
        }

        // With no live CallService instance, the method returns silently and onComplete is not
        // run.
        val callService = CallService.getInstance() ?: return

        runCatching {

            val serviceType = getServiceType(isConnected)

            // API 29 and above use the overload that takes a service type; older versions fall
            // back to the two-argument form.
            when {

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {

                    callService.startForeground(1999, notification, serviceType)

                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {

                    @Suppress("DEPRECATION")
                    callService.startForeground(1999, notification, serviceType)

                }

                else -> {

                    @Suppress("DEPRECATION")

                    callService.startForeground(1999, notification)
                }
            }

            // Also posts the notification directly under the same id, so it is shown even if
            // startForeground already displayed it.
            notificationManager.notify(1999, notification)

            // Runs only after startForeground and notify succeed. An exception thrown here is
            // caught by the same onFailure block.
            onComplete?.invoke()

        }.onFailure {

            // On any failure, audio and ringing are stopped and the call is ended with the use
            // case's default arguments.
            audioManager.stop()

            stopRinging()

            endCallUseCase.invoke()

            AVLogger.logDebug(TAG,"startForegroundService Failure: $it")
        }
    }

    override fun playIncomingCallAudio() {

        audioManager.playIncomingCallAudio()

        AVLogger.logDebug(TAG,"startRinging: $audioManager")
    }

    override fun startIncomingCallNotification(isHighPriority: Boolean) {

        startForegroundService(

          notification =  CallNotificationImpl(

                context,

                context.getString(R.string.title_salesiq_incoming_call),

                context.getString(R.string.return_to_call),

                SessionData.instance().userData?.name,

                CallStyle.INCOMING

          ).build(),

            isHighPriority = isHighPriority,

            onComplete = { playIncomingCallAudio() }
        )

        // The incoming state is sent even when the foreground step was skipped or failed.
        callStateUseCase.invoke(CallState.INCOMING_CALL)
    }

    override fun startOutgoingCallNotification(showTimer: Boolean) {

        startForegroundService(

                notification = CallNotificationImpl(

                    context,

                    context.getString(R.string.title_salesiq_outgoing_call),

                    context.getString(R.string.return_to_call),

                    SessionData.instance().userData?.name,

                    CallStyle.OUTGOING

                ).build(),

                isHighPriority = true
            )
    }

    /**
     * Reuses the outgoing title and style and passes isIncoming plus a true flag. isConnected=true
     * adds the microphone service type on API 30 and above.
     */
    private fun startOngoingCallNotification(isIncoming : Boolean) {

        startForegroundService(

            notification = CallNotificationImpl(

                context,

                context.getString(R.string.title_salesiq_outgoing_call),

                context.getString(R.string.return_to_call),

                SessionData.instance().userData?.name,

                CallStyle.OUTGOING,

                isIncoming,

                true

            ).build(),

            isHighPriority = true,

            isConnected = true
        )
    }

    override fun endCall(invokeCallEnd: Boolean, isAutoReject: Boolean) {

        endCallUseCase.invoke(invokeCallEnd, isAutoReject)

    }

    override fun endNotification() {

        AVLogger.logDebug(TAG,"endNotification:")

        // Removes the shared-id notification before the service stops itself, so no call
        // notification outlives the service.
        notificationManager.cancel(1999)

        audioManager.stop()

        stopRinging()

        CallService.getInstance()?.stopSelf()
    }

    override fun initCall(callState: String?, isTriggerAccept: Boolean) {

        // CallState.valueOf throws IllegalArgumentException for a name that is not a constant. A
        // null callState defaults to CALLING.
        val callStateType = callState?.let { CallState.valueOf(it) } ?: CallState.CALLING

        // isTriggerAccept decides both the call_type extra and the is_auto_accept extra handed to
        // CallActivity.
        val callType = if (isTriggerAccept) "incoming_call_notification" else "outgoing_call_notification"

        sendCallState(callStateType)

        val intent = Intent(context, CallActivity::class.java).apply {

            putExtra("av_action", "CALLING")

            putExtra("call_type", callType)

            putExtra("is_auto_accept", isTriggerAccept)

            // Required because the context may not be an Activity, and starting an activity from a
            // non-activity context needs a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }

    /**
     * Clears stale repository data first, then registers itself, then creates both channels before
     * any call notification can be posted.
     */
    override fun onStart() {

        callRepository.clearUserData()

        configurationRepository.clearUserData()

        AVLibrary.serviceListener = this

        notificationChannelImpl.createChannel(CallStyle.INCOMING)

        notificationChannelImpl.createChannel(CallStyle.OUTGOING)

        updateUserDataUseCase.updateUserData()
    }

    override fun sendCallState(callState: CallState) {

        callStateUseCase.invoke(callState)
    }

    override fun initCallApi(data: ZSIQAVRtcpData) {

        rtcpInitialiseUserCase.invoke(data)

        // Cancelling the previous watcher stops repeated initCallApi calls from stacking
        // collectors that would each repost the ongoing notification.
        connectedCheckJob?.cancel()

        connectedCheckJob = scope.launch {

            // Every true emission reposts the ongoing notification. A false emission does nothing,
            // so the notification never reverts to the outgoing style.
            callRepository.isConnected.collectLatest { isConnected ->

                AVLogger.logDebug(TAG,"initCallApi: isConnected $isConnected")

                if (isConnected) startOngoingCallNotification(data.isIncoming)
            }
        }
    }

    override fun removeNotificationChannel() {

        notificationManager.cancel(1999)

        // Notification channels exist only from API 26. Only the incoming channel is deleted; the
        // outgoing channel created in onStart stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The tree named the channel through an outlined helper; the high-importance incoming
            // channel is the one taken to be removed.
            notificationManager.deleteNotificationChannel(NotificationConstants.CHANNEL_ID_INCOMING)
        }
    }

    override fun stopRinging() {

        audioManager.stopSoundAndVibration()
    }

    /**
     * Tears down in this order: hide picture-in-picture, disconnect the socket, stop the
     * connection watcher, release audio, then clear call data and cancel RTCP initialisation.
     */
    override fun onDestroy() {

        AVLogger.logDebug(TAG,"destroy: ")

        ZSIQFloatingWindow.makePipDisable()

        callActionRepository.disConnectSocket()

        connectedCheckJob?.cancel()

        audioManager.dispose()

        clearDataUseCase.invoke()

        rtcpInitialiseUserCase.cancel()

        // Undoes the registration made in onStart, so the library stops routing calls to a
        // destroyed listener.
        AVLibrary.serviceListener = null

        // Resets the accepted flag so the next incoming call starts out not accepted.
        AVLibrary.InComingCallAction.isAccepted = false
    }
}
