/*
 * Sends the operator id list, with the portal's screen name, to the remote data source. A returned
 * user chat is upserted locally under the portal's soid, and its chat id becomes the success
 * value. Otherwise the remote error, or an InvalidResponse error, is returned.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

internal class
FetchOperatorConversation(
    private val conversationRepository: ConversationRepository,
    private val portal: Portal,
    private val operatorIds: List<Long>
) {
    suspend operator fun invoke(): SiqResult<String> {
        val response =
            conversationRepository.remoteDataSource.updateOperators(portal.screenName, operatorIds)

        if (response.isSuccess) {
            val result = response.getOrNull()
            if (result != null) {
                // The chat is stored locally before its id is returned, so the caller gets the id
                // only after the upsert has run.
                conversationRepository.upsertUserChat(
                    SalesIQApplication.getAppContentResolver(),
                    soid = portal.soid,
                    userChat = result
                )

                return SiqResult.success(result.chatId)
            }
        }

        // A success with a null body also lands here, as an invalid response.
        return SiqResult.failure(error = response.errorOrNull() ?: SiqError(SiqError.Type.InvalidResponse, null))
    }
}
