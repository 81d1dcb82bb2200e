/*
 * Forwards motion events to the element. On ACTION_DOWN, its return value decides whether the
 * holder is marked Dispatching or NotDispatching, and later events' results are ignored.
 */
package unnamed

import android.view.MotionEvent

internal class TouchDispatchLambda (
    private val holder: ElementHolder,
    private val element: ComposableContextElement
) : Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            holder.dispatchState = if (element.onTouchEvent(event)) {
                DispatchState.Dispatching
            } else {
                DispatchState.NotDispatching
            }
        } else {
            element.onTouchEvent(event)
        }
    }
}
