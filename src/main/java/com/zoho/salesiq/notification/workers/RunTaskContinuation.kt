/*
 * Holds the paused state of ChatNotificationCleanupWorker.runTask. label and result are the state
 * runTask reads. invokeSuspend stores the resumed result, marks label and calls runTask again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.zoho.salesiq.notification.workers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes ChatNotificationCleanupWorker.runTask
class RunTaskContinuation(
    val worker: ChatNotificationCleanupWorker,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation)
{
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits unchanged.
        label =
            label or Int.MIN_VALUE
        return this.worker.runTask(this)
    }
}
