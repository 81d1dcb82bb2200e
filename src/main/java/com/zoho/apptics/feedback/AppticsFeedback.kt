package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Patterns
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.feedback.FeedbackSyncFailure
import com.zoho.apptics.core.feedback.FeedbackSyncStatus
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.quartz.core.model.RecordingResult
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Settings on this object live only for the process, except the anonymous-alert and shake flags,
 * which persist in feedbackPref.
 */
@Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
object AppticsFeedback {

    /**
     * The same name is used for both the cache file and the fileName extra passed to the bug
     * reporter.
     */
    private const val SCREENSHOT_FILE_NAME = "FeedbackReportBug.png"

    /**
     * Maximum length of a default feedback message.
     */
    private const val messageLimit = 2000

    /**
     * Every context, preference, manager and device-info access reads through this module, so
     * replacing it redirects all of them.
     */
    var feedbackModule: IZAFeedbackModule = AppticsFeedbackModuleImpl

    /**
     * This variable is used to hold the Row ID of the feedback in the database.
     */
    internal var feedbackRowId = -1

    /**
     * Work data key under which the feedback row ID is passed to the worker.
     */
    internal val FEEDBACK_ROW_ID = "feedbackRowId"

    /**
     * Callback invoked with a `Boolean` flag when an external app is opened.
     */
    @JvmStatic
    var onExternalAppOpened: ((Boolean) -> Unit)? = null

    /**
     * Callback invoked when a feedback is sent.
     */
    @JvmStatic
    var onFeedbackSent: ((String, Type) -> Unit)? = null

    /**
     * Drawable resource used as the feedback notification icon.
     */
    internal var feedbackIcon = R.drawable.feedback_notification_icon

    /**
     * This variable is used to set whether anonymous option is needed or not.
     *
     * Note: The default value is `true`.
     */
    @JvmStatic
    var isAnonymousOptionNeeded = true

    /**
     * This variable is used to set whether "choose account" is enabled or not.
     *
     * The default value is `true`.
     */
    @JvmStatic
    var isChooseAccountEnabled = true

    /**
     * This variable is a callback that is invoked when a user performs a shake detection.
     */
    @JvmStatic
    var onShakeCallback: ((Activity) -> Unit)? = null

    /**
     * Callback for the "don't show again" option of the shake dialog.
     */
    @JvmStatic
    var shakeDialogDontShowAgainCallback: (() -> Unit)? = null

    /**
     * Whether only valid email addresses are allowed.
     *
     * Note: The default value is `false`.
     */
    @JvmStatic
    var allowOnlyValidEmailAddresses = false

    /**
     * This variable is used to override the secure window flag (FLAG_SECURE) when reporting a bug.
     *
     * Default: `false`
     */
    @JvmStatic
    var overrideSecureWindowFlagForReportBug = false

    /**
     * This variable sets a threshold for detecting a shake.
     *
     * Default: `1.5f`
     */
    internal var shakeThreshold = 1.5f

    /**
     * This variable sets a count for detecting a shake.
     *
     * Default: `3`
     */
    internal var shakeCount = 3

    /**
     * Whether the shake dialog is currently visible.
     */
    internal var isShakeDialogVisible = false

    /**
     * Used to indicate whether shake to report bug is available.
     */
    internal var isPresentShakeToFeedback = true

    /**
     * Stored "anonymous alert by default" preference; defaults to `false`.
     */
    internal val isAnonymousAlertByDefault: Boolean
        get() = feedbackPref.getBoolean("anonymousAlertByDefault", false)


    /**
     * Checks Anonymous user alert enable status.
     *
     * @see enableAnonymousUserAlert
     * @see disableAnonymousUserAlert
     *
     * @return `true`, if anonymous alert dialog is not set to disabled, otherwise `false`.
     */
    fun isAnonymousUserAlertEnabled(): Boolean {
        return isAnonymousAlertEnabled
    }

