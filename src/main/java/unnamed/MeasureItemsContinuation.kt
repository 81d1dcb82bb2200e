// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended measureItems call: the three saved-state fields, label and result
 * survive the suspension, and invokeSuspend resumes by calling measureItems again with this
 * object.
 */
class MeasureItemsContinuation(
    @JvmField val owner: ItemMeasurer,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField
    var savedState0: Any? = null

    @JvmField
    var savedState1: Any? = null

    @JvmField
    var savedState2: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit but keeps the lower bits of label, so the resume point stored there is
        // still readable when measureItems is re-entered with null arguments.
        label = label or Int.MIN_VALUE
        return owner.measureItems(null, null, this)
    }
}
