/*
 * Draws one cubic Bézier curve on a Compose Canvas and lets the user move all four of its points
 * with eight sliders. DrawCubic keeps each coordinate in its own remembered MutableState. Each
 * slider writes its state through one of the infix setters. The Canvas onDraw lambda reads those
 * states, so any slider move redraws the curve. drawCanvasContent rebuilds the single shared Path
 * on every draw, strokes it dashed and dots the two inner control points.
 */
package com.zoho.zsiqavlibrary.ui.component.sample

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun DrawCubic() {
    // Density is pixels per dp: at 2.75 and a 392 dp wide screen, the pixel width computed below
    // is 1078.
    val density = LocalDensity.current.density
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    // Screen width in pixels, used as the slider range and the initial control points
    val screenWidth = density * screenWidthDp
    // Starting shape: the curve runs from (0,0) to (W, W/2), pulled by controls at (0, W) and
    // (W/2, 0), where W is the pixel width. remember has no key, so later recompositions keep
    // these values even if W changes.
    val x0 = remember { mutableStateOf(0f) }
    val y0 = remember { mutableStateOf(0f) }
    val x1 = remember { mutableStateOf(0f) }
    val y1 = remember { mutableStateOf(screenWidth) }
    val x2 = remember { mutableStateOf(screenWidth / 2) }
    val y2 = remember { mutableStateOf(0f) }
    val x3 = remember { mutableStateOf(screenWidth) }
    val y3 = remember { mutableStateOf(screenWidth / 2) }
    // One Path object lives across draws; drawCanvasContent resets it each time instead of
    // allocating a new one.
    val path = remember {
        Path()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sized in dp from the same screen width, the drawing area is W pixels wide and W/2 high,
        // so slider values land in canvas pixel coordinates. Padding comes before size, so it lies
        // outside the drawn area.
        Canvas(
            modifier = Modifier
                .padding(8.dp)
                .shadow(1.dp)
                .background(
                    color = Color.White,
                    shape = RectangleShape
                )
                .size(screenWidthDp.dp, (screenWidthDp / 2).dp),
            onDraw = {
                drawCanvasContent(
                    path = path,
                    x0 = x0,
                    y0 = y0,
                    x1 = x1,
                    y1 = y1,
                    x2 = x2,
                    y2 = y2,
                    x3 = x3,
                    y3 = y3,
                    scope = this
                )
            }
        )
        // Each Text and Slider pair shows and edits one coordinate, with every range 0 to W, so y
        // values above W/2 fall below the canvas height.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            // The label rounds to the nearest whole pixel, so 539.6 shows as 540.
            Text(text = "X0: ${x0.value.roundToInt()}")
            Slider(
                value = x0.value,
                onValueChange = { x0.setX0(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "Y0: ${y0.value.roundToInt()}")
            Slider(
                value = y0.value,
                onValueChange = { y0.setY0(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "X1: ${x1.value.roundToInt()}")
            Slider(
                value = x1.value,
                onValueChange = { x1.setX1(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "Y1: ${y1.value.roundToInt()}")
            Slider(
                value = y1.value,
                onValueChange = { y1.setY1(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "X2: ${x2.value.roundToInt()}")
            Slider(
                value = x2.value,
                onValueChange = { x2.setX2(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "Y2: ${y2.value.roundToInt()}")
            Slider(
                value = y2.value,
                onValueChange = { y2.setY2(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "X3: ${x3.value.roundToInt()}")
            Slider(
                value = x3.value,
                onValueChange = { x3.setX3(it) },
                valueRange = 0f..screenWidth
            )
            Text(text = "Y3: ${y3.value.roundToInt()}")
            Slider(
                value = y3.value,
                onValueChange = { y3.setY3(it) },
                valueRange = 0f..screenWidth
            )
        }
    }
}

/**
 * Builds the curve from the current state values and draws it into the given scope. Reading value
 * here inside onDraw is what ties redraws to slider changes.
 */
private fun drawCanvasContent(
    path: Path,
    x0: MutableState<Float>,
    y0: MutableState<Float>,
    x1: MutableState<Float>,
    y1: MutableState<Float>,
    x2: MutableState<Float>,
    y2: MutableState<Float>,
    x3: MutableState<Float>,
    y3: MutableState<Float>,
    scope: DrawScope
) {
    with(path) {
        // Without reset, each frame would append another segment and old curves would stay
        // visible.
        reset()
        moveTo(x0.value, y0.value)
        // The named arguments are Path.cubicTo parameters: the first two pairs are control points
        // and the third is the end point.
        cubicTo(
            x1 = x1.value,
            y1 = y1.value,
            x2 = x2.value,
            y2 = y2.value,
            x3 = x3.value,
            y3 = y3.value
        )
        with(scope) {
            // The stroke is 3 dp converted to pixels, 8.25 px at density 2.75, and dashed as 10 px
            // drawn then 10 px skipped.
            drawPath(
                path = path,
                color = Color.Green,
                style = Stroke(
                    width = 3.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(10f, 10f)
                    )
                )
            )
            // Only the two control points are dotted; the start and end points lie on the curve
            // itself and get no mark.
            drawPoints(
                points = listOf(
                    Offset(x = x1.value, y = y1.value),
                    Offset(x = x2.value, y = y2.value)
                ),
                pointMode = PointMode.Points,
                color = Color.Green,
                cap = StrokeCap.Round,
                blendMode = DrawScope.DefaultBlendMode
            )
        }
    }
}

/**
 * All eight setters do the same thing: they assign the slider value to the receiver state, which
 * triggers recomposition and a redraw.
 */
private infix fun MutableState<Float>.setX0(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setY0(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setX1(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setY1(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setX2(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setY2(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setX3(value: Float) {
    this.value = value
}

private infix fun MutableState<Float>.setY3(value: Float) {
    this.value = value
}
