/*
 * Runs one transform gesture: after the first down it sums zoom, rotation and pan until one of
 * them exceeds touch slop, then passes each later frame's centroid and changes to onGesture.
 * onGestureStart fires once at the first down, and onGestureEnd fires once when no pointer is
 * pressed or tracked. With consume set, pointers that moved are consumed once slop is passed.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.abs

internal suspend fun MapEventSink.GestureHandlingCoroutine(
    onGestureStart: (event: ActionEvent) -> Unit,
    panZoomLock: Boolean,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float, event: ActionEvent?, changes: List<ActionEvent>) -> Unit,
    consume: Boolean,
    onGestureEnd: (event: ActionEvent) -> Unit
) {
    (this as ComposeNode2).PortalUpdateCallback {
        val density = this as TimeoutDensityScope
        val touchSlop = density.viewConfiguration.touchSlop
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        var lock = false

        var event = AwaitUtils.awaitFirstDown(density)
        onGestureStart(event)
        var id: ActionEventId = event.id
        var events = awaitPointerEvent()

        while (events.pointers.any { it.isPressed() }) {
            // Follows the same pointer while it is present, else switches to the first pointer.
            event = events.pointers.firstOrNull { it.id.sameId(id) } ?: events.pointers.first()
            id = event.id
            val zoomChange = GestureMath.zoom(events)
            var rotationChange = GestureMath.rotation(events)
            val panChange = GestureMath.pan(events)

            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = GestureMath.centroidSize(events, useCurrent = false)
                // Zoom 1.1 at centroid size 100 counts as 10 units of motion.
                val zoomMotion = abs(1 - zoom) * centroidSize
                // Rotation is taken as degrees and turned into arc length: 10 degrees at centroid
                // size 100 is about 17.5, past a slop of 8.
                val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.distance

                if (zoomMotion > touchSlop ||
                    rotationMotion > touchSlop ||
                    panMotion > touchSlop
                ) {
                    pastTouchSlop = true
                    // Rotation is locked out only if locking is requested and zoom or pan crossed
                    // the slop, and it stays set for the rest of the gesture.
                    lock = panZoomLock && rotationMotion < touchSlop
                }
            }

            if (pastTouchSlop) {
                val centroid = GestureMath.centroid(events, useCurrent = false)
                val effectiveRotation = if (lock) 0f else rotationChange
                // Frames with no effective change skip onGesture.
                if (effectiveRotation != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero
                ) {
                    onGesture(centroid, panChange, zoomChange, effectiveRotation, event, events.pointers)
                }

                if (consume) {
                    events.pointers.forEach { pointerInputChange ->
                        if (pointerInputChange.positionChange(false) != Offset.Zero) {
                            pointerInputChange.consume()
                        }
                    }
                }
            }

            // Stops before awaiting more events once no pointer is tracked.
            if (events.pointers.none { it.isTracked }) {
                onGestureEnd(event)
                return@PortalUpdateCallback
            }
            events = awaitPointerEvent()
        }
        onGestureEnd(event)
    }
}
