/*
 * Measures a text field by handing layout to TextFieldLayouter, caching the result in textState
 * and reporting baselines to the parent. Each measure pass reads the previous proxy untracked and
 * lays out against the constraints. Only when the result differs does it store a new proxy, clear
 * isDirty, call onLayout and notify selection. It also records the first line's height in dp, and
 * places no children.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class TextMeasurePolicy(
    val textState: TextFieldState,
    val onLayout: (TextLayoutResult) -> Unit,
    val selectionRegistrar: TextSelectionRegistry,
    val style: TextStyle,
    val density: Density,
    val maxLines: Int,
) : MeasurePolicy {
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int,
    ): Int {
        // computeIntrinsics must run before intrinsics is read; a null value afterward throws.
        textState.layoutState.computeIntrinsics(layoutDirection)
        val intrinsics = textState.layoutState.intrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        // Rounds up so a fractional width such as 120.3 becomes 121, not 120.
        return ceilToInt(intrinsics.maxWidth)
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading without observation keeps this measure from subscribing to textState.value,
        // which it writes below.
        val previousProxy = Snapshot.withoutReadObservation {
            textState.value
        }
        val previousResult = previousProxy?.result
        val (width, height, result) = TextFieldLayouter.layout(
            textState.layoutState, constraints, layoutDirection, previousResult
        )
        if (previousResult != result) {
            // Carries over the earlier coordinates, or null on the first layout.
            textState.value = LayoutResultProxy(result, previousProxy?.coordinates)
            textState.isDirty = false
            onLayout(result)
            notifyLayoutChanged(textState, selectionRegistrar, style)
        }

        // Only when maxLines is 1: a line bottom of 18.2 px gives 19. Any other maxLines stores 0.
        val firstLineHeight = if (maxLines == 1) ceilToInt(result.getLineBottom(0)) else 0
        textState.heightDp.value = density.toDp(firstLineHeight)
        return layout(
            width = width,
            height = height,
            alignmentLines = mapOf(
                FirstBaseline to result.firstBaseline.roundToInt(),
                LastBaseline to result.lastBaseline.roundToInt(),
            ),
            placementBlock = {}
        )
    }
}
