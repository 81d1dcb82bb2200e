/*
 * Wraps the value read from the manager's articlesRepositoryLazy, cast to ArticlesRepository, in a
 * new RepositoryHolder each time it is invoked.
 */
package unnamed

internal class ProviderLazyInit(private val callNotificationManager: CallNotificationManager) :
    () -> RepositoryHolder {

    override fun invoke(): RepositoryHolder {
        val buttonStyle = callNotificationManager.articlesRepositoryLazy.value
        return RepositoryHolder(
            repositories = buttonStyle as ArticlesRepository
        )
    }
}
