/*
 * Collects user feedback and uploads it in two stages. The feedback info JSON can come with
 * optional log text, diagnostics text and image paths. The first stage sends the feedback record,
 * and the server's response carries a "feedid". The second stage uploads each attachment tied to
 * that id. addFeedback stores a FeedbackEntity and its AttachmentEntity rows and returns the row
 * id, which sendFeedbackViaWorkManager or sendFeedbackViaServiceManager later reload to resume at
 * whichever stage is unfinished. sendFeedbackInstantlyWithoutRetry does both stages in one pass
 * without storing the feedback or its attachments, and a feedbackId of -1 on an entity means the
 * server has not yet accepted it.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsModule
import android.content.Context
import androidx.work.ListenableWorker
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * workerDispatcher is read only by clearFeedback; every other suspend path here switches to
 * Dispatchers.IO or runs in the caller's context.
 */
internal class FeedbackManagerImpl(
    val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsUserManager: AppticsUserManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : IZAFeedbackManager {
    companion object {
        const val FEEDBACK_ROW_ID = "feedbackRowId"

        /**
         * Starts at -1, the same value the send methods reject as "no stored row".
         */
        var FEEDBACK_ROW_ID_SERVICE = -1

    }

    /**
     * The context is set only while the core graph is uninitialized, so calls after setup leave
     * the existing context untouched.
     */
    override fun appticsCoreInitializer(context: Context) {
        if (!AppticsCoreGraph.isInitialized()) {
            AppticsModule.setContext(context)
        }
    }

    override suspend fun addFeedback(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>,
    ): Int = withContext(Dispatchers.IO) {
        // -1 is returned when no device row can be resolved (see buildFeedbackEntity) or when
        // safeDbCall yields null for the insert.
        val feedbackEntity = buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext -1
        val feedbackRowId = safeDbCall(appticsDB) { insertFeedback(feedbackEntity) }?.toInt() ?: return@withContext -1
        // Attachments are built after the insert so that file names and entities carry the real
        // row id; row 7 with logs gives a file named "<time>-logFilewithFeedId7". The attachment
        // insert result is ignored, so its failure still returns the row id.
        val attachmentEntities = buildAttachments(feedbackRowId, logs, diagnostics, attachments)
        safeDbCall(appticsDB) { insertAttachments(attachmentEntities) }
        feedbackRowId
    }

    override fun clearFeedback(feedbackRowId: Int) {
        // A fresh scope is created on each call and tied to no lifecycle, so the deletion runs
        // asynchronously and the caller cannot await it or see its outcome.
        val scope: CoroutineScope = CoroutineScope(workerDispatcher)
        scope.launch {
            safeDbCall(appticsDB) { clearFeedbackTables(feedbackRowId) }
        }
    }

    override suspend fun sendFeedbackInstantlyWithoutRetry(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        attachments: ArrayList<String>
    ): FeedbackSyncStatus {
        return withContext(Dispatchers.IO) {
            val feedbackEntity =
                buildFeedbackEntity(feedInfo, userId, orgId, guestMam) ?: return@withContext UnknownFailure()
            // Nothing is stored on this path, so -1 stands in as the row id and the generated file
            // names end in "FeedId-1".
            val attachmentEntities = buildAttachments(-1, logs, diagnostics, attachments)
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
            val feedbackResponse = sendFeedback(feedbackEntity)
            if (feedbackResponse.isSuccess) {
                // optLong returns 0 when "feedid" is absent from the response data.
                feedbackEntity.feedbackId = feedbackResponse.dataJson.optLong("feedid")
                // Attachments upload in build order, and the first failure stops the loop and
                // reports that attachment's path. Uploads that already succeeded stay on the
                // server.
                for (attachment in attachmentEntities) {
                    val attachmentResponse = sendAttachment(feedbackEntity, attachment)
                    if (!attachmentResponse.isSuccess) {
                        return@withContext AttachmentSyncFailure(attachment.fileUri)
                    }
                }
                return@withContext Success()
            } else {
                return@withContext FeedbackSyncFailure()
            }
        }
    }

    override suspend fun sendFeedbackViaWorkManager(feedbackRowId: Int): ListenableWorker.Result {
        // -1 is what addFeedback returns when storing failed.
        if (feedbackRowId == -1)
            return ListenableWorker.Result.failure()

        val feedbackEntity = safeDbCall(appticsDB) { getFeedbackEntityViaWorkManager(it, feedbackRowId) }
            ?: return ListenableWorker.Result.failure()

        // Gives up after three failed sync attempts.
        if (feedbackEntity.syncFailedCounter >= 3) {
            safeDbCall(appticsDB) { deleteFeedbackViaWorkManager(it, feedbackEntity) }
            DebugLogger.debug("Feedback sync threshold limit was exceeded. FeedbackEntity and attachments were deleted.")
            DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
            return ListenableWorker.Result.failure()
        }

        DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")

        // Once the feedback has a server id, later runs skip straight to the attachments, so a
        // retry never posts the same feedback twice from this path.
        if (feedbackEntity.feedbackId == -1L) {
            val feedbackResponse = sendFeedback(feedbackEntity)
            // A success response without a feedid counts as a failure, because optLong then gives
            // 0.
            val feedbackId = if (feedbackResponse.isSuccess) feedbackResponse.dataJson.optLong("feedid") else 0L
            if (feedbackId == 0L) {
                // Only failures of the feedback stage raise this counter; attachment failures do
                // not. After three recorded failures the check above deletes the record on the
                // next run.
                feedbackEntity.syncFailedCounter += 1
                safeDbCall(appticsDB) { updateFeedbackViaWorkManagerRetry(it, feedbackEntity) }
                return ListenableWorker.Result.retry()
            } else {
                feedbackEntity.feedbackId = feedbackId
                safeDbCall(appticsDB) { updateFeedbackViaWorkManager(it, feedbackEntity) }
            }
        }

        return syncAttachments(feedbackEntity)
    }

    override suspend fun sendFeedbackViaServiceManager(feedbackRowId: Int): FeedbackServiceStatus {
        if (feedbackRowId == -1)
            return FeedbackServiceStatus.FAILURE

        val feedbackEntity = safeDbCall(appticsDB) { getFeedbackEntityViaServiceManager(it, feedbackRowId) }
            ?: return FeedbackServiceStatus.FAILURE

        // Unlike the WorkManager path, this path keeps no failure counter and never deletes the
        // feedback after repeated failures.
        if (feedbackEntity.feedbackId != -1L)
            return syncAttachmentsViaService(feedbackEntity)

        val feedbackResponse = sendFeedback(feedbackEntity)
        val feedbackId = if (feedbackResponse.isSuccess) feedbackResponse.dataJson.optLong("feedid") else 0L
        // An unknown host and any response lacking a feedid both end in RETRY.
        if (feedbackResponse.statusCode.name == "UNKNOWN_HOST") {
            return FeedbackServiceStatus.RETRY
        }
        if (feedbackId == 0L) {
            return FeedbackServiceStatus.RETRY
        } else {
            feedbackEntity.feedbackId = feedbackId
            safeDbCall(appticsDB) { updateFeedbackViaServiceManager(it, feedbackEntity) }
        }

        return syncAttachmentsViaService(feedbackEntity)
    }

    /**
     * Rows that deleteFailedAttachments removes are pruned first. The remaining attachments are
     * then uploaded: each success deletes its row, and each failure raises its counter. The result
     * is success only when a final query finds no attachments left.
     */
    private suspend fun syncAttachments(feedbackEntity: FeedbackEntity): ListenableWorker.Result {
        safeDbCall(appticsDB) { deleteFailedAttachments(it, feedbackEntity) }

        val attachments = safeDbCall(appticsDB) { getFeedbackAttachments(feedbackEntity) }

        // The comparison with true keeps a null query result from counting as empty; that case
        // falls through to the upload loop, which then does nothing.
        if (attachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { deleteSyncedFeedback(it, feedbackEntity) }
            return ListenableWorker.Result.success()
        }

        attachments?.forEach { attachment ->
            val response = sendAttachment(feedbackEntity, attachment)
            if (response.isSuccess) {
                safeDbCall(appticsDB) { deleteAttachmentEntity(it, attachment) }
            } else {
                attachment.syncFailedCounter += 1
                safeDbCall(appticsDB) { updateAttachmentAfterFailure(it, attachment) }
            }
        }

        val postAttachments = safeDbCall(appticsDB) { getFeedbackAttachmentsPostSync(feedbackEntity) }

        if (postAttachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { deleteSyncedFeedbackEntity(it, feedbackEntity) }
            return ListenableWorker.Result.success()
        }

        // Retry is also returned when the post-sync query yields null.
        return ListenableWorker.Result.retry()
    }

    /**
     * This mirrors syncAttachments, except that attachments that failed before are not pruned and
     * every one is tried again.
     */
    private suspend fun syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {
        val attachments = safeDbCall(appticsDB) { getFeedbackAttachmentsViaService(feedbackEntity) }

        if (attachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { logAndDeleteFeedback(feedbackEntity) }
            return FeedbackServiceStatus.SUCCESS
        }

        attachments?.forEach { attachment ->
            val response = sendAttachment(feedbackEntity, attachment)
            if (response.isSuccess) {
                safeDbCall(appticsDB) { deleteAttachment(attachment) }
            } else {
                attachment.syncFailedCounter += 1
                safeDbCall(appticsDB) { updateAttachment(attachment) }
            }
        }

        val postAttachments = safeDbCall(appticsDB) { getFeedbackAttachmentsPostSyncViaService(feedbackEntity) }

        if (postAttachments?.isEmpty() == true) {
            safeDbCall(appticsDB) { deleteFeedbackAndLog(feedbackEntity) }
            return FeedbackServiceStatus.SUCCESS
        }

        return FeedbackServiceStatus.RETRY
    }

    override suspend fun getPendingFeedbacks(): JSONArray? {
        return withContext(Dispatchers.IO) {
            safeDbCall(appticsDB) { getPendingFeedbacks() }
        }
    }

    /**
     * The text is gzip-compressed into the app's cache directory and encoded as UTF-8 by
     * toByteArray's default. On IOException the method returns null, and buildAttachments then
     * silently leaves that attachment out.
     */
    private fun writeToFile(stringBuilder: StringBuilder, fileName: String): File? {
        val outputFile = File(context.cacheDir, fileName)
        try {
            GZIPOutputStream(FileOutputStream(outputFile)).use { outputStream ->
                outputStream.write(stringBuilder.toString().toByteArray())
            }
        } catch (e: IOException) {
            DebugLogger.error("FeedbackManager", e)
            return null
        }
        return outputFile
    }

    private suspend fun buildFeedbackEntity(
        feedInfo: String,
        userId: String?,
        orgId: String?,
        guestMam: String?,
    ): FeedbackEntity? {
        // Either anonymous mode or fully disabled tracking suppresses the user lookup, which
        // leaves userRowId at -1.
        val isUserTrackingDisabled = (appticsDeviceTrackingState.isAnonymousEnabled || appticsDeviceTrackingState.isCompleteTrackingDisabled)
        val userIdAndInfo = if (userId != null && !isUserTrackingDisabled) {
            Pair(userId, appticsUserManager.getUserWithId(userId, orgId))
        } else Pair(userId, null)
        // The cached device row id is used first, and -1 means none is cached, so device info is
        // queried next. If no device is found, null makes every caller fail.
        val deviceRowId = appticsDeviceManager.currentDeviceRowId.takeIf { it != -1 }
            ?: appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null

        // For example, userId "u1" with tracking disabled gives userRowId -1, so guestMam becomes
        // "u1" and the guestMam argument is ignored.
        return FeedbackEntity(
            deviceRowId = deviceRowId,
            userRowId = userIdAndInfo.second?.rowId ?: -1
        ).apply {
            this.feedInfoJson = feedInfo
            // Without a known user row the user id is sent as the guest identity.
            if (this.userRowId == -1 && userIdAndInfo.first != null) this.guestMam = userIdAndInfo.first ?: ""
            else this.guestMam = guestMam ?: ""
        }
    }

    /**
     * Entities are added in the order log, diagnostics, then images; when a file write fails, its
     * entity is skipped instead of failing the whole call.
     */
    private suspend fun buildAttachments(
        feedbackRowId: Int,
        logs: StringBuilder?,
        diagnostics: StringBuilder?,
        images: ArrayList<String>,
    ): List<AttachmentEntity> {
        val attachments = mutableListOf<AttachmentEntity>()

        // Logs file
        logs?.let {
            // currentTime in the name keeps repeated feedback for the same row id from reusing one
            // cache file.
            val logFile = writeToFile(it, "${currentTime}-logFilewithFeedId$feedbackRowId")
            logFile?.let { logAttachment ->
                val logAttachmentEntity = AttachmentEntity(feedbackRowId).apply {
                    isLogFile = true
                    fileUri = logAttachment.absolutePath
                }
                attachments.add(logAttachmentEntity)
            }
        }

        // Diagnostics file
        diagnostics?.let {
            val diagnosticsFile = writeToFile(
                it,
                "${currentTime}-diagnosticsFilewithFeedId$feedbackRowId"
            )
            diagnosticsFile?.let { diagnosticsAttachment ->
                val diagnosticAttachmentEntity = AttachmentEntity(feedbackRowId).apply {
                    isDiagnosticsFile = true
                    fileUri = diagnosticsAttachment.absolutePath
                }
                attachments.add(diagnosticAttachmentEntity)
            }
        }

        // Image files
        images.forEach { imageFile ->
            val imageAttachmentEntity = AttachmentEntity(feedbackRowId).apply {
                isImageFile = true
                fileUri = imageFile
            }
            attachments.add(imageAttachmentEntity)
        }

        return attachments
    }


    /**
     * makeNetworkRequestWithAuth resolves the token and the device and user info for the entity's
     * row ids, then passes them to the lambda that performs the upload.
     */
    private suspend fun sendFeedback(feedbackEntity: FeedbackEntity): AppticsResponse {
        return appticsAuthProtocol.makeNetworkRequestWithAuth(
            feedbackEntity.deviceRowId,
            feedbackEntity.userRowId
        ) { network, token, deviceInfo, userInfo ->
            network.sendFeedback(feedbackEntity, this, token, deviceInfo, userInfo)
        }
    }

    /**
     * Images are read from disk as a File and sent through sendAttachment. Log and diagnostics
     * entries go through sendAttachmentEntity, which receives the whole entity.
     */
    internal suspend fun sendAttachment(feedbackEntity: FeedbackEntity, attachment: AttachmentEntity): AppticsResponse {
        return if (attachment.isImageFile) {
            appticsAuthProtocol.makeNetworkRequestWithAuth(
                feedbackEntity.deviceRowId,
                feedbackEntity.userRowId
            ) { network, token, deviceInfo, userInfo ->
                network.sendAttachment(File(URI(attachment.fileUri)), feedbackEntity, token, deviceInfo, userInfo)
            }
        } else {
            appticsAuthProtocol.makeNetworkRequestWithAuth(
                feedbackEntity.deviceRowId,
                feedbackEntity.userRowId
            ) { network, token, deviceInfo, userInfo ->
                network.sendAttachmentEntity(attachment, feedbackEntity, token, deviceInfo, userInfo)
            }
        }
    }
}
