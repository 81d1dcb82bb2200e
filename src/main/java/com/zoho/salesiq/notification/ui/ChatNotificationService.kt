/*
 * Rings and vibrates for one incoming chat alert at a time while keeping its notification in the
 * foreground, and stops when the alert times out, is cancelled or is answered elsewhere.
 * onStartCommand reads the alert's data from the intent extras, posts the cached notification,
 * works out a waiting period, arms main-looper timers and then calls playSoundAndVibrate. A local
 * receiver for alert updates, the screen and volume receivers registered in onCreate, and the
 * media session's volume provider all lead into stopSoundAndVibration or checkAndStopSelf. Fields
 * such as visitorId, chid, currentNotificationId and the player fields are set in onStartCommand
 * and read later by those callbacks.
 */
package com.zoho.salesiq.notification.ui

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaSession
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.batterylogger.InstrumentedService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.VolumeProviderCompat
import com.zoho.salesiq.notification.NotificationConstants
import com.zoho.salesiq.util.ChatUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.Hashtable
import org.json.JSONObject
import com.zoho.salesiq.util.SalesIQCache
import unnamed.AppUtils
import unnamed.FeatureFlags2
import com.zoho.salesiq.notification.NotificationUtil
import unnamed.NotificationSettingsDao
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import unnamed.SessionManager
import unnamed.UiUtilHelpers

/**
 * Started-only service; a later start for a different visitor or alert type replaces the current
 * alert rather than running a second one.
 */
class ChatNotificationService : InstrumentedService() {
    /**
     * Set from the "visitorid" or "cuid" entry, or 0 when neither is present; receivers compare
     * incoming broadcasts against it.
     */
    private var visitorId:Long = 0

    private var currentNotificationType:Int = FullScreenNotificationActivity.TYPE_NEW_CHAT

    /**
     * Non-null once an alert has been posted, which is how onStartCommand tells a replacement or
     * duplicate start from the first one.
     */
    private var currentNotification: Notification? = null

