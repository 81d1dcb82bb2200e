/*
 * Holds the resume state of ResultFetcher.fetch and also defines a small suspend reader for a
 * connection manager's service container. The saved fields and savedLong carry fetch's locals
 * across suspension, and label records where fetch resumes. When the coroutine resumes,
 * invokeSuspend stores the result and calls fetch again with zero and null arguments and itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

public class FetchResultContinuation(public val owner: ResultFetcher, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    public var saved0: Any? = null
    public var saved1: Any? = null
    public var saved2: Any? = null
    public var saved3: Any? = null
    public var saved4: Any? = null
    public var saved5: Any? = null
    public var savedLong: Long = 0L
    public var label: Int = 0
    public var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`.value
        // By the Kotlin coroutine convention, the sign bit on label tells fetch that this is a
        // resumed call and not a fresh one.
        label = label or Int.MIN_VALUE
        val object0 = owner.fetch(
            languageProperty = 0L,
            title = null,
            subtitle = null,
            message = null,
            button1Text = null,
            button1Action = null,
            button2Action = null,
            this
        )
        // If fetch suspends, its marker is passed up unchanged; only a finished value is wrapped
        // in SiqResult.
        if (object0 === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object0
        }
        return SiqResult(object0)
    }
}

// Was FetchResultContinuation.2.kt's FetchResultContinuation (another declaration of the same name).
/** Suspend body that reads the value fetched by the manager's container, or null when there is none. */
class ServiceResultFetchLambda(private val connectionManager: CallConnectionManager) {
    suspend operator fun invoke(): Any? {
        // A missing container and a null result both give null, so a caller cannot tell them
        // apart.
        val container = connectionManager.serviceContainer ?: return null
        val result = container.fetchResult() as ResultHolder?
        if (result != null) {
            return result.value
        }
        return null
    }
}
