/*
 * Runs an endless gesture loop, reading each event with r4.b. A first event with one change starts
 * a draw session: the tracked pointer's position goes to onDraw until no pointer is pressed or a
 * second one presses, then onDrawEnd runs. Two pressed pointers start a transform session: zoom,
 * rotation and pan accumulate until one exceeds touch slop, after which each event's centroid and
 * changes go to onTransform until the session ends with onTransformEnd.
 */
package unnamed

import kotlin.math.abs

class TransformGestureCollector(
    private val onDraw: (l2b) -> Unit,
    private val onDrawEnd: () -> Unit,
    private val onTransform: (l2b, l2b, Float, Float) -> Unit,
    private val onTransformEnd: () -> Unit) {


    suspend operator fun ev0.invoke() {
        while (true) {
            var event = r4.b(this)
            var size = event.a.size
            var pointer: gub?
            // A single pointer draws until it is lifted or another pointer goes down.
            if (size == 1) {
                // drawId stays fixed for the session; later events find the matching change with
                // e8h.x.
                val drawId = wm2.B0(event.a).a
                while (true) {
                    event = r4.b(this)
                    // size now counts only pressed changes, so lifted pointers are ignored.
                    size = event.a.count {
                        it.d
                    }
                    // size keeps this value, so exactly two pressed pointers fall straight into
                    // the transform branch below without a new event.
                    if (size > 1) {
                        break
                    }
                    pointer = event.a.firstOrNull {
                        e8h.x(it.a, drawId)
                    }
                    if (pointer != null && pointer.d) {
                        onDraw.invoke(l2b(pointer.c))
                        // The change is consumed only after it has been reported.
                        pointer.a()
                    }

                    if (!event.a.any { it.d }) {
                        break
                    }
                }

                onDrawEnd.invoke()
            }

            // Two pointers transform once their motion has passed the touch slop.
            if (size == 2) {
                var pastTouchSlop = false
                // Accumulators start at identity values: zoom 1, pan zero and rotation 0.
                var zoom = 1.0F
                var pan: Long = l2b.b.getZero_F1C5BW0()
                var rotation = 0.0F
                val touchSlop: Float = (this as tve).j().f()

                while (true) {
                    event = r4.b(this)
                    // A change reporting b() ends the session after this event without any
                    // callback.
                    val canceled = event.a.any {
                        it.b()
                    }

                    if (!canceled) {
                        val zoomChange = dqf.f(event)
                        val rotationChange = dqf.e(event)
                        val panChange: Long = dqf.d(event)
                        if (!pastTouchSlop) {
                            zoom *= zoomChange
                            rotation += rotationChange
                            pan = l2b.j(pan, panChange)
                            val effectiveRotation = dqf.c(event, false)
                            // For example, zoom 1.2 with effectiveRotation 100 gives a zoomMotion
                            // of 20.
                            val zoomMotion = abs(1 - zoom) * effectiveRotation
                            // Converts degrees to arc length: 90 degrees at 100 gives about 157.
                            val rotationMotion = abs(Math.PI.toFloat() * rotation * effectiveRotation / 180.0F)
                            val panMotion = l2b.e(pan)
                            // Once any motion exceeds touchSlop, pastTouchSlop stays true for the
                            // rest of the session.
                            if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                                pastTouchSlop = true
                            }
                        }

                        if (pastTouchSlop) {
                            val centroid = dqf.b(event, false)

                            // Reports the changes for this event only, not the accumulated totals.
                            onTransform.invoke(l2b(centroid), l2b(panChange), zoomChange, rotationChange)
                            for (change in event.a) {
                                // Only changes whose phb.T value differs from zero are consumed.
                                if (!l2b.d(phb.T(change, false), l2b.b.getZero_F1C5BW0())) {
                                    change.a()
                                }
                            }
                        }
                    }

                    // The session continues while no change is canceled and some pointer is still
                    // pressed.
                    if (!canceled && event.a.any { it.d }) {
                        continue
                    }

                    onTransformEnd.invoke()
                    break
                }
            }
        }
    }
}
