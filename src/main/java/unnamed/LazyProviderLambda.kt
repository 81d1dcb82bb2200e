/*
 * Each call wraps ChatMessageUtils' chat repository in a new MessageRepositoryHolder6.
 */
package unnamed

object LazyProviderLambda : Function0<MessageRepositoryHolder6> {
	override fun invoke(): MessageRepositoryHolder6 {
		val impl = ChatMessageUtils.getChatRepository()
		return MessageRepositoryHolder6(impl)
	}
}
