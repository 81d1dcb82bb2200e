package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalConversationLoader(@JvmField val conversationsRepository: ConversationRepository) {

    /**
     * The cast means any repository other than ConversationRepositoryImpl throws
     * ClassCastException here.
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

    companion object {
        // Bit 8 of the mask resets the first flag to false; bit 16 makes the second flag false.
        @JvmStatic
        suspend fun loadConversationsWithDefaults(
            loader: PortalConversationLoader,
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