    /**
     * Stored anonymous user alert preference; defaults to `true`.
     */
    internal val isAnonymousAlertEnabled: Boolean
        get() = feedbackPref.getBoolean("anonymousAlertPopup", true)

    /**
     * Checks whether the ShakeToFeedback feature is enabled or disabled using shared preference value.
     *
     * @see enableShakeForFeedback
     * @see disableShakeForFeedback
     *
     * @return `true`, if ShakeToFeedback is available and enabled, otherwise `false`.
     */
    fun isShakeForFeedbackEnabled(): Boolean {
        // Once turnOffShakeToFeedback has run, this reports false whatever the stored preference
        // says.
        if (isPresentShakeToFeedback) {
            return isShakeForFeedbackEnabled
        }
        return false
    }

    /**
     * Checks whether the ShakeToFeedback feature is enabled or disabled in the shared preference.
     *
     * @return `true`, if ShakeToFeedback feature is enabled, `false` if disabled.
     */
    internal val isShakeForFeedbackEnabled: Boolean
        get() = feedbackPref.getBoolean("dontShowShakePopUp", true)

    /**
     * This will be executed when the user performs a shake detection.
     *
     * By default, it will return null.
     * Users have the flexibility to return any file as output.
     */
    var shakeDetectionCallBack: () -> File? = { null }

    /**
     * It is used to retrieve the list of pending feedback in JSONArray form.
     *
     * @return JSONArray.
     */
    fun getPendingFeedbacks(): JSONArray? {
        // runBlocking blocks the calling thread until the pending feedbacks have been read.
        return runBlocking {
            val feedbackManager = feedbackManager()
            feedbackManager.getPendingFeedbacks()
        }
    }

    /**
     * Disable ShakeToFeedback feature.
     *
     * @see enableShakeForFeedback
     * @see isShakeForFeedbackEnabled
     *
     */
    fun disableShakeForFeedback() {
        // The preference and the sensor listener are changed together, so the stored flag matches
        // whether shakes are detected.
        if (isPresentShakeToFeedback) {
            setShakeForFeedbackEnabled(false)
            AppticsFeedbackGraph.shakeFeedbackManager.unregisterListener()
        }
    }

    /**
     * Disable anonymous user alert dialog.
     *
     * @see enableAnonymousUserAlert
     * @see isAnonymousAlertEnabled
     *
     */
    fun disableAnonymousUserAlert() {
        setAnonymousAlertEnabled(false)
    }

    /**
     * Disable the anonymous alert by default.
     *
     * @see enableAnonymousAlertByDefault
     *
     */
    fun disableAnonymousAlertByDefault() {
        setAnonymousAlertByDefault(false)
    }

    /**
     * Enable anonymous user alert dialog.
     *
     * @see disableAnonymousUserAlert
     * @see isAnonymousAlertEnabled
     *
     */
    fun enableAnonymousUserAlert() {
        setAnonymousAlertEnabled(true)
    }

    /**
     * Enable the anonymous alert by default.
     *
     * @see disableAnonymousAlertByDefault
     * @see isAnonymousAlertByDefault
     *
     */
    fun enableAnonymousAlertByDefault() {
        setAnonymousAlertByDefault(true)
    }

    /**
     * Enable ShakeToFeedback feature.
     *
     * @see disableShakeForFeedback
     * @see isShakeForFeedbackEnabled
     *
     */
    fun enableShakeForFeedback() {
        if (isPresentShakeToFeedback) {
            setShakeForFeedbackEnabled(true)
            AppticsFeedbackGraph.shakeFeedbackManager.registerListener()
        }
    }

    /**
     * This is used to update the feedback notification icon.
     *
     * @param icon This Res ID indicates feedback notification drawable icon.
     */
    fun setFeedbackNotificationIcon(icon: Int) {
        feedbackIcon = icon
    }

