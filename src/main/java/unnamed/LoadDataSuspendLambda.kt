/*
 * Returns the LoadedData from running a BusyReceiveCollector over the owner's events through
 * Scopes.withScope.
 */
package unnamed

class LoadDataSuspendLambda(
    private val owner: LoaderHost
) : suspend (LaunchScope) -> LoadedData {
    override suspend operator fun invoke(scope: LaunchScope): LoadedData {
        val events = owner.events
        return Scopes.withScope(BusyReceiveCollector(events, null))
    }
}
