/*
 * Fetches visitor info for one conversation through the helper's use case with the current portal.
 * It returns null when the use case result holds no value, and otherwise awaits that value through
 * BundleArgsHelper.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo

/**
 * Loads the visitor info of a conversation for the current portal.
 */
class ConversationVisitorInfoLoader(
    private val helper: ConversationsJavaHelper,
    private val conversationId: Long
) : suspend (LaunchScope) -> ConversationVisitorInfo? {

    override suspend fun invoke(scope: LaunchScope): ConversationVisitorInfo? {
        val portal: Portal = AppUtils.getCurrentPortal()
        val result = helper.getConversationVisitorInfoUseCase.getConversationVisitorInfo(
            portal,
            conversationId
        ).getOrNull() ?: return null
        // The awaited value is cast, so a value of another type throws ClassCastException.
        return BundleArgsHelper.awaitValue(result) as ConversationVisitorInfo?
    }
}
