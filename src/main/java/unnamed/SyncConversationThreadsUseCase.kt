package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations

class SyncConversationThreadsUseCase(
    private val remoteDataSource: ConversationsRemoteDataSource,
    private val localDataSource: ConversationsLocalDataSource,
) {
    /**
     * Fetches the threads of the conversation [chatId] and stores them. A thread that comes with
     * its summary keeps it as Success; without one it waits for a tap in manual mode (ManualState)
     * and has no summary otherwise.
     */
    suspend fun syncConversationThreads(
        portal: Portal?,
        chatId: Long,
        summaryGenerateMode: PortalConfigurations.Mode
    ): SiqResult<Unit> {
        val result = remoteDataSource.getConversationThreads(portal!!.screenName, chatId)
        val threads = result.getOrNull() ?: return SiqResult.failure(result.errorOrNull()!!)
        localDataSource.insertConversationThreads(threads.map {
            val summary = if (!it.summary.isNullOrEmpty()) {
                Summary(it.summary, SummaryState.Success)
            } else if (summaryGenerateMode == PortalConfigurations.Mode.MANUAL) {
                Summary(null, SummaryState.ManualState)
            } else null
            ConversationThreadEntity(
                0, it.threadId, portal.soid, chatId, it.status, it.attender,
                summary?.let { s -> Gson().toJson(s) }, it.fromTime, it.toTime
            )
        })
        return SiqResult.success(Unit)
    }
}
