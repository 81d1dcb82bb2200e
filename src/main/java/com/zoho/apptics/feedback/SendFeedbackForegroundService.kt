/*
 * Runs a feedback upload as a foreground service and shows a progress notification from onCreate
 * until the send finishes. Each start command launches an IO coroutine that sends the row in
 * AppticsFeedback.feedbackRowId and stores the result in status. When the newest start finishes,
 * its coroutine detaches the notification and stops the service. onDestroy then reads status and
 * posts a success or retry notification under the same notificationId. The retry notification's
 * actions broadcast to FeedbackReceiver, which restarts this service or clears the row.
 */
package com.zoho.apptics.feedback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.zoho.apptics.core.feedback.IZAFeedbackManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFeedbackForegroundService : Service() {

    private val feedbackManager: IZAFeedbackManager by lazy { AppticsFeedback.feedbackManager() }

    private val channelId: String = "apptics_feedback_channel"
    /**
     * Holds the result of the most recently finished send and stays INTITAL until one finishes;
     * onDestroy reads it.
     */
    private var status: Status = Status.INTITAL
    /**
     * The progress, success and retry notifications all share this id, so each replaces the one
     * before.
     */
    private var notificationId: Int = 1
    /**
     * Written on the main thread in onStartCommand and read from the IO coroutines, hence
     * volatile.
     */
    @Volatile private var latestStartId: Int = 0
    /**
     * Distinct request codes keep the retry and delete PendingIntents separate.
     */
    private val RETRY_CODE = 503
    private val DELETE_CODE = 204

    override fun onCreate() {
        super.onCreate()
        // Promotes the service before any send starts. On O and later this also creates the
        // notification channel that retryNotification relies on.
        startForeground(notificationId, createNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        latestStartId = startId
        CoroutineScope(Dispatchers.IO).launch {
            status = sendFeedBack()

            // sendFeedBack only returns these three values, so every finished send asks to stop
            // the service; it stops only once the latest start has finished.
            if (status == Status.SUCCESS || status == Status.RETRY || status == Status.FAILURE) {
                // With starts 1 and 2 pending, send 1 finishing sees latestStartId 2 and keeps
                // foreground state. DETACH leaves the progress notification visible after the last
                // send so that onDestroy can replace it.
                if (startId == latestStartId)
                    ServiceCompat.stopForeground(this@SendFeedbackForegroundService, ServiceCompat.STOP_FOREGROUND_DETACH)
                stopSelf(startId)
            }
        }
        return START_STICKY // If service killed, it will be restart automatically
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A success resets the stored row id to -1, while RETRY and FAILURE both offer a retry. If
        // the service is destroyed before any send finishes, no notification is posted.
        when (status) {
            Status.SUCCESS -> {
                successNotification()
                AppticsFeedback.feedbackRowId = -1
            }
            Status.RETRY -> {
                retryNotification()
            }
            Status.FAILURE -> {
                retryNotification()
            }
            else -> status = Status.INTITAL

        }

    }

    /**
     * Maps the manager's result onto this package's Status by constant name, so any name other
     * than SUCCESS or RETRY becomes FAILURE.
     */
    private suspend fun sendFeedBack(): com.zoho.apptics.feedback.Status {
        val status = feedbackManager.sendFeedbackViaServiceManager(AppticsFeedback.feedbackRowId)
        return if (status.name == com.zoho.apptics.feedback.Status.SUCCESS.name) {
            Status.SUCCESS
        } else if (status.name == com.zoho.apptics.feedback.Status.RETRY.name) {
            Status.RETRY
        } else {
            Status.FAILURE
        }

    }

    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Get the NotificationManager service
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.apptics_feedback_navbar_title_feedback),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(this, channelId)
        } else {
            Notification.Builder(this)
        }

        val kotNotification =
            notificationBuilder.setContentTitle(getString(R.string.apptics_feedback_navbar_title_feedback))
                .setContentText(getString(R.string.apptics_feedback_progress))
                .setProgress(100, 1, true).setSmallIcon(AppticsFeedback.feedbackIcon)
                .setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true).setOngoing(true) // Ensure the notification can't be swiped away
                .build()

        return kotNotification
    }

    private fun successNotification() {
        var builder: Notification.Builder

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.apptics_feedback_navbar_title_feedback),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            builder = Notification.Builder(this, channelId)
        } else {
            builder = Notification.Builder(this)
        }

        // setProgress(0, 0, false) removes the bar left by the progress notification that this one
        // replaces.
        builder.setContentTitle(getString(R.string.apptics_feedback_navbar_title_feedback))
            .setContentText(getString(R.string.apptics_feedback_success)).setProgress(0, 0, false)
            .setSmallIcon(AppticsFeedback.feedbackIcon).setPriority(Notification.PRIORITY_HIGH)
            .setAutoCancel(true).setOngoing(false).build()
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        notificationManagerCompat.notify(notificationId, builder.build())
    }

    private fun retryNotification() {

        // Tapping the Retry action sends RETRY to FeedbackReceiver, which starts this service
        // again for the same row id.
        val retryReciever = Intent(this, FeedbackReceiver::class.java).apply {
            action = Status.RETRY.name
        }
        val retryPendingIntent = PendingIntent.getBroadcast(
            this, RETRY_CODE, retryReciever, PendingIntent.FLAG_MUTABLE
        )

        // Dismissing the notification sends DELETE, so the receiver clears the unsent feedback
        // row.
        val deleteRetryReciever = Intent(this, FeedbackReceiver::class.java).apply {
            action = Status.DELETE.name
        }
        val deletePendingIntent = PendingIntent.getBroadcast(
            this, DELETE_CODE, deleteRetryReciever, PendingIntent.FLAG_MUTABLE
        )

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(AppticsFeedback.feedbackIcon)
            setContentTitle(getString(R.string.apptics_feedback_failure))
            priority = NotificationCompat.PRIORITY_DEFAULT
            setDeleteIntent(deletePendingIntent)
            addAction(0, getString(R.string.apptics_feedback_retry), retryPendingIntent)

        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, builder.build())

    }

}
