/*
 * Composable that pads a box by dx dp, draws segments on a full-size canvas behind the centred
 * content, and builds the draw lambda from dy, the sum of values and both lists.
 */
@file:JvmName("SegmentedBarLayout")

package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun drawSegments(
    values: ArrayList<Long>,
    maxvalues: ArrayList<Long>,
    modifier: Modifier,
    dy: Float,
    dx: Float,
    content: @Composable BoxScope.() -> Unit
) {
    // Both checks throw IllegalArgumentException: values must be non-empty and match maxvalues in
    // length.
    require(values.isNotEmpty())
    require(values.size == maxvalues.size)

    val total = values.sum()

    Box(
        modifier = modifier.padding(dx.dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            Modifier.fillMaxSize(),
            onDraw = remember(dy, total, values, maxvalues) { SegmentsDrawLambda(dy, total, values, maxvalues) }
        )
        content()
    }
}
