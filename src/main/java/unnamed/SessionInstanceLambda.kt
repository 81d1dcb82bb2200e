/*
 * Supplies the CommonRepository instance for the owner's instanceKey each time it is invoked.
 */
package unnamed

internal class SessionInstanceLambda(private val owner: ConversationRepository3) : () -> CommonRepository {
    override fun invoke(): CommonRepository = CommonRepository.getInstance(owner.instanceKey)
}
