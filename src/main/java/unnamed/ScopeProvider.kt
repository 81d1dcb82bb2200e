package unnamed

import kotlinx.coroutines.CoroutineScope

/** Supplies the coroutine scope held by the dispatcher. */
class ScopeProvider(private val dispatcher: NestedScrollDispatcher) {
    /**
     * Read on each access, so it always reflects the dispatcher's current scope.
     */
    val scope: CoroutineScope get() = dispatcher.scope
}
