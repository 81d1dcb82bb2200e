package com.zoho.media.player.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * composed gives each element using this modifier its own remembered zoom, offset and origin
 * state.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.allowLayoutTransform(
    minZoomRatio: Float = 1f,
    maxZoomRatio: Float = 8f,
    doubleTapToZoom: Boolean = true
) = then(composed {

    /**
     * How much the layout is scaled.
     */
    var zoom by remember { mutableStateOf(1f) }

    /**
     * How much the layout is offset on the x-axis (i.e. when the view is panned or zoomed).
     */
    var rawOffsetX by remember { mutableStateOf(0f) }

    /**
     * How much the layout is offset on the y-axis (i.e. when the view is panned or zoomed).
     */
    var rawOffsetY by remember { mutableStateOf(0f) }

    /**
     * Where the layout is scaled.
     */
    var rawTransformOrigin by remember { mutableStateOf(TransformOrigin.Center) }

    // Animates the displayed offset towards the raw offset.
    val animatedIntOffset = animateIntOffsetAsState(
        targetValue = IntOffset(rawOffsetX.toInt(), rawOffsetY.toInt()),
        label = "IntOffsetAnimation"
    )

    // The lambda reads the animated State during placement, so animation frames move the layout
    // without recomposing.
    val animatedOffsetLambda = remember<Density.() -> IntOffset>(animatedIntOffset) {
        {
            animatedIntOffset.value
        }
    }

    // Offset comes before graphicsLayer, so the translation itself is not multiplied by zoom.
    Modifier.offset(animatedOffsetLambda)
        .graphicsLayer(
            scaleX = zoom,
            scaleY = zoom,
            transformOrigin = rawTransformOrigin,
            shape = RectangleShape,
            clip = false
        )
        .pointerInput(Unit) {
            detectTransformGestures(panZoomLock = false)
            { centroid, pan, gestureZoom, gestureRotate ->
                zoom = (zoom * gestureZoom).coerceIn(minZoomRatio, maxZoomRatio)

                // Applied movement is necessary to make sure that on zoom-level, gestures are
                // in synch with the actual motion.
                val appliedOffsetX = pan.x * zoom
                // Pan is scaled by the new zoom: at zoom 2, a 10 px drag moves the offset by 20
                // px.
                val appliedOffsetY = pan.y * zoom

                // Back at minimum zoom the offset resets to zero, recentring the layout.
                if (zoom > minZoomRatio) {
                    rawOffsetX += appliedOffsetX
                    rawOffsetY += appliedOffsetY
                } else {
                    rawOffsetX = 0f
                    rawOffsetY = 0f
                }
            }
        }
        .pointerInput(Unit) {
            if (doubleTapToZoom) {
                // With the default maximum of 8, a zoom above 3 returns to 1; otherwise it jumps
                // to 4.
                detectTapGestures(
                    onDoubleTap = {
                        // Toggles between no zoom and half of the maximum zoom.
                        zoom = if (zoom>maxZoomRatio/2-1) 1f else maxZoomRatio/2
                        if (zoom == 1f) {
                            rawOffsetX = 0f
                            rawOffsetY = 0f
                        }
                    }
                )
            }
        }
})

/**
 * The sum is capped at 0: -5 and 8 give 0, while -5 and -2 give -7.
 */
private fun getOffsetX(
    currentX: Float,
    newX: Float,
) = if (currentX+newX > 0f) 0f else currentX+newX

private fun getOffsetY(
    currentY: Float,
    newY: Float,
): Float {
    return if (currentY+newY>0f) 0f else currentY+newY
}
