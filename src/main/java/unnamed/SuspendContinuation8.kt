/*
 * Suspension state for dataSource.replaceConversations. It holds the saved locals and the resume
 * label, and on resume it records the result and calls the function again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation8(
    private val dataSource: ConversationLocalDataSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var j0: Long = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        label = label or Int.MIN_VALUE
        return dataSource.replaceConversations(null, 0L, null, null, this)
    }
}
