/*
 * Runs a multi-touch transform gesture. After the first pointer goes down, it reads pointer events
 * until an event has a consumed change or no pointer is pressed. Zoom, rotation and pan are
 * accumulated until one of their motions passes the touch slop. From then on, each event's changes
 * go to onGesture and every moved change is consumed. With panZoomLock, rotation is reported as
 * zero for the rest of the gesture if its motion stayed under the slop at that moment.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlin.math.PI
import kotlin.math.abs

class PanZoomGestureLoop(
    private val panZoomLock: Boolean,
    private val onGesture: (Offset, Offset, Float, Float) -> Unit
) : suspend (CollectionScope) -> Unit {
    override suspend fun invoke(scope: CollectionScope) {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        // The scope must also be a PointerEventHandlerScope, or this cast throws.
        val touchSlop = (scope as PointerEventHandlerScope).viewConfiguration.touchSlop
        var lockedToPanZoom = false
        AwaitUtils.awaitFirstDown(scope)
        do {
            val event: PlaceholderStyle = ChatStatusHelper.awaitPointerEvent(scope)
            // A change already consumed by another handler ends the loop without reporting that
            // event.
            val canceled = event.changes.any { it.isConsumed() }
            if (!canceled) {
                val zoomChange = GestureMath.zoomChange(event)
                val rotationChange = GestureMath.rotationChange(event)
                val panChange = GestureMath.centroid(event)
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange
                    val centroidSize = GestureMath.pannedDistance(event, false)
                    // Zoom deviation is scaled by the centroid size: zoom 1.1 at size 100 gives a
                    // motion of 10.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    // Degrees are turned into arc length at the centroid size: 10 degrees at size
                    // 90 gives about 15.7.
                    val rotationMotion = abs(PI.toFloat() * rotation * centroidSize / 180f)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        // Rotation is locked out for the rest of the gesture when it stayed below the slop
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                        pastTouchSlop = true
                    }
                }
                if (pastTouchSlop) {
                    val centroid = GestureMath.centroidSize(event, false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    // Events with no net change are not reported, but their moved changes are
                    // still consumed below.
                    if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture.invoke(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    for (change in event.changes) {
                        if (phb.T(change, false) != Offset.Zero) {
                            change.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }

}
