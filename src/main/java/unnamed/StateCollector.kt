/*
 * Collects a flow built from state's nested value, handing each emission to a StateChangeHandler
 * alongside a fresh IntRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun collectState(state: IntegerWrapper) {
    val flow: m1 = xxb.E { state.a.h.b() }
    val handler = StateChangeHandler(state, 0)
    val count = Ref.IntRef()
    flow.collect(efb(n56(count, handler)))
}
