/*
 * Sample composables that move content in response to touch. In the animated box, a pointer loop
 * waits for each touch-down and launches a spring animation of a shared Animatable toward that
 * point, and a button is placed at the animated position. In the scalable box, transform gestures
 * update offset and scale state, which the inner box reads during layout and drawing. A standalone
 * button composable just forwards its click callback.
 */
package com.zoho.zsiqavlibrary.ui.component.sample

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimateToCenterButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text("Animate to Center")
    }
}

/**
 * Tag given to AVLogger when the scalable box logs its offset.
 */
private const val TAG = "DraggableView"

@Composable
fun AnimatedBox() {
    var isAnimating by remember { mutableStateOf(false) }
    val offset = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    val coroutineScope = rememberCoroutineScope()
    val animatedOffset = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    val modifiers = Modifier.fillMaxSize(1f).background(Color(0xFFB99AFF), RectangleShape).pointerInput(Unit) {
        coroutineScope {
            // The loop never exits by itself; it ends when the pointer-input coroutine is
            // cancelled, for example when the box leaves composition.
            while (true) {
                // Animate towards every new touch-down position
                val offset = awaitPointerEventScope {
                    awaitFirstDown().position
                }
                // Launching lets the loop wait for the next touch while the spring is still
                // running. A new animateTo on the same Animatable cancels the running one, so the
                // target is always the latest touch.
                launch {
                    animatedOffset.animateTo(offset, spring(stiffness = 200f))
                }
            }
        }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifiers
    ) {
        when {
            !isAnimating -> {
                Button(modifier = Modifier.offset {
                    // Reads the animated value at placement and truncates it to whole pixels, so
                    // 120.7 becomes 120.
                    IntOffset(animatedOffset.value.x.toInt(), animatedOffset.value.y.toInt())
                }, onClick = {
                    isAnimating = true
                    coroutineScope.launch {
                        isAnimating = false
                    }
                }) {
                }
            }
        }
    }

}

@Composable
fun ScalableDraggableBox() {
    var offset by remember { mutableStateOf(Offset(0f, 0f)) }
    var scale by remember { mutableStateOf(1f) }
    var isDragging by remember { mutableStateOf(false) }
    val mutableInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .pointerInput(Unit) {
                detectTransformGestures { centroid: Offset, pan: Offset, zoom: Float, _: Float ->
                    val pannedOffset = Offset(offset.x + pan.x * scale, offset.y + pan.y * scale)

                    // The pan is multiplied by the current scale, then each axis is clamped to
                    // 0..100. Example: offset (90, 10), pan (20, -30) and scale 1 give (110, -20),
                    // which is stored as (100, 0).
                    offset = Offset(maxOf(0f, minOf(100f, pannedOffset.x)), maxOf(0f, minOf(100f, pannedOffset.y)))
                    AVLogger.logView(TAG, "ScalableDraggableBox: $offset")
                    // Scale compounds with each zoom factor and has no bound here; only the
                    // drawing below limits it.
                    scale = scale * zoom
                }
            }
    ) {
        // Drawn at the clamped offset with scale capped at 0.9: a stored scale of 1.5 draws at
        // 0.9, while 0.5 draws at 0.5.
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.x.toInt(), offset.y.toInt()) }
                .graphicsLayer(
                    scaleX = minOf(scale, 0.9f),
                    scaleY = minOf(scale, 0.9f)
                )
                .fillMaxSize(1f)
                .background(color = Color.Blue, shape = RectangleShape)
        )
    }
}
