/*
 * Adapts a touch callback by passing each MotionEvent to the owner.
 */
package unnamed

import android.view.MotionEvent

class TouchEventForwarder(private val owner: ComposableContextElement) : Function1<MotionEvent, Unit> {
    override fun invoke(event: MotionEvent) {
        // Any result of onTouchEvent is discarded.
        owner.onTouchEvent(event)
    }
}
