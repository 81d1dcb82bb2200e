/*
 * Captures a view and a motion event so that a later call passes both to AndroidComposeView.b and
 * returns its Boolean result.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView

internal class DispatchTouchEventLambda(
    private val view: AndroidComposeView,
    private val event: MotionEvent,
) : Function0<Boolean> {
    override fun invoke() = AndroidComposeView.b(view, event)
}
