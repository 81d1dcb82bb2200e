package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine SalesIQApplication.onCreate starts once on the application scope (Default
 * dispatcher). Its body is declared in no file and its call site names no work, so it starts
 * nothing here (see README).
 */
class StartupCoroutine(private val continuation: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
