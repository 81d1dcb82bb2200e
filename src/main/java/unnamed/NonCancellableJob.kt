/*
 * Job context element under the Job key whose state never changes. Cancel does nothing, completion
 * and child registrations return NonCancellableHandle, and join and getCancellationException throw
 * because the job never completes.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * A Job that cannot be cancelled and is always active.
 */
object NonCancellableJob : AbstractCoroutineContextElement(Job_Key), CoroutineJob {
    override val isActive: Boolean
        get() = true

    override val isCompleted: Boolean
        get() = false

    override val isCancelled: Boolean
        get() = false

    /**
     * Returns false because the job already counts as running.
     */
    override fun start(): Boolean = false

    override suspend fun join() {
        throw UnsupportedOperationException("This job is always active")
    }

    override fun getCancellationException(): CancellationException {
        throw IllegalStateException("This job is always active")
    }

    override fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandleType = NonCancellableHandle

    /**
     * The handler is neither stored nor called here.
     */
    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandleType = NonCancellableHandle

    override fun cancel(cause: CancellationException?) { /* does nothing */ }

    override fun attachChild(child: ChildCoroutineJob): ChildHandleType = NonCancellableHandle

    override fun toString(): String = "NonCancellable"
}
