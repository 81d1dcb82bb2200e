/*
 * Builds a coroutine block that resolves the lazily held calls repository and rejects the
 * response's conversation call, passing the screen name and false.
 */
package unnamed

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

internal fun rejectOperationBlock(
    repositoryHolder: Lazy<CallsRepository>,
    response: MediaResponse,
): suspend CoroutineScope.() -> Unit = {
        repositoryHolder.value.rejectCall(
            LiveChatUtil.getScreenName(),
            response.conversationId,
            false
        )
    }