    /**
     * Used for setting the parameters for detecting a shake.
     * You can customize this by specifying a threshold for the shake and the number of shakes required.
     *
     * Note: The default values are set to 1.5f for the shake threshold and 3 for the shake count.
     */
    @JvmStatic
    @JvmOverloads
    fun setShakeDetectionParams(
        shakeThreshold: Float = 1.5f,
        shakeCount: Int = 3,
    ) {
        // Values are stored without range checks, so a zero or negative value is taken as given.
        this.shakeCount = shakeCount
        this.shakeThreshold = shakeThreshold
    }

    /**
     * Sets the listener invoked when a feedback is sent.
     */
    @JvmStatic
    fun setOnFeedbackSentListener(callback: (String, Type) -> Unit) {
        onFeedbackSent = callback
    }

    /**
     * Removes the listener invoked when a feedback is sent.
     */
    @JvmStatic
    fun removeOnFeedbackSentListener() {
        onFeedbackSent = null
    }

    internal fun setShakeForFeedbackEnabled(value: Boolean) {
        feedbackPref.edit().putBoolean("dontShowShakePopUp", value).apply()
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // map first, so this read-back logs the new value.
        DebugLogger.debug("AppticsFeedback - Updated isShakeForFeedbackEnabled: $isShakeForFeedbackEnabled")
    }


    /**
     * Add logs and diagnostics needed status along with other mandatory info and add them to the database to further send to the server.
     */
    internal fun formatAndEnqueue(
        feedbackMessage: String,
        userId: String? = null,
        orgId: String? = null,
        guestMam: String? = null,
        orientation: String,
        screenName: String,
        type: String,
        source: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        attachmentsUri: ArrayList<String> = arrayListOf(),
        recordingLink: String? = null,
        feedbackResult: ((Boolean) -> Unit)? = null,
    ) {
        var sysLogsBuilder: StringBuilder? = null
        var diagnosticsBuilder: StringBuilder? = null
        val isIncludeDiagnostics = includeDiagnostics
        val isIncludeLogs = includeLogs
        if (isIncludeDiagnostics) {
            DebugLogger.debug("AppticsFeedback - Include Diagnostics was enabled.")
            diagnosticsBuilder = StringBuilder()
            // Each diagnostics entry becomes one line, and header entries get a "------" suffix.
            // For example, a header "Device" becomes "Device------\n".
            AppticsLogs.getDiagnosticsList().forEach { data ->
                diagnosticsBuilder.append(data.log)
                if (data.isHeader) {
                    diagnosticsBuilder.append("------")
                }
                diagnosticsBuilder.append("\n")
            }
        }
        if (isIncludeLogs) {
            DebugLogger.debug("AppticsFeedback - Include Logs was enabled.")
            sysLogsBuilder = StringBuilder()
            AppticsLogs.getLogsList().forEach {
                sysLogsBuilder.append(it.log).append("\n")
            }
        }
        // Counts the attached text blobs, from 0 to 2. For example, logs and diagnostics together
        // give 2, and logs alone give 1.
        val logFileCount = (if (sysLogsBuilder != null) 1 else 0) + (if (diagnosticsBuilder != null) 1 else 0)
        val attachmentsCount = attachmentsUri.size
        val feedInfo = JSONObject()
        feedInfo.put("report", feedbackMessage)
        feedInfo.put("networkstatus", feedbackModule.deviceMetaInfo.networkStatus)
        feedInfo.put("networkbandwidth", 0)
        feedInfo.put("orientation", orientation)
        feedInfo.put("battery", feedbackModule.deviceMetaInfo.batteryLevel)
        feedInfo.put("edge", feedbackModule.deviceMetaInfo.edgeStatus)
        feedInfo.put("ram", feedbackModule.deviceMetaInfo.totalRam)
        feedInfo.put("screenname", screenName)
        feedInfo.put("sessionstarttime", feedbackModule.deviceMetaInfo.sessionStartTime)
        feedInfo.put("attachmentcount", attachmentsCount)
        feedInfo.put("logfilecount", logFileCount)
        feedInfo.put("tag", "")
        feedInfo.put("type", type)
        feedInfo.put("source", source)
        feedInfo.put("happendat", currentTime)
        if (recordingLink != null) {
            feedInfo.put("quartzid", recordingLink)
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The row ID is also written to this shared field, so a later call on another coroutine
            // replaces it. The value passed to addWork and clearFeedback is kept per call in a
            // local.
            val rowId = feedbackManager().addFeedback(feedInfo.toString(), userId, orgId, guestMam, sysLogsBuilder, diagnosticsBuilder, attachmentsUri)
            feedbackRowId = rowId
            DebugLogger.debug("AppticsFeedback - Feedback Row ID: $rowId")
            // When the worker is enqueued, success is reported at once, before anything reaches
            // the server. The stored row is left for the worker to send and remove.
            if (addWork(rowId)) {
                feedbackResult?.invoke(true)
                return@launch
            }
            // WorkManager was unavailable, so the feedback is sent right away.
            when (val feedbackSyncStatus = feedbackManager().sendFeedbackInstantlyWithoutRetry(feedInfo.toString(), userId, orgId, guestMam, sysLogsBuilder, diagnosticsBuilder, attachmentsUri)) {
                is FeedbackSyncFailure -> {
                    // On failure the stored row is not cleared, so the feedback stays in the
                    // database.
                    DebugLogger.debug("AppticsFeedback - Failed to send feedback instantly.")
                    DebugLogger.error("AppticsFeedback - $feedbackSyncStatus")
                    feedbackResult?.invoke(false)
                }

                else -> {
                    // The row is removed only after an instant send that did not return
                    // FeedbackSyncFailure. This keeps a sent feedback from being sent again later.
                    DebugLogger.debug("AppticsFeedback - Feedback sent successfully.")
                    feedbackResult?.invoke(true)
                    feedbackManager().clearFeedback(rowId)
                }
            }
        }
    }

