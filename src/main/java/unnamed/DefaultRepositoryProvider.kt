/*
 * Builds a new DefaultRepository on each call from ChatTriggerHelper's lazily held database.
 */
package unnamed

object DefaultRepositoryProvider : () -> DefaultRepository {

    override fun invoke(): DefaultRepository {
        return DefaultRepository(ChatTriggerHelper.firstLazy.value as AppDatabase)
    }
}
