package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine block that runs the query's invalidation pass.
fun LiveDataQueryBase.startMonitorCoroutine(): suspend CoroutineScope.() -> Unit = {
    computeInvalidation()
}
