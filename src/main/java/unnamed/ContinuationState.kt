@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SuspendingSource.process: keeps its saved locals, label and last result.
internal class ContinuationState(
    val source: SuspendingSource,
    parent: Continuation<Any?>?,
) : ContinuationImpl(parent) {
    var savedSource: SuspendingSource? = null

    var collector: ValueCollector? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the raw result so process can read it when it resumes.
        this.result = result.value
        // Setting the sign bit marks a resumption, so process continues from the saved label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        return source.process(null, this)
    }
}

// Was ContinuationState.2.kt's ContinuationState (another declaration of the same name).
internal class CallNotificationContinuation(private val owner: CallNotificationManager) {

    // Re-enters the owner's suspend call.
    suspend fun invokeSuspend(): Any? {
        // Passes null as the only argument and returns the result unchanged.
        return owner.handle(null)
    }
}
