/*
 * Suspend block that runs LatestJobCollector.processRequest with values held in shared Ref
 * holders. invoke builds a fresh copy through create and starts it at label 0. That branch reads
 * each Ref at that moment, so the latest assigned values are used, and sets label to 1 before the
 * call. A suspended call therefore resumes in branch 1, which returns the resumed value or
 * rethrows its failure; any other label is an error.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

class RequestProcessingLambda(
    private val `this$0`: LatestJobCollector,
    private val `$fetchResult`: Ref.ObjectRef<FetchOutcome>,
    private val `$components`: Ref.ObjectRef<ComponentSet>,
    private val `$request`: ImageRequest2,
    private val `$mappedData`: Any?,
    private val `$options`: Ref.ObjectRef<RequestOptions>,
    private val `$eventListener`: EventListener2,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<WorkScope, Continuation<RequestOutcome>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RequestProcessingLambda(
            `this$0`, `$fetchResult`, `$components`, `$request`, `$mappedData`, `$options`, `$eventListener`,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(scope: WorkScope, continuation: Continuation<RequestOutcome>): Any? {
        return (create(scope, continuation) as RequestProcessingLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(obj: Result<Any?>): Any? {

        val invokeSuspend: Any?

        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // Rethrows a failure passed in at the start instead of running the request.
                obj.getOrThrow()
                val collector = `this$0`
                // fetchResult must hold a SourceOutcome at this point, or the cast throws
                // ClassCastException.
                val element = `$fetchResult`.element as SourceOutcome
                val element2 = `$components`.element
                val request = `$request`
                val mappedData = `$mappedData`
                val element3 = `$options`.element
                val eventListener = `$eventListener`
                // label is set before the call so that a resume after suspension goes to branch 1.
                this.label = 1
                val o = LatestJobCollector.processRequest(
                    collector, element, element2, request, mappedData, element3, eventListener, this
                )
                if (o === coroutineSuspended) {
                    return coroutineSuspended
                }
                invokeSuspend = o
            }
            1 -> {
                invokeSuspend = obj.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return invokeSuspend
    }
}
