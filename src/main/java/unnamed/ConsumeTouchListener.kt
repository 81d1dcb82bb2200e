package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that takes every touch (type 1: the update prompt's backdrop, so touches do not
 * reach the screen beneath it).
 */
class ConsumeTouchListener(private val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
