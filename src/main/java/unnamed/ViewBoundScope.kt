/*
 * Coroutine scope tied to a view that reuses the given scope's context. runCancellable wraps the
 * event in a RequestLambda and a MethodSessionSuspendLambda, then hands both, with the shared
 * pending reference, to runInCoroutineScope through a SessionRunner. Its Nothing return type means
 * it never returns normally.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ViewBoundScope(
    val view: View,
    val host: ReferenceHolder,
    val scope: CoroutineScope
) : ScopeReceiver, CoroutineScope {
    val pending = AtomicReference<Any?>(null)

    override suspend fun runCancellable(event: ChatEvent): Nothing {
        val requestLambda = RequestLambda(event, this)
        val sessionLambda = MethodSessionSuspendLambda(this, null)
        runInCoroutineScope(SessionRunner(requestLambda, pending, sessionLambda, null))
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
