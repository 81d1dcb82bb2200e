/*
 * Returns the MessageLocalDataSource instance from its RegistryInstanceHolder on each call.
 */
package unnamed

object SingletonInstanceGetter : () -> MessageLocalDataSource {
    override fun invoke() : MessageLocalDataSource {
        return MessageLocalDataSource.RegistryInstanceHolder.getInstance()
    }
}
