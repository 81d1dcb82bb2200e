/*
 * Builds a new ConversationAttributesLoader from the shared lazyRepo value on every call.
 */
package unnamed

object ProviderFactory : () -> ConversationAttributesLoader {

    override fun invoke(): ConversationAttributesLoader =
        ConversationAttributesLoader(AcknowledgementSender.lazyRepo.value)
}
