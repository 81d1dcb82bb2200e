/*
 * A single function object with three behaviours chosen by mode. Mode 0 launches AnimateValueBlock
 * in the given scope for a float value. Mode 1 passes a view, bounds, offset, state and layout
 * info to MainActivity.onFeatureDiscoveryViewLaidOut. Any other mode performs a long-press haptic,
 * sizes the container and moves a view into it. The public constructor builds only mode 1, and
 * offset is used by all three.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.salesiq.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ViewActionFunction(
    private val offset: Int,
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?) -> Any? {

    constructor(view: View, bounds: Rect, offset: Int, state: IntStateDelegate) :
        this(offset, 1, view, bounds, state)

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = first as CoroutineScope
                val target = second as AnimationTarget
                val layoutInfo = third as LayoutInfo
                val floatValue = arg as Float
                // The call returns Unit at once, and the animation runs in the launched coroutine.
                scope.launch(block = AnimateValueBlock(target, floatValue, layoutInfo, offset, null))
                return Unit
            }
            1 -> {
                val view = first as View
                val bounds = second as Rect
                val state = third as IntStateDelegate
                val layoutInfo = arg as LayoutInfo
                return MainActivity.onFeatureDiscoveryViewLaidOut(view, bounds, offset, state, layoutInfo)
            }
            else -> {
                val haptic = first as HapticFeedback
                val container = second as ConstraintLayout
                val view = third as View
                // The argument is only cast and is not used, so a non-Context argument throws
                // ClassCastException before the haptic runs.
                arg as Context
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                val layoutParams = container.layoutParams
                if (layoutParams != null) {
                    // offset becomes the container width in pixels, with the height set to wrap
                    // content; for example, offset 320 gives a width of 320. If the container has
                    // no layout params, its size is left unchanged.
                    layoutParams.width = offset
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Detach the view from any previous parent before adding it to the container.
                val parent = view.parent
                val group = if (parent is ViewGroup) parent else null
                group?.removeView(view)
                container.addView(view)
                return container
            }
        }
    }
}
