/*
 * A coroutine body that calls onDismissRequest when sheetState.c() is true and sheetState.c.f() is
 * at least 500. create makes a new instance for each run, invoke starts it at once, and the body
 * returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

public class SheetDismissCheck(public val sheetState: n1e, public val onDismissRequest: () -> Unit, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<qv3, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = SheetDismissCheck(sheetState, onDismissRequest, completion as Continuation<Any?>)

    override fun invoke(qv: qv3, continuation: Continuation<Unit>): Any? = (create(qv, continuation) as SheetDismissCheck).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(o: Result<Any?>): Any? {
        // Any exception from the checks or from onDismissRequest is caught and dropped, so the
        // body still returns Unit.
        try {
            if (sheetState.c()) {
                if (sheetState.c.f() >= 500.0f) {
                    onDismissRequest()
                }
            }
        } catch (e: Throwable) {}
        return Unit
    }
}
