/*
 * Packs two unrelated two-argument callbacks into one class, and the constructor that is used sets
 * mode and fills the same generic fields. Mode 0 forwards what it captured, plus both call
 * arguments, to the fragment's popup composer. Any other mode treats the call as a horizontal
 * drag. It consumes the event, adds the drag's x to a stored offset held within the track, and
 * maps that offset onto a range before passing the rounded value on.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import kotlin.math.roundToInt

class MultiModeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; the fields are stored untyped and cast back there for that
     * mode.
     */
    val mode: Int
    val scale: Float
    val host: Any
    val bounds: Any
    val owner: Any
    val item: Any
    val action: Function<*>

    // Mode 0: hands its arguments on to the fragment's content lambda
    constructor(view: View, link: Rect, palette: Float, pulse: ConversationsFragment, capture: Conversation, score: PopupContent) {
        mode = 0
        host = view; bounds = link; scale = palette; owner = pulse; item = capture; action = score
    }

    // Mode 1: drag along a track; the offset is kept in bounds and mapped onto the range
    constructor(scale: Float, popover: Density2, timelineBounds: CursorSource, dataBounds: CursorSource, intrinsicWidth: IntRange, onDragged: (Int) -> Unit) {
        mode = 1
        this.scale = scale
        host = popover; bounds = timelineBounds; owner = dataBounds; item = intrinsicWidth; action = onDragged
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> ConversationsFragment.OnViewCreated5.composePopupContent(host as View, bounds as Rect, scale, owner as ConversationsFragment, item as Conversation, action as PopupContent, p1 as ComposerContext, p2 as Int)
            else -> {
                val density = host as Density2
                val offsetState = bounds as FloatHolder
                val valueState = owner as FloatHolder
                val range = item as IntRange
                @Suppress("UNCHECKED_CAST")
                val onDragged = action as (Int) -> Unit
                val change = p1 as ActionEvent
                val dragAmount = p2 as PackedOffset
                // The change is consumed before any value is computed.
                change.consume()
                val maxOffset = RtcpState.maxOffset(scale, density)
                // The x part of the drag sits in the upper 32 bits
                val offset = (Float.fromBits((dragAmount.packedValue shr 32).toInt()) + offsetState.value).coerceIn(0.0f, maxOffset)
                offsetState.value = offset
                // The fraction is the offset over the track length in pixels.
                val fraction = offset / density.toPx(scale)
                // For example, an offset of 50 on a 200 px track gives 0.25, and with range 10..50
                // that is 0.25 * 40 + 10 = 20.
                valueState.value = fraction * (range.last - range.first) + range.first
                // The listener gets the rounded value, while valueState keeps the unrounded float.
                onDragged(valueState.value.roundToInt())
                // Unit is returned to meet the Any? result type.
                Unit
            }
        }
    }
}
