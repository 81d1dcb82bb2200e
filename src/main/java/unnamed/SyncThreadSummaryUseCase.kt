package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState

class SyncThreadSummaryUseCase(
    private val remoteDataSource: ConversationsRemoteDataSource,
    private val localDataSource: ConversationsLocalDataSource,
) {
    /**
     * Asks the server for the summary of [threadId] and stores it on the thread [threadIndex].
     * A reply without the summary text leaves it SyncNotCompleted: the summary then comes with the
     * chat summary push (ChatSummaryProcessor).
     */
    suspend fun syncThreadSummary(threadIndex: Int, threadId: String, chatId: Long, portal: Portal?) {
        val result = remoteDataSource.getThreadSummary(portal!!.screenName, chatId, threadId)
        val data = result.getOrNull()
        val summary = if (result.isFailure) {
            Summary(null, if (result.errorOrNull()?.type == SiqError.Type.NetworkError) SummaryState.NoNetworkError else SummaryState.OtherError)
        } else {
            val text = data?.takeIf { it.isJsonObject }?.asJsonObject?.get("summary")?.takeIf { it.isJsonPrimitive }?.asString
            if (text.isNullOrEmpty()) Summary(null, SummaryState.SyncNotCompleted)
            else Summary(AppUtils.unescapeHtml(text), SummaryState.Success)
        }
        localDataSource.updateConversationThreadSummary(portal.soid, threadIndex, chatId, Gson().toJson(summary))
    }
}
