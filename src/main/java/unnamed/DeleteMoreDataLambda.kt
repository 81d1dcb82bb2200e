/*
 * Fetches a page of messages for uuid from the remote source. When the fetch succeeds and
 * moreDataKey is null, it deletes the stored rows under the Paths content URI that match the
 * portal's soid and uuid.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import kotlinx.coroutines.CoroutineScope

class DeleteMoreDataLambda(
    private val ConversationRepository2: ConversationRepository2,
    private val portal: Portal,
    private val uuid: String,
    private val moreDataKey: String?,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) =
        ConversationRepository2.remoteSource
            .fetchMessages(portal.screenName, uuid, moreDataKey)
            .onSuccess {
                // A fetch that passes a key keeps the stored rows.
                if (moreDataKey == null) {
                    CursorUtility.delete(
                        SalesIQApplication.getAppContentResolver(),
                        SalesIQContract.PathsImpl.CONTENT_URI,
                        "SOID =? AND UUID = ?",
                        arrayOf(portal.soid.toString(), uuid),
                    )
                }
            }
}
