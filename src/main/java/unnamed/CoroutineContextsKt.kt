/*
 * Merges coroutine contexts when a coroutine is started or resumed, and links thread context to a
 * suspended call chain. mergeContexts uses plain addition unless a ComposeLambdaDispatcher fold
 * over either context reports true. newCoroutineContext builds on that merge and ensures a
 * dispatcher is present. updateStackFrameContext walks caller frames to find a
 * ThreadContextCarrier and records the context on it.
 */
@file:JvmName("CoroutineContextsKt")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineScope

fun mergeContexts(
    coroutineContext: CoroutineContext,
    addedContext: CoroutineContext,
    forNewCoroutine: Boolean
): CoroutineContext {
    val contextHasCopyable = coroutineContext.fold<Any?>(false, ComposeLambdaDispatcher(12)) as Boolean
    val addedHasCopyable = addedContext.fold<Any?>(false, ComposeLambdaDispatcher(12)) as Boolean
    // When neither fold reports true, ordinary context addition is enough.
    if (!contextHasCopyable && !addedHasCopyable) {
        return coroutineContext.plus(addedContext)
    }
    var leftoverContext = addedContext
    val emptyCoroutineContext = EmptyCoroutineContext
    val foldedContext =
        coroutineContext.fold<Any?>(emptyCoroutineContext, ComposeLambdaDispatcher(13)) as CoroutineContext
    if (addedHasCopyable) {
        leftoverContext =
            leftoverContext.fold<Any?>(emptyCoroutineContext, ComposeLambdaDispatcher(14)) as CoroutineContext
    }
    // Elements of the right-hand context replace same-key elements from the left.
    return foldedContext.plus(leftoverContext)
}

fun newCoroutineContext(coroutineScope: CoroutineScope, coroutineContext: CoroutineContext): CoroutineContext {
    val contextMerges = mergeContexts(coroutineScope.coroutineContext, coroutineContext, true)
    // The default dispatcher is added only when no interceptor is present, so a dispatcher the
    // caller already supplied is kept.
    return if (contextMerges === Dispatchers2.defaultDispatcher || contextMerges[ContinuationInterceptor] != null) {
        contextMerges
    } else {
        contextMerges.plus(Dispatchers2.defaultDispatcher)
    }
}

fun updateStackFrameContext(
    continuation: Continuation<*>,
    coroutineContext: CoroutineContext,
    obj: Any?
): ThreadContextCarrier? {
    // Only stack frames whose context holds a CoroutineElement are walked; otherwise nothing is
    // recorded.
    if (continuation !is CoroutineStackFrame || coroutineContext[CoroutineElement.Key] == null) {
        return null
    }
    var coroutineStackFrame: CoroutineStackFrame? = continuation
    // The starting frame is checked only as a boundary. The walk then moves to callers and stops
    // at the first carrier, at a boundary (giving null), or at the end of the chain.
    while (true) {
        if (coroutineStackFrame is StackFrameBoundary) {
            coroutineStackFrame = null
            break
        }
        coroutineStackFrame = coroutineStackFrame?.callerFrame
        if (coroutineStackFrame == null) {
            break
        }
        if (coroutineStackFrame is ThreadContextCarrier) {
            break
        }
    }
    val threadContextCarrier = coroutineStackFrame as ThreadContextCarrier?
    threadContextCarrier?.recordThreadContext(coroutineContext, obj)
    return threadContextCarrier
}
