/*
 * Two thin loaders fetch a portal's conversations for a time window by passing straight through to
 * a repository. The first calls syncConversation with start and end times. The second calls
 * fetchConversations with two extra flags, and a static helper derives those flags from a bit
 * mask.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationLoader(
    private val conversationsRepository: ConversationsRepository
) {
    suspend fun fetchConversations(
        portal: com.zoho.salesiq.domain.common.entities.Portal,
        startTime: Long,
        endTime: Long
    ): SiqResult<*> {
        return conversationsRepository.syncConversation(portal, startTime, endTime)
    }
}

// Was PortalConversationLoader.2.kt's PortalConversationLoader (another declaration of the same name).
class PortalConversationRangeLoader(@JvmField val conversationsRepository: ConversationRepository) {

    /**
     * Requires the repository to be a ConversationRepositoryImpl; any other implementation makes
     * the cast throw ClassCastException before anything is fetched.
     */
    suspend fun loadConversations(
        portal: Portal,
        rangeStart: Long,
        rangeEnd: Long,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) = (conversationsRepository as ConversationRepositoryImpl).fetchConversations(
        portal,
        rangeStart,
        rangeEnd,
        firstFlag,
        secondFlag
    )

    /**
     * The caller never passes the second flag; it comes from the mask alone. Example: mask 0x18
     * gives false and false, while mask 0 gives firstFlag and true.
     */
    companion object {
        // Bit 8 of the mask resets the first flag to false; bit 16 makes the second flag false.
        @JvmStatic
        suspend fun loadConversationsWithDefaults(
            loader: PortalConversationRangeLoader,
            portal: Portal,
            rangeStart: Long,
            rangeEnd: Long,
            firstFlag: Boolean,
            mask: Int
        ) = loader.loadConversations(
            portal,
            rangeStart,
            rangeEnd,
            if ((mask and 8) != 0) false else firstFlag,
            (mask and 0x10) == 0
        )
    }
}
