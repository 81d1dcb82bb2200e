package unnamed

import android.graphics.PointF

/**
 * Size of a message bubble and the point of its tip.
 */
data class MessageBubblePoints(val size: CanvasSize, val tipPoint: PointF)
