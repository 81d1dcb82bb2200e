/*
 * Makes a floating window draggable and snaps it to a screen edge once each gesture ends. The
 * first pointer handler moves the window's shared layout params by each drag delta and clamps them
 * to the screen. It then stores the position in ACTIVITY_PIP_X_OFFSET and ACTIVITY_PIP_Y_OFFSET
 * and schedules floatingWindow.update(). The second handler follows each gesture until it is
 * consumed or released, then calls animateIconToEdge.
 */
package com.zoho.zsiqavlibrary.ui.component.pip

import android.graphics.Rect
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "Dragger"

fun Modifier.dragFloatingWindow(): Modifier = composed {
    // Screen size in pixels is read at composition and sets the clamp bounds, e.g. width 1080 with
    // a 200 px window keeps x in 0..880.
    val displayMetrics = LocalContext.current.resources.displayMetrics
    val screenWidthPx = displayMetrics.widthPixels
    val screenHeightPx = displayMetrics.heightPixels

    val floatingWindow = LocalFloatingWindow.current
    // remember keeps the first windowParams reference, so every drag mutates that same object
    // before update() applies it.
    val layoutParams = remember { floatingWindow.windowParams }
    val coroutine = rememberCoroutineScope()
    // With key Unit the detector is never restarted, so it keeps the screen size captured when it
    // started.
    pointerInput(Unit) {
        detectDragGestures(
            onDrag = { change, dragAmount ->
                change.consume()
                val pipWidth = floatingWindow.decorView.width
                val pipHeight = floatingWindow.decorView.height
                val displayFrame = Rect()
                floatingWindow.decorView.getWindowVisibleDisplayFrame(displayFrame)
                layoutParams.y =
                    (layoutParams.y + dragAmount.y.toInt()).coerceIn(pipHeight, screenHeightPx - pipHeight)

                layoutParams.x =
                    (layoutParams.x + dragAmount.x.toInt()).coerceIn(
                        0,
                        screenWidthPx - pipWidth
                    )

                ACTIVITY_PIP_X_OFFSET = layoutParams.x
                ACTIVITY_PIP_Y_OFFSET = layoutParams.y
                AVLogger.logDebug(TAG, "dragFloatingWindow: ${layoutParams.x} - ${layoutParams.y} -- ${displayFrame.width()} -- $pipWidth -- $screenWidthPx")
                coroutine.launch {
                    // Small delay ensures decorView is updated
                    delay(10)
                    // Each drag event launches its own update, so several can be pending at once.
                    floatingWindow.update()
                }
            }
        )
    }.pointerInput(Unit) {
        // Snaps the icon to the nearest edge once the gesture is over
        awaitEachGesture {
            // Press
            awaitFirstDown()

            // Whichever way the loop ends, by consumption or by release, the edge snap below runs.
            while (true) {
                // Wait for upcoming change
                val event = awaitPointerEvent()

                // Stop once the gesture has been consumed elsewhere
                if (event.changes.any { it.isConsumed }) {
                    break
                }

                // If all fingers have been lifted stop this loop
                if (event.changes.all { !it.pressed }) {
                    break
                }
            }

            // Animate snapping the icon
            floatingWindow.animateIconToEdge()
        }
    }
}
