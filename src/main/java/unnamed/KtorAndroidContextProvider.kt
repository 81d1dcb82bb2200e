/*
 * Builds a fresh context on each call. It combines a no-op exception handler, a parentless
 * SupervisorJob, the engine's dispatcher and a debug name.
 */
package unnamed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class KtorAndroidContextProvider(
    private val engine: ClosableEngine
): () -> CoroutineContext {
    override fun invoke(): CoroutineContext =
        CoroutineExceptionHandler { _, _ -> }
            .plus(SupervisorJob(null))
            .plus(engine.dispatcher)
            .plus(CoroutineName("ktor-android-context"))
}
