/*
 * Draws a gray ring inside a centered 200 dp canvas, and a blue 30-degree arc whose start angle
 * adds two values: an endlessly repeating rotation and a tap-driven offset. The rotation comes
 * from an infinite transition. The offset is composable state that starts growing only after a tap
 * on the full-screen gray box sets the rotating flag. Both values are read inside the canvas draw
 * lambda, so the arc is redrawn when either changes.
 */
package com.zoho.zsiqavlibrary.ui.component.sample

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import unnamed.e95

@Composable
fun RotatingArc() {

    // Only the click handler sets this, and nothing here clears it, so after one tap the offset
    // keeps growing until it reaches its cap.
    val isRotating = remember { mutableStateOf(false) }

    val angle = remember { mutableStateOf(0f) }

    val scope = rememberCoroutineScope()

    val infiniteTransition = rememberInfiniteTransition(label = "")

    // The keyframes move the value from 0 to 360 in the first 100 ms of each 2000 ms cycle, then
    // hold it at 360. Since 360 and 0 are the same heading, the arc makes one quick turn and then
    // seems still until the cycle restarts.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 2000
                0f at 0 with e95.d
                360f at 100 with e95.d
            },
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    // Advances the arc offset by one degree per recomposition until 270 degrees once started
    if (isRotating.value && angle.value < 270){
        angle.value += 1f
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray)
            .clickable(
                onClick = { isRotating.value = true }),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(modifier = Modifier
            .size(200.dp)
            .align(Alignment.Center)) {

            // Define the width and height of the canvas
            val canvasWidth = size.width
            val canvasHeight = size.height

            val radius = minOf(canvasWidth / 2f, canvasHeight / 2f)

            drawArc(
                color = Color.Gray,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = 20f)
            )
            // Start angle example: a rotation of 90 plus an offset of 270 gives 360, which is the
            // same spot as 0.
            drawArc(
                color = Color.Blue,
                startAngle = rotation + angle.value,
                sweepAngle = 30f,
                useCenter = false,
                style = Stroke(width = 20f)
            )
        }
    }
}
