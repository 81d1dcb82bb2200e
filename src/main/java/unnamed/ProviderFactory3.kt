/*
 * Each invoke builds a new ConversationAttributesCache around the current value of cacheManager.
 */
package unnamed

internal object ProviderFactory3 : () -> ConversationAttributesCache {

    override fun invoke(): ConversationAttributesCache {
        val manager = ChatRepository4.cacheManager.value
        return ConversationAttributesCache(manager)
    }
}
