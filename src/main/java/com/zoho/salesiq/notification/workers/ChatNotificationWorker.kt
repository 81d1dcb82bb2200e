/*
 * Shows a cached chat notification as a foreground WorkManager job, rings and vibrates for it, and
 * keeps the job alive until a wait runs out or a broadcast dismisses it. runTask enters
 * showNotificationAndWait only when the notification is not already cancelled. That method posts
 * the notification and promotes the job to foreground. It then registers receivers, reads the
 * input data, starts sound and vibration on the main thread, and waits in one of three ways.
 * cancelSelf is the common teardown: it stops the ring, clears the push and cancels the unique
 * work, which ends any wait still running. The receivers and the sound code share visitorId,
 * chatId, notificationType and the player fields.
 */
package com.zoho.salesiq.notification.workers

import com.zoho.salesiq.notification.NotificationUtil
import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.batterylogger.InstrumentedCoroutineWorker
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity
import java.io.File
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zoho.salesiq.util.SalesIQCache
import unnamed.ChatNotificationEventReceiver
import unnamed.AppUtils
import com.zoho.salesiq.notification.NotificationConstants
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import unnamed.SessionManager
import unnamed.WorkerVolumeProvider
import androidx.work.WorkManager
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.util.NotificationSettingsUtil

class ChatNotificationWorker(private val context: Context, workerParams: WorkerParameters) :
    InstrumentedCoroutineWorker(context, workerParams) {

    /**
     * Resolved lazily on first use, which is in playSoundAndVibrate2 or stopRing.
     */
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * Owned by this worker and null when no player exists; it is released in stopRing, when it is
     * replaced, or when setup fails.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created with remote playback so that volume keys go to a WorkerVolumeProvider; released and
     * nulled in stopRing.
     */
    private var ringtone: MediaSessionCompat? = null
    /**
     * The same listener instance is passed to requestAudioFocus and abandonAudioFocus, so the
     * abandon call matches the request.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { }
    private var ringJob: Job? = null
    @JvmField
    var notificationId = inputData.getInt("notification_id", 1)
    /**
     * Keeps the new-chat default until showNotificationAndWait reads "notification_type". It then
     * picks the sound setting, the receiver's matching rules and the clearPush code.
     */
    private var notificationType = FullScreenNotificationActivity.TYPE_NEW_CHAT
    private var visitorId = 0L
    private var chatId: String? = null
    private var stopped = true
    /**
     * Set only after prepare returns without an exception; stopRing stops the player only while it
     * is true.
     */
    private var ringing = false

    /**
     * Prefers the cached notification. If none is cached, builds a minimal one on the
     * "CHANNEL_CHAT_REQ_2" channel whose title is the arrival string formatted with an empty
     * argument.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
       return createForegroundInfo() ?: run {
           val subtitle = String.format(context.getString(R.string.reqal_visitor_arrived_desc), "")
           val tickerTest = context.getString(R.string.reqal_incoming_chat)
           // The platform builder takes a channel id only from Android O; below that the compat
           // builder is used with the same fields.
           val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
               android.app.Notification.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2").run {
                   setContentTitle(subtitle)
                   setSmallIcon(R.drawable.ic_notification)
                   setTicker(tickerTest)
                   setAutoCancel(true)
                   build()
               }
           else
               NotificationCompat.Builder(SalesIQApplication.getAppContext(), "CHANNEL_CHAT_REQ_2").run {
                   setContentTitle(subtitle)
                   setSmallIcon(R.drawable.ic_notification)
                   setTicker(tickerTest)
                   setAutoCancel(true)
                   build()
               }
           ForegroundInfo(notificationId, notification)
       }
    }

    override suspend fun runTask(): ListenableWorker.Result {
        // An already cancelled notification ends the job with success and no ring. coroutineScope
        // makes the result wait for all child coroutines.
        if (!NotificationUtil.isNotificationCancelled(notificationId)) {
            return coroutineScope { showNotificationAndWait() }
        }
        return ListenableWorker.Result.success()
    }

    private suspend fun showNotificationAndWait(): ListenableWorker.Result {
        val broadcastFilter = IntentFilter("201")
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        val wentOff = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        val dismissFilters = IntentFilter("dismissalert")

        // If nothing is cached, posting and foreground promotion are skipped, but receivers,
        // ringing and waiting still run.
        val notif = NotificationUtil.getNotificationFromCache(notificationId)
        if (notif != null) {
            // From Android 13 posting needs POST_NOTIFICATIONS. Without it the job fails before
            // any receiver is registered or sound starts.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                NotificationUtil.mNotificationManager.notify(null, notificationId, notif)
            } else {
                return ListenableWorker.Result.failure()
            }

            // The inner catch retries with the suspending setForeground. The outer catch logs any
            // throwable as JSON, with the stack trace passed through JSONObject.quote so that it
            // forms a JSON string.
            try {
                try {
                    createForegroundInfo()?.let {
                        setForegroundAsync(it)
                    }
                } catch (e: Exception) {
                    createForegroundInfo()?.let {
                        setForeground(it)
                    }
                }
            } catch (t: Throwable) {
                val exception = Log.getStackTraceString(t)
                SessionManager.runInBackground("{\"type\" : $notificationType, \"message\": \"start_foreground_exception\", \"file\": \"ChatNotificationWorker\", \"notification_info\" : ${SalesIQCache.getInstance().lastNotificationInfo}, \"exception\" : ${JSONObject.quote(exception)}}")
            }
        }

        // Both local actions reach the same receiver. The screen and volume receivers use the
        // platform context and are unregistered in stopRing.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, broadcastFilter)
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, dismissFilters)
        context.registerReceiver(screenReceiver, filter)
        context.registerReceiver(volumeReceiver, wentOff)

        // These fields are set after the receivers are registered and before sound starts, so the
        // settings lookup sees the real type.
        notificationType = inputData.getInt("notification_type", FullScreenNotificationActivity.TYPE_NEW_CHAT)
        visitorId = inputData.getLong("visitor_id", 0L)
        chatId = inputData.getString("chat_id")
        val startTime = inputData.getLong("start_time", 0L)
        val waitingTime = inputData.getLong("waiting_time", 0L)

        val displayMessage = StringBuilder()
            .append("Showing notification. id: ").append(notificationId)
            .append(", type: ").append(notificationType)
            .append(", visitor_id: ").append(visitorId)
            .append(", start_time: ").append(startTime)
            .append(", waiting_time: ").append(waitingTime)
            .toString()

        AppUtils.logNotification(displayMessage)

        // MediaPlayer and MediaSessionCompat are created inside this call, so setup runs on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            playSoundAndVibrate2()
        }

        // With no start time the whole waitingTime is waited. For example, 30000 gives a 30 s
        // wait, then cancelSelf; a waitingTime of 0 returns at once.
        if (startTime <= 0L) {
            waitAndCancel(waitingTime, 0L)
            AppUtils.logNotification("start_time($startTime) equals to 0.")
        } else {
            // Already past its window and with a positive wait, the alert is cleared at once
            // without waiting.
            if (!NotificationUtil.canShowChatNotification(startTime, waitingTime) && waitingTime > 0) {
                AppUtils.logNotification("Notification already expired.")
                cancelSelf()
                return ListenableWorker.Result.success()
            }

            // This branch runs for a non-positive wait, or for one at least the configured ring
            // duration. With the config at 60000 and waitingTime 90000, it rings for 60 s, cancels
            // itself, then parks. With the config at 0 or below, every waitingTime of 0 or more
            // lands here and parks with no timer.
            val waitPartOfStay = RemoteConfig.ringDurationForInfiniteWaiting
            if (waitingTime <= 0 || waitingTime >= waitPartOfStay) {
                AppUtils.logNotification("Waiting time ($waitingTime) <= 0.")
                if (waitPartOfStay > 0) {
                    AppUtils.logNotification("RemoteConfig.ringDurationForInfiniteWaiting > 0. Ring will stop after (${RemoteConfig.ringDurationForInfiniteWaiting}).")
                    // coroutineScope suspends for the whole delay, so awaitCancellation is reached
                    // only after cancelSelf has run.
                    coroutineScope {
                        delay(waitPartOfStay)
                        cancelSelf()
                    }
                } else {
                    AppUtils.logNotification("RemoteConfig.ringDurationForInfiniteWaiting <= 0.")
                }

                AppUtils.logNotification("Starting infinite loop.")
                // Keeps the worker alive until its coroutine is cancelled
                try {
                    // Ends only by cancellation, from cancelSelf or from WorkManager. The finally
                    // block then stops the ring and drops the local receiver even if cancelSelf
                    // never ran.
                    awaitCancellation()
                } finally {
                    stopRing()
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
                }
            } else {
                // Remaining wait is waitingTime minus the time elapsed on the server clock. With
                // start 1000, server time 6000 and waiting 20000, the delay is 15000.
                val diff = AppUtils.getServerTime() - startTime
                waitAndCancel(waitingTime, diff)
            }
        }

        // Reached by the timed paths; the parked path normally leaves through cancellation
        // instead.
        AppUtils.logNotification("Notification waiting completed. Clearing notification ($notificationId)")
        return ListenableWorker.Result.success()
    }

    // Waits for the rest of the waiting time, then dismisses the alert
    private suspend fun waitAndCancel(waitingTime: Long, elapsed: Long) {
        // A remaining time of zero or less makes delay return at once, so cancelSelf runs
        // immediately when elapsed is at least waitingTime.
        withContext(Dispatchers.IO) {
            delay(waitingTime - elapsed)
            cancelSelf()
        }
    }

    /**
     * Loads the sound and vibration settings for the current type. It vibrates unless the ringer
     * is silent and skips the ring when music is playing. Otherwise it starts a looping
     * MediaPlayer on the ring stream, using the setting's sound or the bundled raw resource.
     */
    private suspend fun playSoundAndVibrate2() {
        val notificationId = notificationId

        AppUtils.logNotification("playSoundAndVibrate() ($notificationId)")

        // The ring-stream volume read here is what setVolume receives later.
        val silentMode = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
        val streamMaxVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN)

        // A resource URI for the bundled raw sound, used only when the setting gives no sound URI.
        val defaultPath = ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator +
            SalesIQApplication.getAppContext().applicationInfo.packageName + File.separator + "raw/incomingchat"

        var soundUri: String? = null
        // The three numbers are the setting keys passed to getNotificationSetting: one for new
        // chat, one for transfer, one for every other type.
        val settingType = if (notificationType == FullScreenNotificationActivity.TYPE_NEW_CHAT) {
            3
        } else if (notificationType == FullScreenNotificationActivity.TYPE_TRANSFER)
            5
        else
            6

        // The settings lookup runs on the IO dispatcher, off the main thread this method runs on.
        val setting = withContext(Dispatchers.IO) {
            NotificationSettingsUtil.getNotificationSetting(settingType, false)
        }
        soundUri = setting.soundUri

        // Repeat index 0 loops the pattern until vibrator.cancel in stopRing. Vibration starts
        // even when the ring is skipped below.
        if (!silentMode && setting.vibrateStatus) {
            AppUtils.logNotification("Vibrate on (${notificationId})")
            @Suppress("DEPRECATION")
            vibrator.vibrate(NotificationConstants.VIBRATE_PATTERN, 0)
        }

        // Leaves vibration running and ringing false, so stopRing skips the player but still
        // cancels the vibrator.
        if (audioManager.isMusicActive) {
            AppUtils.logNotification("Music active. Skipping ring. ($notificationId)")
            return
        }

        if (soundUri == null) soundUri = defaultPath
        // A null URI falls back to the default path, but an empty one from the setting does not,
        // so the method returns silently.
        if (soundUri.length <= 0) {
            AppUtils.logNotification("Sound Uri empty ($notificationId)")
            return
        }

        try {
            // A player still playing from an earlier call is stopped and released, and its session
            // deactivated, before a new one is made.
            if (mediaPlayer?.isPlaying == true) {
                AppUtils.logNotification("Stopping previous instance ($notificationId)")
                mediaPlayer?.stop()
                mediaPlayer?.release()
                ringtone?.setActive(false)
                mediaPlayer = null
            }

            mediaPlayer = MediaPlayer().apply {
                reset()
            }
            // Setting the data source may read from a content provider, so it runs on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                mediaPlayer?.setDataSource(context, Uri.parse(soundUri))
            }

            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .build()
            )

            // Media-button and transport-control flags let this session receive volume keys during
            // the ring.
            ringtone = MediaSessionCompat(context, "SalesIQRingtone").apply {
                setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            }

            ringtone?.let {
                val current = audioManager.getStreamVolume(AudioManager.STREAM_RING)
                val streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
                // The provider gets the ring stream's maximum and current volume and a reference
                // to this worker.
                it.setPlaybackToRemote(WorkerVolumeProvider(streamVolume, current, this))
            }

            mediaPlayer?.setVolume(streamMaxVolume.toFloat(), streamMaxVolume.toFloat())

            mediaPlayer?.isLooping = true
            // The ring starts once the player is prepared.
            mediaPlayer?.setOnPreparedListener { player -> player.start() }

            // Synchronous prepare; ringing becomes true only when it completes.
            mediaPlayer?.prepare()
            ringing = true
        } catch (ex: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null

            AppUtils.logNotification("MediaPlayer init failed ($notificationId). Exception: ${Log.getStackTraceString(ex)}")
        }
    }

    /**
     * Both are the same receiver class, built with this worker and told apart by the second
     * argument. They are registered for the screen and volume filters.
     */
    private val screenReceiver : ChatNotificationEventReceiver = ChatNotificationEventReceiver(this, 0)
    private val volumeReceiver : ChatNotificationEventReceiver = ChatNotificationEventReceiver(this, 1)

    /**
     * Handles the two local actions. For any type other than new chat, a matching "visitorid"
     * cancels whatever the operation. For new chat, the operation decides, and a missing operation
     * defaults to empty so no branch matches.
     */
    private val broadcastReceiver = object : InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val operation = bundle.getString("operation", "")
                if (notificationType != FullScreenNotificationActivity.TYPE_NEW_CHAT) {
                    val intentVisitorId = intent.getLongExtra("visitorid", 0)
                    if (intentVisitorId == visitorId) {
                        AppUtils.logNotification("Dissmiss alert broadcast. visitorId: $visitorId")
                        cancelSelf()
                    }
                } else if (bundle.getLong("visitorid") == visitorId) {
                    // This comparison is case-sensitive, unlike the other operations.
                    if (operation.equals("permission_revoked", ignoreCase = false)) {
                        AppUtils.logNotification("permission revoked. visitorId: $visitorId")
                        cancelSelf()
                    } else if (operation.equals("pickupsupport", ignoreCase = true)) {
                        AppUtils.logNotification("pickupsupport broadcast. visitorId: $visitorId")
                        // Stores the chat id taken from the broadcast before tearing down.
                        chatId = bundle.getString("chid")
                        cancelSelf()
                    } else if (operation.equals("leavesupport", ignoreCase = true)) {
                        AppUtils.logNotification("leavesupport broadcast. visitorId: $visitorId")
                        val chidVal = bundle.getString("chid")
                        // Cancels only when the chat id matches the stored one; two nulls also
                        // compare equal.
                        if (chidVal == chatId) {
                            cancelSelf()
                        }
                    } else if (operation.equals("missedchat", ignoreCase = true)) {
                        AppUtils.logNotification("missedchat broadcast. visitorId: $visitorId")
                        cancelSelf()
                    } else if (operation.equals("ignorechatrequest", ignoreCase = true)) {
                        AppUtils.logNotification("ignorechatrequest broadcast. visitorId: $visitorId")
                        cancelSelf()
                    }
                }
            }
        }
    }

    /**
     * Teardown order: sound first, then the local receiver, then the push clear, and last the
     * unique-work cancel. That cancel can end the parked wait, whose finally block calls stopRing
     * and unregisters again; stopRing's catch absorbs failures from that repeat.
     */
    private fun cancelSelf() {
        stopRing()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
        ringJob?.cancel()
        ringJob = null
        stopped = true
        // The code passed to clearPush depends only on notificationType: new chat, bot forward, or
        // any other type.
        val int = when {
            notificationType == FullScreenNotificationActivity.TYPE_NEW_CHAT -> 3
            notificationType == FullScreenNotificationActivity.TYPE_BOT_FORWARD -> 13
            else -> 8
        }
        NotificationUtil.clearPush(visitorId, int)
        AppUtils.logNotification("Cancel self triggered ($notificationId)")
        // The unique work is named by the visitor id as a string. If this job was enqueued under
        // that name, cancelling it is what releases awaitCancellation.
        WorkManager.getInstance(context).cancelUniqueWork("$visitorId")
    }

    /**
     * The player is stopped only while it is ringing and playing. Vibration, audio focus, the
     * session and both platform receivers are released in every call. One try covers every step,
     * so the first exception skips the remaining ones.
     */
    fun stopRing() {
        try {
            val player = mediaPlayer
            if (player != null && ringing && player.isPlaying) {
                AppUtils.logNotification("Stopping ring ($notificationId)")
                ringtone?.setActive(false)
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
                ringing = false
            }

            vibrator.cancel()
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
            ringtone?.release()
            ringtone = null
            context.unregisterReceiver(screenReceiver)
            context.unregisterReceiver(volumeReceiver)
        } catch (t: Throwable) {
            // Failures while stopping the ring are ignored
        }
    }

    /**
     * Returns null when nothing is cached. From Android Q the foreground types are media playback
     * and phone call; earlier versions get 0.
     */
    fun createForegroundInfo(): ForegroundInfo? {
        val notif = NotificationUtil.getNotificationFromCache(notificationId) ?: return null
        return ForegroundInfo(notificationId, notif, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL else 0)
    }
}