    /**
     * Used for retrieving the current activity information.
     */
    val activity: Activity?
        get() = feedbackModule.currentActivityInstance

    /**
     * Used to retrieve the current context from the provider.
     */
    val context: Context
        get() = feedbackModule.feedbackContext

    /**
     * Used to retrieve the object of shared preference from the provider.
     */
    internal val feedbackPref: SharedPreferences
        get() = feedbackModule.feedbackPreference

    /**
     * Used to retrieve the object of feedback manger.
     */
    fun feedbackManager(): IZAFeedbackManager {
        return feedbackModule.feedbackManagerInstance
    }

    /**
     * Used for set anonymous alert value.
     */
    internal fun setAnonymousAlertByDefault(value: Boolean) {
        feedbackPref.edit().putBoolean("anonymousAlertByDefault", value).apply()
        DebugLogger.debug("AppticsFeedback - Updated isAnonymousAlertByDefaultEnabled: $isAnonymousAlertByDefault")
    }

    /**
     * Used for set alter message dialog value.
     */
    internal fun setAnonymousAlertEnabled(value: Boolean) {
        feedbackPref.edit().putBoolean("anonymousAlertPopup", value).apply()
        DebugLogger.debug("AppticsFeedback - Updated isAnonymousAlertEnabled: $isAnonymousAlertEnabled")
    }

