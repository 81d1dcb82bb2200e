/*
 * Sends a motion event to the view: the touch actions 0 to 6 (down through pointer-up) go to
 * dispatchTouchEvent, and all other actions go to dispatchGenericMotionEvent.
 */
package unnamed

import android.view.MotionEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public class TouchForwardingLambda(public val view: cw) : Lambda<Boolean>(1), Function1<MotionEvent, Boolean> {
    override fun invoke(motionEvent: MotionEvent): Boolean = when (motionEvent.actionMasked) {
        0, 1, 2, 3, 4, 5, 6 -> view.dispatchTouchEvent(motionEvent)
        else -> view.dispatchGenericMotionEvent(motionEvent)
    }
}
