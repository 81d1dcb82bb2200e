@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ConversationResumeJob(
    private val audioSessionManager: BluetoothAudioRouter,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Rethrows a failure delivered from the launching context before touching the audio route.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        audioSessionManager.applyRoute(
            AudioSessionRoute.resolveVideoMode(audioSessionManager.currentRoute, BluetoothAudioRouter.onConnectedCallback),
            false
        )
        // Set only after applyRoute returns, so a throwing route change leaves the manager not
        // resumed.
        audioSessionManager.isResumed = true
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ConversationResumeJob(
            audioSessionManager,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    /**
     * Each call builds a fresh instance, so concurrent invocations never share state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ConversationResumeJob).invokeSuspend(Result.success(Unit))
    }
}