    /**
     * Schedules [SendFeedbackWorker] for the stored feedback row; returns `false` if it could not be enqueued.
     */
    private fun addWork(feedbackRowId: Int): Boolean {
        // Only Error and IllegalStateException are caught, and either one makes the caller fall
        // back to an instant send. WorkManager.getInstance throws IllegalStateException when
        // WorkManager is not initialised. Any other exception propagates into the calling
        // coroutine.
        try {
            // The worker finds the stored feedback by this row ID, under the FEEDBACK_ROW_ID key.
            val data = workDataOf(FEEDBACK_ROW_ID to feedbackRowId)
            // The work runs only with a connected network and a battery that is not low. Retries
            // back off exponentially from 30 minutes: 30, 60, 120 minutes and so on.
            val feedbackWorkRequest = OneTimeWorkRequestBuilder<SendFeedbackWorker>()
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30, TimeUnit.MINUTES
                )
                .build()
            WorkManager.getInstance(context).enqueue(feedbackWorkRequest)
            DebugLogger.debug("AppticsFeedback - Enqueue the WorkManager.")
            return true
        } catch (e: Error) {
            DebugLogger.debug("AppticsFeedback - Failed to enqueue the WorkManager.")
            DebugLogger.error("AppticsFeedback:\n${e.stackTraceToString()}")
        } catch (e: IllegalStateException) {
            DebugLogger.debug("AppticsFeedback - Failed to enqueue the WorkManager.")
            DebugLogger.error("AppticsFeedback:\n${e.stackTraceToString()}")
        }
        return false
    }

    /**
     * Used to open the feedback screen with the default message entered.
     *
     * If the message is longer than the allowed limit, the feedback screen is opened without it.
     */
    fun openFeedbackWithDefaultMessage(
        activity: Activity,
        defaultFeedbackMessage: String,
    ) {
        // The limit is inclusive: a 2000-character message is prefilled, while a 2001-character
        // one is dropped and the screen opens empty.
        if (defaultFeedbackMessage.length <= messageLimit) {
            openFeedback(activity, "0", defaultFeedbackMessage)
            return
        }
        DebugLogger.debug("AppticsFeedback - Default message limit is 2000. Provide a valid message.")
        openFeedback(activity, "0")
    }

    /**
     * Used to send the user's feedback instantly without any retries.
     *
     * type denotes Feedback (or) Bugs.
     *
     * @param includeLogs       if `true` includes Sys logs with feedback.
     * @param includeDiagnostics to include meta status data with Feedback.
     * @param guestMailId       optional email Id.
     * @param forceToAnonymous to force anonymous in ZA apps.
     * @param attachmentsUri    attach the URI's Of one or more files.
     * @return the sync status from the feedback manager, or [FeedbackSyncFailure] for an invalid guest email.
     */
    suspend fun sendFeedbackInstantlyWithoutRetries(
        type: Type,
        feedbackMessage: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        guestMailId: String? = null,
        forceToAnonymous: Boolean = false,
        attachmentsUri: ArrayList<Uri>? = null,
    ): FeedbackSyncStatus {
        // A null guest email is allowed. A non-null email must match the platform email pattern,
        // or nothing is sent and a failure is returned.
        if (guestMailId != null && !Patterns.EMAIL_ADDRESS.matcher(guestMailId).matches()) {
            DebugLogger.debug("AppticsFeedback - Invalid email patterns.")
            return FeedbackSyncFailure()
        }
        val attachmentsUriAsStrings = ArrayList<String>()
        attachmentsUri?.forEach {
            attachmentsUriAsStrings.add(it.toString())
        }
        val screenName = activity?.javaClass?.canonicalName ?: ""
        // Rules for the user ID, in order. A guest email, forced anonymous mode, or no current
        // user each give no user ID. Otherwise the user ID and org ID are attached only under one
        // of the three tracking states that include PII.
        val userIdOrgIdPair: Pair<String, String>? = withContext(Dispatchers.IO) {
            if (guestMailId != null) {
                return@withContext null
            }
            if (forceToAnonymous) {
                DebugLogger.debug("AppticsFeedback - Forced anonymous mode was enabled, causing the user ID to become null.")
                return@withContext null
            }
            val currentUserWithOrgId = AppticsUser.getCurrentUserWithOrgId() ?: return@withContext null
            when (AppticsSettings.getTrackingStatus()) {
                AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII,
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
                AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> currentUserWithOrgId

                else -> {
                    DebugLogger.debug("AppticsFeedback - Tracking state is Anonymous.")
                    null
                }
            }
        }
        var sysLogsBuilder: StringBuilder? = null
        var diagnosticsBuilder: StringBuilder? = null
        if (includeDiagnostics) {
            diagnosticsBuilder = StringBuilder()
            AppticsLogs.getDiagnosticsList().forEach { data ->
                diagnosticsBuilder.append(data.log)
                if (data.isHeader) {
                    diagnosticsBuilder.append("------")
                }
                diagnosticsBuilder.append("\n")
            }
        }
        if (includeLogs) {
            sysLogsBuilder = StringBuilder()
            AppticsLogs.getLogsList().forEach {
                sysLogsBuilder.append(it.log).append("\n")
            }
        }
        val logFileCount = (if (sysLogsBuilder != null) 1 else 0) + (if (diagnosticsBuilder != null) 1 else 0)
        // The type is sent as a string: "1" for FEEDBACK and "0" for BUG.
        val typeAsString = when (type) {
            Type.FEEDBACK -> "1"
            Type.BUG -> "0"
        }
        val feedInfo = JSONObject()
        feedInfo.put("report", feedbackMessage)
        feedInfo.put("networkstatus", feedbackModule.deviceMetaInfo.networkStatus)
        feedInfo.put("networkbandwidth", 0)
        // Here the orientation value is put in unchanged. sendFeedback converts it with
        // toString(), so that path stores it as a string.
        feedInfo.put("orientation", feedbackModule.deviceMetaInfo.orientation.value)
        feedInfo.put("battery", feedbackModule.deviceMetaInfo.batteryLevel)
        feedInfo.put("edge", feedbackModule.deviceMetaInfo.edgeStatus)
        feedInfo.put("ram", feedbackModule.deviceMetaInfo.totalRam)
        feedInfo.put("screenname", screenName)
        feedInfo.put("sessionstarttime", feedbackModule.deviceMetaInfo.sessionStartTime)
        feedInfo.put("attachmentcount", attachmentsUriAsStrings.size)
        feedInfo.put("logfilecount", logFileCount)
        feedInfo.put("tag", "")
        feedInfo.put("type", typeAsString)
        // "2" is the source value this API always sends, the same value sendFeedback uses.
        feedInfo.put("source", "2")
        feedInfo.put("happendat", currentTime)
        return feedbackManager().sendFeedbackInstantlyWithoutRetry(
            feedInfo.toString(),
            userIdOrgIdPair?.first,
            userIdOrgIdPair?.second,
            guestMailId,
            sysLogsBuilder,
            diagnosticsBuilder,
            attachmentsUriAsStrings
        )
    }

    /**
     * Use this method to turn off the shake to feedback in UI.
     */
    fun turnOffShakeToFeedback() {
        // Only an in-memory flag is changed; it is not persisted. Afterwards
        // enableShakeForFeedback and disableShakeForFeedback do nothing, and a new process starts
        // with the flag set to true again.
        isPresentShakeToFeedback = false
    }

    /**
     * Used for sending feedback without user blockers.
     *
     * @param type denotes Feedback (or) Bugs.
     * @param feedbackMessage holds the feedback string.
     * @param includeLogs     if `true` includes Sys logs with feedback.
     * @param includeDiagnostics   to include meta status data with Feedback.
     * @param guestMailId     optional email Id.
     * @param forceToAnonymous to force anonymous in ZA apps.
     * @param attachmentsUri  attach the URI's Of one or more files.
     */
    @JvmOverloads
    fun sendFeedback(
        type: Type,
        feedbackMessage: String,
        includeLogs: Boolean,
        includeDiagnostics: Boolean,
        guestMailId: String? = null,
        forceToAnonymous: Boolean = false,
        attachmentsUri: ArrayList<Uri>? = null,
    ) {
        // An invalid guest email is dropped with only a log line. The caller gets no result and no
        // callback.
        if (guestMailId != null && !Patterns.EMAIL_ADDRESS.matcher(guestMailId).matches()) {
            DebugLogger.debug("AppticsFeedback - Invalid email patterns.")
            return
        }
        // Returns at once. The user lookup runs on IO, and formatAndEnqueue then starts its own IO
        // coroutine to store and send.
        CoroutineScope(Dispatchers.Main).launch {
            val attachmentsUriAsStrings = ArrayList<String>()
            attachmentsUri?.forEach {
                attachmentsUriAsStrings.add(it.toString())
            }
            val screenName = activity?.javaClass?.canonicalName ?: ""
            val userIdOrgIdPair: Pair<String, String>? = withContext(Dispatchers.IO) {
                if (guestMailId != null) {
                    return@withContext null
                }
                if (forceToAnonymous) {
                    DebugLogger.debug("AppticsFeedback - Forced anonymous mode was enabled, causing the user ID to become null.")
                    return@withContext null
                }
                val currentUserWithOrgId = AppticsUser.getCurrentUserWithOrgId() ?: return@withContext null
                when (AppticsSettings.getTrackingStatus()) {
                    AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII,
                    AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
                    AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> currentUserWithOrgId

                    else -> {
                        DebugLogger.debug("AppticsFeedback - Tracking state is Anonymous.")
                        null
                    }
                }
            }
            val typeAsString = when (type) {
                Type.FEEDBACK -> "1"
                Type.BUG -> "0"
            }
            // No feedbackResult is passed, so the outcome of this call is never reported back.
            formatAndEnqueue(
                feedbackMessage = feedbackMessage,
                userId = userIdOrgIdPair?.first,
                orgId = userIdOrgIdPair?.second,
                guestMam = guestMailId,
                orientation = feedbackModule.deviceMetaInfo.orientation.value.toString(),
                screenName = screenName,
                type = typeAsString,
                source = "2",
                includeLogs = includeLogs,
                includeDiagnostics = includeDiagnostics,
                attachmentsUri = attachmentsUriAsStrings
            )
        }
    }

    /**
     * Used for opening/displaying the feedback screen.
     *
     * @param source the source of the feedback.
     * @param defaultFeedbackMessage: The default message feedback in the EditText.
     * @param recordingResult The data of the screen recording video (session).
     */
    @Deprecated("Use the new openFeedback API")
    fun openFeedback(
        activity: Activity,
        source: String = "0",
        defaultFeedbackMessage: String? = null,
        recordingResult: RecordingResult? = null,
    ) {
        val feedbackReports = Intent(activity, IZAFeedbackActivity::class.java)
        // Uses localClassName, while the send APIs use canonicalName for the screen name.
        val previousScreenName: String = feedbackModule.currentActivityInstance?.localClassName ?: ""
        val orientation = feedbackModule.deviceMetaInfo.orientation.value.toString()
        feedbackReports.putExtra("previousScreenName", previousScreenName)
        feedbackReports.putExtra("orientation", orientation)
        feedbackReports.putExtra("source", source)
        // This screen gets source and type as String extras, as openBugReporter passes them to
        // the annotation screen, which hands them on.
        feedbackReports.putExtra("type", "1")

        // Extras are added only when present, so the screen sees a missing key rather than null.
        defaultFeedbackMessage?.let {
            feedbackReports.putExtra("defaultFeedbackMessage", it)
        }
        recordingResult?.let {
            feedbackReports.putExtra("recordingResult", it)
        }
        activity.startActivity(feedbackReports)
        feedbackModule.currentActivityInstance
    }

    /**
     * Used to open the feedback screen.
     */
    fun openFeedback(activity: Activity) {
        openFeedback(activity, "0")
    }

    /**
     * This method is used to get the current screenshot when open the report bug.
     *
     * @param activity: Used to access different activity resources.
     *
     * Note: The screenshot is saved as a PNG image in the cache directory.<br/>
     *
     * `null` is returned if any exception occurred.
     */
    internal fun takeScreenshot(activity: Activity): File? {
        return try {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The bitmap is sized to the display metrics and drawn from the decor view. For
            // example, a 1080x2400 display needs about 1080*2400*4 = 10.4 MB at ARGB_8888.
            val bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            activity.window.decorView.rootView.draw(canvas)
            // The fixed file name in cacheDir means each screenshot overwrites the previous one.
            val screenshotFile = File(context.cacheDir, SCREENSHOT_FILE_NAME)
            FileOutputStream(screenshotFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
            screenshotFile
        } catch (e: Throwable) {
            DebugLogger.error("AppticsFeedback: \n${e.stackTraceToString()}")
            null
        }
    }

    /**
     * Used to open the bug reporter screen.
     *
     * @param imageUri Uri of the screenshot to annotate.
     * @param fileName Used to set the screenshot name to pick.
     *
     */
    internal fun openBugReporter(activity: Activity, imageUri: Uri, fileName: String) {
        val reportBug = Intent(activity, IZAImageAnnotationActivity::class.java)
        reportBug.data = imageUri
        reportBug.putExtra("attachmentPosition", -1)
        reportBug.putExtra("fileName", fileName)
        val previousScreenName: String = feedbackModule.currentActivityInstance?.localClassName ?: ""
        reportBug.putExtra("previousScreenName", previousScreenName)
        val orientation = feedbackModule.deviceMetaInfo.orientation.value.toString()
        reportBug.putExtra("orientation", orientation)
        reportBug.putExtra("source", "1") // 1 - ReportBug
        reportBug.putExtra("type", "0") // bugs

        activity.startActivity(reportBug)
        DebugLogger.debug("AppticsFeedback - Open Bug Reporter.")
    }

    /**
     * Used to open the bug reporter screen and take the screenshot.
     *
     * @param activity Used to access different activity resources.
     *
     * @see overrideSecureWindowFlagForReportBug
     */
    fun reportBug(activity: Activity) {
        val screenshotFile: File? = takeScreenshot(activity)
        // When the screenshot fails, the bug reporter is not opened and only a log line is
        // written.
        if (screenshotFile == null) {
            DebugLogger.debug("AppticsFeedback - Screenshot file not found.")
        } else {
            val screenshotFileUri = Uri.fromFile(screenshotFile)
            openBugReporter(activity, screenshotFileUri, SCREENSHOT_FILE_NAME)
        }
    }

    /**
     * Used to open the bug reporter screen with the provided Uri instead of creating a new one.
     *
     * @param activity Used to access different activity resources.
     * @param uriString Used to set the file Uri to pick.
     *
     */
    fun reportBugWithScreenshotUri(activity: Activity, uriString: String) {
        // Any Exception from parsing or from starting the activity is logged at debug level and
        // swallowed.
        try {
            val screenshotFileUri = Uri.parse(uriString)
            openBugReporter(activity, screenshotFileUri, SCREENSHOT_FILE_NAME)
        } catch (e: Exception) {
            DebugLogger.debug("AppticsFeedback: \n${e.stackTraceToString()}")
        }
    }

    /**
     * Hands the recording result to the open feedback screen, or opens the feedback screen with it.
     */
    internal fun restoreFeedbackState(activity: Activity, recordingResult: RecordingResult) {
        val currentActivityInstance = feedbackModule.currentActivityInstance
        // If the feedback screen is already in front, the recording goes to it, so no second
        // feedback screen is stacked.
        if (currentActivityInstance is IZAFeedbackActivity) {
            currentActivityInstance.onRecordingFinished(recordingResult)
        } else {
            openFeedback(activity, "0", recordingResult = recordingResult)
        }
    }

    /**
     * Maps to the type strings sent to the server: FEEDBACK is "1" and BUG is "0".
     */
    enum class Type {
        FEEDBACK,
        BUG
    }
}
