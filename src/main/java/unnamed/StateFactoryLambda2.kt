/*
 * Builds a new holder on each call from the value of owner's unusedLazyB.
 */
package unnamed

class StateFactoryLambda2(private val owner: CallApiImpl) : () -> ConversationsRepositoryHolder3 {
    override fun invoke(): ConversationsRepositoryHolder3 {
        return ConversationsRepositoryHolder3(owner.unusedLazyB.value)
    }
}
