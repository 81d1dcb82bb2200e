/*
 * Posts a chat message notification and then a grouped summary notification for the same chat. run
 * first fills the shared builder with a tap intent, a group key, alert settings and, when allowed,
 * an inline reply action, then posts it straight away. It then builds a second builder from
 * per-chat-type channel, id and stored settings and hands it to NotificationPoster on the IO
 * scheduler. Both notifications carry the same group key so they stack together, and on Android
 * 13+ without notification permission neither is posted.
 */
package unnamed

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.graphics.drawable.IconCompat

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.notification.receiver.NotificationReplyReceiver
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil

import java.util.ArrayList
import java.util.HashSet
import androidx.core.content.ContextCompat

class ChatNotificationTask(
    private val context: Context,
    private val chatType: Int,
    private val chatId: String,
    private val title: String,
    private val notificationId: Int,
    private val builder: NotificationBuilderCompat,
    private val settings: NotificationSetting,
    private val message: String,
    private val notificationKey: String
) : Runnable {

    /**
     * Runs on the calling thread and can block it while the reply check runs; the summary is
     * posted later on the IO scheduler, so run returns before that summary appears.
     */
    override fun run() {
        val random = NotificationHelper.random
        val vibrationPattern = SilentVibrationAlert.instance

        // Build indivisual notification intent
        val indivisualIntent: Intent? = NotificationHelper.buildChatIntent(
            context, chatType, chatId, title, 0
        )
        // When buildChatIntent returns null the builder keeps whatever content intent it already
        // had. notificationId is the request code, so each notification id gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an earlier one with the
        // same id.
        indivisualIntent?.let {
            val indivisualPendIntent = PendingIntent.getActivity(
                context, notificationId, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.contentIntent = indivisualPendIntent
        }

        // Set group key
        val groupKey = if (chatType == 1) {
            "VISITORMESSAGEGROUP"
        } else {
            "AGENTMESSAGEGROUP"
        }
        // Any chatType other than 1, including the message-board case further down, falls into the
        // agent group; the summary reuses this key so the platform groups both notifications.
        builder.groupKey = groupKey

        // Also applies settings for indivisual notification
        val individualNotification = builder.notification
        builder.priority = 2
        builder.onlyAlertOnce = false

        val currentVersion = Build.VERSION.SDK_INT
        builder.defaults = 1

        // Apply vibration settings
        if (settings.vibrateStatus && currentVersion < Build.VERSION_CODES.O) {
            // Below Android 8.0 the pattern is set on the notification object itself; from 8.0 on
            // the channel decides vibration, so the pattern is cleared whatever vibrateStatus
            // says.
            individualNotification.vibrate = vibrationPattern
        } else {
            individualNotification.vibrate = longArrayOf()
        }

        // Apply sound setting
        val soundType = settings.soundUri

        if (currentVersion < Build.VERSION_CODES.O) {
            // Set sound for API levels below 26
            if (soundType != null && !soundType.isEmpty()) {
                builder.setSound(Uri.parse(soundType))
            } else if (soundType == null) {
                // null: use default sound
                val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                builder.setSound(defaultSound)
            }
            // If soundType is empty string (""), don't set any sound (silent)
        } else {
            // Use default notification sound
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // From Android 8.0 the channel's own sound governs, so soundUri is ignored here and
            // the default tone is set regardless of the user's choice.
            builder.setSound(defaultSound)
        }

        // For visitor chats, check whether a reply is allowed
        var showReply = true
        // Uses the type parsed from chatId, not the chatType constructor value. blockingGet holds
        // this thread until isReplyAllowed returns from the IO dispatcher.
        if (ChatDb.parseChatType(chatId) == 1) {
            val helper = Utils.getEntryPoint(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .conversationsJavaHelper()
            val currentId = SessionUtil.currentId()
            showReply = RxCoroutines.rxSingle(IoDispatcher.INSTANCE) {
                helper.isReplyAllowed(0L, chatId, currentId)
            }.blockingGet()
        }

        // Show notification reply if passlock is disabled and app is up to date
        val preferences = NotificationHelper.passlockPreferences
        val isAppReleased = preferences.getBoolean("isappreleased", false)
        val isPassLock = preferences.getBoolean("ispasslockenabled", false)

        // The reply action is added only when all three hold: the app-released flag is set or
        // passlock is off, the reply check passed, and getEnabledUpdate is not 1. For example,
        // passlock on with isappreleased false hides the reply even for a chat where replies are
        // allowed.
        if ((isAppReleased || !isPassLock) && showReply && AppUpdateUtil.getEnabledUpdate() != 1) {
            val remoteInputSpec = RemoteInputSpec(
                context.resources.getString(R.string.livechat_notification_reply_hint),
                Bundle(),
                HashSet<String>()
            )

            val replyIntent = Intent(context, NotificationReplyReceiver::class.java)
            replyIntent.putExtra("chid", chatId)
            // From Android 12 the broadcast must be mutable so the system can add the typed reply
            // to the intent. A fresh random request code avoids matching an earlier reply intent,
            // whose chid extra FLAG_UPDATE_CURRENT would otherwise replace.
            val replyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(context, random.nextInt(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            } else {
                PendingIntent.getBroadcast(context, random.nextInt(), replyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            val replyIcon = R.drawable.ic_action_reply
            val replyLabel = context.resources.getString(R.string.livechat_notification_reply)

            // All remote inputs are passed as text inputs; there are no data-only inputs
            val remoteInputs = ArrayList<RemoteInputSpec>()
            remoteInputs.add(remoteInputSpec)
            val dataOnlyInputs = ArrayList<RemoteInputSpec>()
            val textInputs = ArrayList<RemoteInputSpec>()
            for (input in remoteInputs) {
                textInputs.add(input)
            }
            // With the single spec added above, textInputArray holds one element and dataOnlyArray
            // is null.
            val dataOnlyArray = if (dataOnlyInputs.isEmpty()) null else dataOnlyInputs.toTypedArray()
            val textInputArray = if (textInputs.isNotEmpty()) textInputs.toTypedArray() else null

            val nextReplyAction = Creator(
                IconCompat.b(replyIcon),
                NotificationBuilderCompat.limitCharSequenceLength(replyLabel),
                replyPendingIntent,
                Bundle(),
                textInputArray,
                dataOnlyArray
            )
            // Appended to the builder's existing action list; nothing here removes actions added
            // earlier.
            builder.actions.add(nextReplyAction)
        }

        // Permission check for Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returning here skips both the individual and the summary notification, after the
            // builder has already been configured.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Post individual notification
        NotificationHelper.notificationPoster.post(chatId, notificationId, builder.build())

        // Show summary notification
        val summaryChannelId: String
        val summaryId: Int
        val chatSetId: Int
        val summaryVisibilityId: Int

        // Maps chatType to the summary's channel, notification id, settings key and chat set. For
        // example chatType 2 gives channel CHANNEL_AGENT_CHAT_1, summary id 101, settings looked
        // up with 9 and chat set 2; any value other than 1 or 2 takes the message-board values.
        when (chatType) {
            1 -> {
                summaryChannelId = "CHANNEL_CUX_CHAT_1"
                summaryId = 100
                summaryVisibilityId = 4
                chatSetId = 1
            }
            2 -> {
                summaryChannelId = "CHANNEL_AGENT_CHAT_1"
                summaryId = 101
                summaryVisibilityId = 9
                chatSetId = 2
            }
            else -> {
                summaryChannelId = "MSG_BOARD_CHAT"
                summaryId = 102
                summaryVisibilityId = 10
                chatSetId = 14
            }
        }

        // The summary's vibration and sound come from these stored settings, not from the settings
        // passed to the constructor.
        val notificationSetting = NotificationSettingsDao.querySetting(summaryVisibilityId, false)
        val summaryNotificationBuilder = NotificationBuilderCompat(context, summaryChannelId)

        summaryNotificationBuilder.setContentTitle(title)
        summaryNotificationBuilder.setContentText(message)

        val contentIntent = NotificationHelper.buildContentIntent(context, chatId, title, true)
        summaryNotificationBuilder.setContentIntent(contentIntent)

        // Add notification key
        try {
            // A failure here is only logged; the summary is still built and posted without the
            // key.
            NotificationHelper.addNotificationKey(notificationKey, summaryNotificationBuilder)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val summaryNotification = summaryNotificationBuilder.notification
        summaryNotification.icon = R.drawable.ic_notification

        // Ongoing, together with onlyAlertOnce further down, keeps the summary from being swiped
        // away and from alerting again when it is reposted under the same id.
        summaryNotificationBuilder.setOngoing(true)

        // Apply vibration
        if (notificationSetting.vibrateStatus && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            summaryNotification.vibrate = vibrationPattern
        } else {
            summaryNotification.vibrate = longArrayOf()
        }

        // Apply sound
        val soundUri = notificationSetting.soundUri
        // Same three-way sound rule as the individual notification, applied to the stored summary
        // settings: non-empty parses, null gets the default tone, empty stays silent, and 8.0+
        // always gets the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Set sound for API levels below 26
            if (soundUri != null && !soundUri.isEmpty()) {
                summaryNotificationBuilder.setSound(Uri.parse(soundUri))
            } else if (soundUri == null) {
                summaryNotificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }
        } else {
            summaryNotificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        summaryNotificationBuilder.defaults = 1
        summaryNotificationBuilder.groupKey = groupKey
        summaryNotificationBuilder.priority = 2
        summaryNotificationBuilder.onlyAlertOnce = true

        // NotificationPoster receives summaryId and chatSetId along with the finished summary
        // builder.
        val notificationPosterTask = NotificationPoster(
            context, chatType, chatId, title, chatSetId, summaryNotificationBuilder, summaryId
        )

        val scheduler = Schedulers.IO
        // Subscription and observation both run on the IO scheduler; the success callback does
        // nothing and errors are only printed.
        SingleHelper.fromTask(notificationPosterTask)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                { },
                { error -> error.printStackTrace() }
            )
    }
}
