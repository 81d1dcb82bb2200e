/*
 * Turns a pointer drag into a horizontal slide on a caller-owned Animatable offset, clamped to one
 * side. On release the offset springs back to zero. If the offset passed 300 in the slider's
 * direction, the action is called with ACCEPT or REJECT after 300 ms.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zoho.zsiqavlibrary.ui.main.state.IncomingCallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.makeDraggable(
    scope: CoroutineScope,
    offset: Animatable<Float, AnimationVector1D>,
    isAccept: Boolean,
    action: ((IncomingCallState) -> Unit)?
) = composed {
    // The lambda is remembered per isAccept, offset and scope, so a change to any of them builds a
    // new one.
    val onDelta: (Float) -> Unit = remember(isAccept, offset, scope) {
        { delta: Float ->
            // The accept slider moves right, the reject slider moves left
            val min: Float
            val max: Float
            if (isAccept) {
                min = 0f
                max = 400f
            } else {
                min = -400f
                max = 0f
            }
            // Deltas add up on the current value; for example, an accept slider at 390 dragged by
            // 25 gives 415, which is clamped to 400.
            val newValue = offset.value + delta
            // snapTo is a suspend call, so each delta launches it in the caller's scope.
            scope.launch {
                offset.snapTo(newValue.coerceIn(min, max))
            }
        }
    }

    val dragState = rememberDraggableState(onDelta = onDelta)
    then(
        draggable(
            state = dragState,
            orientation = Orientation.Horizontal,
            onDragStopped = { velocity ->
                // Spring back to the start position
                launch {
                    offset.animateTo(
                        targetValue = 0f, animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = 200f
                        )
                    )
                }

                // Fire the action when the slider was released past the threshold
                launch {
                    // The checks are strict, so a release at exactly 300 or -300 fires nothing.
                    if (isAccept && offset.value > 300f) {
                        // The action runs 300 ms after release, while the spring-back runs in its
                        // own coroutine.
                        delay(300L)
                        action?.invoke(IncomingCallState.ACCEPT)
                    } else if (offset.value < -300f) {
                        delay(300L)
                        action?.invoke(IncomingCallState.REJECT)
                    }
                }
            }
        )
    )
}