    /**
     * Defaults to 1, which is also the default of the "notification_id" extra.
     */
    var currentNotificationId = 1
    private var mediaPlayer: MediaPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Set once the player has been prepared, and cleared only when stopSoundAndVibration actually
     * stops a playing player.
     */
    private var soundPlaying:Boolean = false
    /**
     * Every timer and the cancel poll run on this main-thread handler, so
     * removeCallbacksAndMessages(null) clears all of them at once.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    val audioManager by lazy { getSystemService(AUDIO_SERVICE) as AudioManager }
    private val vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }
    private var receiversRegistered = false
    /**
     * Chat id remembered from a pickupsupport broadcast or from the notification data, so that a
     * later leavesupport stops the alert only for the same chat.
     */
    private var chid: String? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each read builds a new provider seeded with the current ring volume; with relative control,
     * any volume key press routed to the session stops the ring instead of changing volume.
     */
    private val volumeProvider: VolumeProviderCompat
        get() = object : VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_RELATIVE, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), audioManager.getStreamVolume(AudioManager.STREAM_RING)) {
            override fun onAdjustVolume(direction: Int) {
                stopSoundAndVibration()
                UiUtilHelpers.logFormatted(currentNotificationId, "Volume change even received. (", ")")
            }
        }

    /**
     * Fires checkAndStopSelf when the remaining wait runs out, e.g. a 45000 ms period with 30000
     * ms already elapsed gives a 15000 ms delay. Clearing the handler first also drops the cancel
     * poll, so it is posted again right after.
     */
    private fun handleTimer(waiting:Long, waitingElapsed:Long) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onHandlerTimerElapsed(this) }, waiting-waitingElapsed)
        scheduleCancelCheck()
    }

    /**
     * Stops the ring, clears the pushed notification with a code that depends on the alert type,
     * then stops the service and removes its foreground notification.
     */
    private fun checkAndStopSelf() {
        stopSoundAndVibration()
        UiUtilHelpers.logFormatted(currentNotificationId, "Stop self. (", ")")
        NotificationUtil.clearPush(visitorId, when(currentNotificationType) {
            FullScreenNotificationActivity.TYPE_NEW_CHAT -> 3
            FullScreenNotificationActivity.TYPE_BOT_FORWARD -> 13
            else -> 8
        })
        stopSelf()
        stopForeground(true)
    }

    /**
     * Vibration and sound are separate: vibration needs the ringer not silent and the setting on,
     * while sound is skipped whenever other audio is playing, even if vibration started.
     */
    private fun playSoundAndVibrate() {
        AppUtils.logNotification("playSoundAndVibrate() ($currentNotificationId)")
        val isSilent = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN)
        val defaultNotification = "android.resource" + File.pathSeparator + File.separator + File.separator + SalesIQApplication.getAppContext().applicationInfo.packageName + File.separator + "raw/incomingchat"
        var notificationTone = defaultNotification

        // The setting looked up depends on the alert type: new chats, transfers and all other
        // types each use their own code.
        var notificationSetting = NotificationSettingsDao.querySetting(when (currentNotificationType) {
            FullScreenNotificationActivity.TYPE_NEW_CHAT -> 3
            FullScreenNotificationActivity.TYPE_TRANSFER -> 5
            else -> 6
        }, false)

        val soundUri = notificationSetting.soundUri
        val vibrate = notificationSetting.vibrateStatus

        if (!isSilent && vibrate) {
            // Repeat index 0 makes the pattern loop from its start until vibrator.cancel() is
            // called.
            vibrator.vibrate(NotificationConstants.VIBRATE_PATTERN, 0)
            UiUtilHelpers.logFormatted(currentNotificationId, "Vibrator on (", ")")
        }

        val isMusicActive = audioManager.isMusicActive
        if (!isMusicActive) {
            // A custom tone from the settings takes the place of the bundled one.
            if (soundUri != null) {
                notificationTone = soundUri
            }
            if (notificationTone.length > 0) {
                try {
                    // An earlier player that is still playing is stopped and released before a new
                    // one is created.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaSession?.setActive(false)
                        mediaPlayer = null
                    }
                    mediaPlayer = MediaPlayer()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.setDataSource(
                        this,
                        Uri.parse(notificationTone)
                    )
                    mediaPlayer!!.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                            .setLegacyStreamType(AudioManager.STREAM_RING)
                            .build()
                    )
                    // Any earlier session is released before a new one is built, so only one
                    // session holds the volume keys.
                    mediaSession?.release()
                    mediaSession = MediaSessionCompat(this, "SalesIQRingtone")
                    mediaSession!!.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)
                    // Routing playback to the remote volume provider sends volume key presses to
                    // onAdjustVolume, which ends the ring.
                    mediaSession!!.setPlaybackToRemote(volumeProvider)
                    mediaPlayer!!.setVolume(
                        currentVolume.toFloat(),
                        currentVolume.toFloat()
                    )
                    // Playback itself starts in onMediaPrepared, which also sets looping and
                    // activates the session.
                    mediaPlayer!!.setOnPreparedListener { mp -> onMediaPrepared(this, mp) }
                    mediaPlayer!!.prepare()
                    // Only reached when setup and prepare succeeded; on any exception the player
                    // is released and set to null, and soundPlaying keeps its old value.
                    soundPlaying = true
                } catch (e: Exception) {
                    mediaPlayer?.release()
                    mediaPlayer = null
                    AppUtils.logNotification(
                        "Mediaplayer init failed (" + currentNotificationId + "). exception: " +
                                Log.getStackTraceString(e)
                    )
                }
            }
        } else {
            UiUtilHelpers.logFormatted(currentNotificationId, "Music active. Skipping ring. (", ")")
        }
    }

    /**
     * Held in a field so scheduleCancelCheck can remove this exact runnable before posting it
     * again.
     */
    private val notificationCancelCheckRunnable:Runnable = Runnable { onCancelCheck(this) }

    private fun scheduleCancelCheck() {
        handler.removeCallbacks(notificationCancelCheckRunnable)
        // Polls every 10 seconds; onCancelCheck either stops the service or calls this again, so
        // the poll repeats until the alert is cancelled or the handler is cleared.
        handler.postDelayed(notificationCancelCheckRunnable, 10000)
    }

    private fun stopRingAfter(time:Long) {
        // Only silences the ring; the service and its notification stay up after this fires.
        handler.postDelayed({ onStopRingTimer(this) }, time)
    }

    /**
     * Vibration is cancelled even when no sound was playing, and all errors are swallowed so
     * callers can call this at any time.
     */
    internal fun stopSoundAndVibration() {
        try {
            audioManager.abandonAudioFocus(audioFocusListener)
            if (mediaPlayer != null && soundPlaying) {
                if (mediaPlayer!!.isPlaying) {
                    mediaSession?.setActive(false)
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                    mediaPlayer = null
                    soundPlaying = false
                    // The screen and volume receivers are unregistered only when a playing ring is
                    // stopped here; the flag keeps onDestroy from unregistering them a second
                    // time.
                    if (receiversRegistered) {
                        receiversRegistered = false
                        unregisterReceiver(screenLockReceiver)
                        unregisterReceiver(volumeButtonReceiver)
                    }
                    AppUtils.logNotification("Stopping ring. (" + currentNotificationId + ")")
                }
            }
            vibrator.cancel()
        } catch (e: Throwable) {
            // Failures while stopping playback are ignored.
        }
    }

    /**
     * Registered locally for both "201" and "dismissalert"; intents without extras are ignored.
     */
    private val broadcastReceiver: InstrumentedBroadcastReceiver = object : InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {
            val bundle = intent.extras
            bundle?.apply {
                // For alert types other than new chat, any broadcast whose visitorid matches stops
                // the service, and the operation is not examined.
                if (currentNotificationType != FullScreenNotificationActivity.TYPE_NEW_CHAT) {
                    if(intent.getLongExtra("visitorid", 0) == visitorId) {
                        UiUtilHelpers.logFormatted(currentNotificationId, "Dismissalert received (", ")")
                        checkAndStopSelf()
                    }
                    return
                }
                if(bundle.getLong("visitorid") == visitorId) {
                    val opr = bundle.getString("operation", "")
                    // Unlike the other operations, this match is case-sensitive.
                    if(opr.equals("permission_revoked", ignoreCase = false)) {
                        UiUtilHelpers.logFormatted(currentNotificationId,"permission revoked (", ")")
                        checkAndStopSelf()
                    } else if(opr.equals("pickupsupport", ignoreCase = true)) {
                        UiUtilHelpers.logFormatted(currentNotificationId,"pickupsupport received (", ")")
                        // The chat id is stored before stopping so a later leavesupport for the
                        // same chat matches it.
                        chid = bundle.getString("chid")
                        checkAndStopSelf()
                    } else if(opr.equals("leavesupport", ignoreCase = true)) {
                        AppUtils.logNotification("leavesupport received ($currentNotificationId)")
                        // Stops only when the broadcast's chat id equals the stored one; a null on
                        // both sides also counts as equal.
                        if(bundle.getString("chid") == chid) {
                            checkAndStopSelf()
                        }
                    } else if(opr.equals("missedchat", ignoreCase = true)) {
                        UiUtilHelpers.logFormatted(currentNotificationId,"missedchat received (", ")")
                        checkAndStopSelf()
                    } else if(opr.equals("ignorechatrequest", ignoreCase = true)) {
                        UiUtilHelpers.logFormatted(currentNotificationId,"ignorechatrequest received (", ")")
                        checkAndStopSelf()
                    }
                }
            }
        }
    }

    /**
     * Of the three screen actions it is registered for, only screen off stops the ring; screen on
     * and user present are ignored.
     */
    inner class ScreenLockReceiver:InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {
            if (intent.action.equals(Intent.ACTION_SCREEN_OFF)) {
                stopSoundAndVibration()
                UiUtilHelpers.logFormatted(currentNotificationId,"Screen off received. (", ")")
            }
        }
    }

    private val screenLockReceiver = ScreenLockReceiver()

    /**
     * Hardware volume changes seen as a system broadcast end the ring in the same way as the media
     * session's volume provider.
     */
    inner class VolumeButtonReceiver : InstrumentedBroadcastReceiver() {
        override fun onEvent(context: Context, intent: Intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.action)) {
                stopSoundAndVibration()
                UiUtilHelpers.logFormatted(currentNotificationId,"Volume button event (broadcast) received (", ")")
            }
        }
    }

    private var volumeButtonReceiver = VolumeButtonReceiver()
    
    /**
     * System receivers are registered here, before any start command, and the flag records this
     * for stopSoundAndVibration and onDestroy.
     */
    override fun onCreate() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, android.content.IntentFilter("201"))
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, android.content.IntentFilter("dismissalert"))
        val screenLockFilter = IntentFilter()
        screenLockFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenLockFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenLockFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(screenLockReceiver, screenLockFilter)

        val volumeFilter = IntentFilter()
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeButtonReceiver, volumeFilter)
        receiversRegistered = true
        AppUtils.logNotification("ChatNotificationService Created")
    }

    /**
     * The local receiver is always removed; the system receivers only if stopSoundAndVibration has
     * not already unregistered them.
     */
    override fun onDestroy() {
        AppUtils.logNotification("ChantNotificationService on destroy")
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        if (receiversRegistered) {
            unregisterReceiver(screenLockReceiver)
        }
        if (receiversRegistered) {
            unregisterReceiver(volumeButtonReceiver)
        }
        receiversRegistered = false
        mediaSession?.release()
        mediaSession = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.apply {
            // When the extras are missing, the id defaults to 1 and the type to a new chat.
            val notificationId = intent.getIntExtra("notification_id", 1)
            val notifType = intent.getIntExtra("notification_type", FullScreenNotificationActivity.TYPE_NEW_CHAT)

            val notificationJson = intent.getStringExtra("notification_data")
            // The JSON text is turned into a Hashtable; visitorId, chid, intime and the waiting
            // time are all read from this map.
            val notificationData = HttpDataWraper.getObject(notificationJson) as Hashtable<Any, Any>

            val visitorId: Long =
                if (notificationData.containsKey("visitorid")) {
                    AppUtils.toLongOrZero(notificationData["visitorid"])
                } else if (notificationData.containsKey("cuid")) {
                    AppUtils.toLongOrZero(notificationData["cuid"])
                } else {
                    0
                }

            // A second start while an alert is shown is either skipped as a duplicate (same
            // visitor and type) or replaces the current one.
            if(currentNotification != null) {
                if(this@ChatNotificationService.visitorId == visitorId && currentNotificationType == notifType) {
                    AppUtils.logNotification("Duplicate notification. Skipping onStart")
                    return START_NOT_STICKY
                }
                AppUtils.logNotification("Replacing notification. ${this@ChatNotificationService.visitorId} ==> $visitorId")
                // stopForeground(true) removes the old notification, so it is posted again below
                // as a plain notification before the new one is taken over.
                stopForeground(true)
                stopSoundAndVibration()
                handler.removeCallbacksAndMessages(null)
                // On Android 13 and later, without the notification permission the start ends here
                // with the old alert silenced and its timers cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this@ChatNotificationService, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    return START_NOT_STICKY
                }
                NotificationUtil.mNotificationManager.notify(null, currentNotificationId, currentNotification!!)
            }

            currentNotificationId = notificationId
            currentNotification = NotificationUtil.getNotificationFromCache(notificationId)
            currentNotificationType = notifType
            // A notification id that is not in the cache ends the service without ringing.
            if (currentNotification == null) {
                stopSelf()
                return START_NOT_STICKY
            }
            // Posting and going to the foreground are wrapped so that a failure is reported in the
            // background with the stack trace, JSONObject.quote escaping it for the JSON text, and
            // the start then continues to ring.
            try {
                NotificationUtil.mNotificationManager.notify(null, currentNotificationId, currentNotification!!)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later the foreground types are given explicitly, combining
                    // media playback and phone call.
                    startForeground(currentNotificationId, currentNotification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
                } else {
                    startForeground(currentNotificationId, currentNotification)
                }
            } catch (e: Throwable) {
                val notificationInfo = SalesIQCache.getInstance().lastNotificationInfo
                val exception = Log.getStackTraceString(e)
                SessionManager.runInBackground("{\"type\" : $notifType, \"message\": \"start_foreground_exception\", \"file\": \"ChatNotificationService\", \"notification_info\" : $notificationInfo, \"exception\" : ${JSONObject.quote(exception)}}")
            }


            AppUtils.logNotification("Start foreground complete")

            this@ChatNotificationService.visitorId = visitorId
            if (notificationData.containsKey("chid")) {
                chid = notificationData["chid"].toString()
            }

            // intime is read through its text: the start puts it as a long, which comes back from the
            // JSON as a Long (or Integer). A non-numeric text throws from toLong().
            val intime: Long =
                if (notificationData.containsKey("intime") && !AppUtils.isBlankText(notificationData["intime"].toString())) {
                    notificationData["intime"].toString().toLong()
                } else {
                    0L
                }

            // An alert already marked cancelled is cleared and never rings.
            if (NotificationUtil.isNotificationCancelled(notificationId)) {
                AppUtils.logNotification("Notification cancelled in DB")
                checkAndStopSelf()
                return START_NOT_STICKY
            }

            val chatWaitingPeriod = getChatNotificationWaitingTime(notificationData)

            // With a known arrival time, the time already passed counts against the wait; without
            // one (intime 0) the full period is used.
            if (intime > 0) {
                // Too late to show: e.g. arrival 100000, server time 150000 and a 45000 ms wait
                // gives 50000 not below 45000, so the service stops.
                if (!canShowChatNotification(intime, chatWaitingPeriod) && chatWaitingPeriod > 0) {
                    checkAndStopSelf()
                    return START_NOT_STICKY
                }

                if (intime != 0L) {
                    val infiniteWaitingPeriod = FeatureFlags2.ringDurationForInfiniteWaiting
                    // Only periods from 1 up to but not including ringDurationForInfiniteWaiting
                    // get a stop timer; longer or non-positive periods take the else path, and
                    // when that flag is 0 or less the range is empty and every period does.
                    if (chatWaitingPeriod in 1 until infiniteWaitingPeriod) {

                        val waitingElapsedTime = AppUtils.getServerTime() - intime

                        handleTimer(chatWaitingPeriod, waitingElapsedTime)
                    } else {
                        AppUtils.logNotification("Waiting time ($chatWaitingPeriod) <= 0.")
                        if (infiniteWaitingPeriod > 0) {
                            AppUtils.logNotification("RemoteConfig.ringDurationForInfiniteWaiting > 0. Ring will stop after ($infiniteWaitingPeriod).")
                            // This path never calls handleTimer, so no cancel poll is scheduled
                            // and the notification stays up after the ring stops.
                            stopRingAfter(infiniteWaitingPeriod)
                        } else {
                            AppUtils.logNotification("RemoteConfig.ringDurationForInfiniteWaiting <= 0.")
                        }
                        AppUtils.logNotification("Waiting time: infinite")
                    }
                }
            } else {
                handleTimer(chatWaitingPeriod, 0)
            }

            playSoundAndVibrate()

        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
    }

    companion object {

        /**
         * Called when the waiting period runs out.
         */
        private fun onHandlerTimerElapsed(service:ChatNotificationService) = service.checkAndStopSelf()

        private fun onCancelCheck(service:ChatNotificationService) {
            if(NotificationUtil.isNotificationCancelled(service.currentNotificationId)) {
                UiUtilHelpers.logFormatted(service.currentNotificationId, "Notification cancelled (", ")")
                service.checkAndStopSelf()
            } else {
                service.scheduleCancelCheck()
            }
        }

        private fun onStopRingTimer(service:ChatNotificationService) = service.stopSoundAndVibration()

        /**
         * Runs once the player reports it is prepared; failures in the session update are
         * swallowed so the ring keeps playing.
         */
        private fun onMediaPrepared(service:ChatNotificationService, mp:MediaPlayer) {
            mp.start()
            mp.isLooping = true
            try {
                service.mediaSession?.setActive(true)
                service.mediaSession?.setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1F, SystemClock.elapsedRealtime())
                        .build()
                )
            } catch (e: Throwable) {
                // Media session errors do not stop the ring.
            }

            UiUtilHelpers.logFormatted(service.currentNotificationId, "Start ring (", ")")
        }

        /**
         * True while the time since arrival is below the wait, in the same units as intime and
         * server time: arrival 100000, now 130000 and a 45000 wait give 30000 below 45000, so
         * true.
         */
        fun canShowChatNotification(intime:Long, waitingTime:Long):Boolean {
            val currentTime = AppUtils.getServerTime()

            return (currentTime - intime) < waitingTime
        }

        /**
         * Returns milliseconds, taking custom_embedwtime first, then embedwtime, then
         * ChatUtil.getWaitingTime for the lsid. A non-numeric value throws from toLong().
         */
        fun getChatNotificationWaitingTime(notificationData: Hashtable<Any, Any>): Long {
            val waitingtime: Long

            // lsid is used only when it is stored as a String; any other type, or a blank value,
            // falls back to 0.
            val lsid = if(notificationData.containsKey("lsid") && !AppUtils.isBlankText(notificationData["lsid"].toString())){
                (notificationData["lsid"] as? String)?.toLong()
            }
            else{
                null
            }

            if(notificationData.containsKey("custom_embedwtime")) {
                waitingtime = notificationData["custom_embedwtime"].toString().toLong()
            } else if(notificationData.containsKey("embedwtime")) {
                waitingtime = notificationData["embedwtime"].toString().toLong()
            } else {
                waitingtime = ChatUtil.getWaitingTime(lsid ?: 0L)
            }

            // Times are given in seconds; zero falls back to a 30 second ring.
            return if(waitingtime == 0L) 30 * 1000L else (waitingtime * 1000)
        }
    }
}
