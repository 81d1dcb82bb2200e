package unnamed

/** Suspend body that reads the value fetched by the manager's container, or null when there is none. */
class FetchResultContinuation(private val connectionManager: CallConnectionManager) {
    suspend operator fun invoke(): Any? {
        // No container and a null result both yield null, so callers cannot tell them apart.
        val container = connectionManager.serviceContainer ?: return null
        val result = container.fetchResult() as ResultHolder?
        if (result != null) {
            return result.value
        }
        return null
    }
}
