package unnamed

import android.app.Activity

/**
 * Подписывается на поток информации об окне для [activity] и собирает его в [holder].
 */
internal suspend fun ActivityFlowCollector(
    holder: WindowInfoHolder,
    activity: Activity,
    scope: qv3,
) {
    // Throws ClassCastException unless the holder's tracker is a b3h.
    val tracker = holder.tracker as b3h
    val windowInfo = wni.k(a3h(tracker, activity, null))
    val windowInfoDispatched = wni.r(
        FlowOperator(5, wni.A(windowInfo, z39.a), holder)
    )
    // Suspends until the flow completes or the coroutine is cancelled.
    windowInfoDispatched.collect(FlowCollectorGroup(holder, 7))
}
