package com.zoho.salesiq.notification.workers

import android.content.Context
import android.os.Build
import androidx.work.WorkerParameters
import com.zoho.salesiq.batterylogger.InstrumentedCoroutineWorker
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.domain.conversations.entities.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase
import javax.inject.Inject

class ChatNotificationCleanupWorker(
    context: Context,
    workerParams: WorkerParameters,
) : InstrumentedCoroutineWorker(context, workerParams) {

    // Set by the app component's members injection (ChatNotificationCleanupWorker_MembersInjector).
    @Inject
    lateinit var getConversation: GetSingleConversationUseCase

    @Inject
    lateinit var syncConversation: SyncSingleConversationUseCase

    private var runCount = 0

    override suspend fun runTask(): Result {
        return withContext(Dispatchers.IO) {
            // Retries the check up to five times, a second apart
            while (runCount < 5) {
                if (shouldCleanUp(inputData.getLong("visitor_id", 0))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // This clears only this chat's notifications (its push rows, by visitor id).
                        // Below Q, a match still ends the loop without cancelling anything.
                        NotificationUtil.clearPush(inputData.getLong("visitor_id", 0))
                    }
                    break
                }

                runCount += 1
                // Five checks mean at most four one-second waits.
                if (runCount < 5) {
                    kotlinx.coroutines.delay(1000)
                }
            }

            // Success is returned even when no cleanup happened, so WorkManager never retries this
            // work.
            Result.success()
        }
    }

    private suspend fun shouldCleanUp(timestamp: Long): Boolean {
        val portal = AppUtils.getCurrentPortal()
        val result = getConversation(portal, timestamp)
        if (!result.isSuccess) return false

        // If the block below never assigns, this empty default makes the check return false.
        var chatDetails: List<Conversation?>? = emptyList()
        // The use case hands a database flow that never completes: its first emission is the
        // conversation as stored now (null while no row exists).
        coroutineScope {
            chatDetails = result.getOrNull()?.take(1)?.toList() ?: mutableListOf()
        }

        if (chatDetails.isNullOrEmpty()) return false
        val chat = chatDetails!![0]
        // Only the first entry counts. A null entry gives false.
        return (chat?.statusCode == 2
                || chat?.transferDetails != null)
    }
}
