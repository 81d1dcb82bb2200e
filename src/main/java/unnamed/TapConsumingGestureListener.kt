/*
 * Gesture listener that claims every single-tap-up event by returning true.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

class TapConsumingGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
