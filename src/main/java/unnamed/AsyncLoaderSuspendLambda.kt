package unnamed

// Suspending block that waits for the loader to finish loading.
class AsyncLoaderSuspendLambda(
    private val asyncLoader: FontLoader
) : suspend (LoaderScope) -> Unit {
    /**
     * The scope is unused. This suspends until load() returns.
     */
    override suspend fun invoke(scope: LoaderScope) {
        asyncLoader.load()
    }
}
