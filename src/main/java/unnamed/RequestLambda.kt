package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Creates an [ExecutorTaskQueue] for the request whose callback cancels the scope of the view bound scope.
 */
class RequestLambda(
    private val request: TaskRequest,
    private val viewBoundScope: ViewBoundScope
) : (CoroutineScope) -> ExecutorTaskQueue {
    override fun invoke(scope: CoroutineScope): ExecutorTaskQueue {
        // The callback cancels viewBoundScope.scope, not the scope passed to invoke, which goes
        // unused.
        return ExecutorTaskQueue(request) {
            ScopeHelper.cancelScope(viewBoundScope.scope, null)
        }
    }
}
