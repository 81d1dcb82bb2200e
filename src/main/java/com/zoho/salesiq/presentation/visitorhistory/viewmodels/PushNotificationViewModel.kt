/*
 * Backs the screen that composes a push notification for one visitor. It loads and saves a draft
 * per uuid, sends the notification, and uploads one image attachment. Draft reads and writes run
 * in viewModelScope. Sends and uploads run in the application scope on Dispatchers.IO, so they
 * outlive this ViewModel. Upload state is shared through a string flag in SalesIQCache that gates
 * new uploads and is reset on cancel or error, while progress and the uploaded result go to the
 * ImageUploadProgressHandler. Each send's outcome is posted to pushSentStatus, and a successful
 * send clears the draft.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels

import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.Hashtable
import com.zoho.salesiq.util.SalesIQCache
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineJob
import unnamed.CoroutineLauncher
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.domain.visitorhistory.usecases.GetPushNotificationDraftUseCase
import unnamed.ImageUploadProgress
import com.zoho.salesiq.util.ImageUploadProgressHandler
import unnamed.PortalDataSource2
import com.zoho.salesiq.domain.visitorhistory.usecases.SendPushNotificationUseCase
import com.zoho.salesiq.domain.visitorhistory.usecases.UpdatePushNotificationDraftUseCase
import com.zoho.salesiq.domain.visitorhistory.usecases.UploadPushAttachmentUseCase

class PushNotificationViewModel(
    visitorHistoryRepository: PortalDataSource2,
    private val gson: Gson
) : ViewModel() {

    /**
     * Job of the most recently started upload, replaced on every upload that passes the
     * in-progress check, so cancelUpload can stop only that one.
     */
    private var uploadJob: CoroutineJob? = null

    /**
     * Application-wide scope, so sends and uploads launched here are not cancelled when this
     * ViewModel is cleared.
     */
    private val appScope = SalesIQApplication.applicationScope

    private val getPushDraft: GetPushNotificationDraftUseCase =
        GetPushNotificationDraftUseCase(visitorHistoryRepository)

    private val updatePushDraft: UpdatePushNotificationDraftUseCase =
        UpdatePushNotificationDraftUseCase(visitorHistoryRepository)

    /**
     * AppUtils.getCurrentPortal() is read once, when this ViewModel is constructed, and the same
     * portal is used for every upload and send.
     */
    private val uploadAttachment: UploadPushAttachmentUseCase =
        UploadPushAttachmentUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())

    private val sendPush: SendPushNotificationUseCase =
        SendPushNotificationUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())

    val pushDraftLiveData: MutableLiveData<PushNotificationDraft> = MutableLiveData()
    /**
     * Null until a send finishes, then true or false for the latest send, so observers can tell
     * "not attempted" from a failure.
     */
    val pushSentStatus: MutableLiveData<Boolean> = MutableLiveData(null)

    fun cancelUpload() {
        // If there is no job, or it is already cancelled or completed, the chain stops before the
        // flag is touched, so a finished upload keeps "IMAGE_UPLOADED".
        uploadJob?.takeIf { !it.isCancelled && !it.isCompleted }
            ?.cancel(null)
            ?.also {
                SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED"
            }
    }

    fun getPushNotificationDraft(uuid: String) {
        CoroutineLauncher.launch(viewModelScope) {
            // When the use case returns no flow, nothing is posted; otherwise each value the flow
            // emits is posted in turn.
            getPushDraft(uuid).getOrNull()?.collect {
                // A null draft is posted as an empty draft, so observers never receive null from
                // this method.
                pushDraftLiveData.postValue(it ?: PushNotificationDraft("", null))
            }
        }
    }

    fun sendPushNotification(
        visitorId: Long,
        uuid: String,
        title: String,
        message: String,
        targetLink: String?,
        imageUrl: String?
    ) {
        // The result is posted with postValue because this coroutine runs on an IO thread, not the
        // main thread.
        CoroutineLauncher.launch(appScope, Dispatchers.IO) {
            sendPush(visitorId, uuid, title, message, targetLink, imageUrl).also {
                it.getOrNull()?.let {
                    pushSentStatus.postValue(true)
                    // After a successful send, the stored draft for this uuid is cleared by saving
                    // an empty draft.
                    updatePushDraft(uuid, "")
                }
            }.also {
                it.errorOrNull()?.let {
                    pushSentStatus.postValue(false)
                }
            }
        }
    }

    fun updatePushNotificationDraft(uuid: String, draft: String) {
        CoroutineLauncher.launch(viewModelScope) {
            updatePushDraft(uuid, draft)
        }
    }

    fun uploadPushAttachment(uuid: String, filePath: String) {
        // Exceptions thrown while starting the upload are caught and dropped here, so the caller
        // receives no signal.
        runCatching {
            // Only one attachment upload may run at a time
            if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress == "IMAGE_UPLOAD_IN_PROGRESS") {
                return@runCatching
            }
            // The flag is set before the job is launched, so a second call made meanwhile returns
            // early at the check above.
            SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_IN_PROGRESS"
            val imageProgressHandler = ImageUploadProgressHandler.getImageUploadProgressHandler()
            val imageObject = File(filePath)
            // File.length() returns 0 for a missing file; the value is both the progress total and
            // the source of the "imageSize" entry.
            val imageSize = imageObject.length()
            uploadJob = CoroutineLauncher.launch(appScope, Dispatchers.IO) {
                val imageUploadProgress = ImageUploadProgress(
                    imageProgressHandler,
                    uuid,
                    imageSize
                )
                uploadAttachment(
                    purpose = "push_notification",
                    uuid = uuid,
                    filePath = filePath,
                    uploadProgressCallBack = imageUploadProgress
                ).also {
                    it.getOrNull()?.let { pushAttachment ->
                        val attachment = HttpDataWraper.getObject(gson.toJson(pushAttachment)) as Hashtable<Any, Any>
                        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOADED"
                        imageProgressHandler.returnResponse(attachment, uuid)
                        val pushAttachmentHashTable = Hashtable<Any, Any>()
                        pushAttachmentHashTable.put(
                            "imageSize",
                            AppUtils.formatFileSize(imageSize / 1024)
                        )
                        pushAttachmentHashTable.put(
                            "imageIsSent",
                            1
                        )
                        pushAttachmentHashTable.put(
                            "imagePath",
                            filePath
                        )
                        pushAttachmentHashTable.put(
                            "imageurl",
                            attachment["url"] as String?
                        )
                        imageProgressHandler.setResponse(pushAttachmentHashTable, uuid)
                    }
                }.also {
                    it.errorOrNull()?.let {
                        // Resetting to not started lets a later call pass the in-progress check
                        // and retry.
                        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED"
                    }
                }
            }
        }
    }
}
