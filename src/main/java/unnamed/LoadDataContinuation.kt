/*
 * Continuation for CallApiImpl.fetchUserInfo: on resume it stores the result, sets the high bit of
 * label and re-enters fetchUserInfo with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadDataContinuation(val callApi: CallApiImpl, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var label = 0
    var result: Any? = null
    var stateZero: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspend function
        label = label or Int.MIN_VALUE
        return callApi.fetchUserInfo(null, this)
    }
}
