/*
 * Hosts one composable child in a full-size custom Layout inside a top-start Box. The content runs
 * with a ZoomLayoutScopeInstance receiver. The measure policy hands the parent constraints to the
 * child unchanged, places it at the origin and, when a child exists, reports the maximum allowed
 * size.
 */
package com.zoho.media.player.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

@Composable
fun ZoomLayout(
    modifier: Modifier = Modifier,
    content: @Composable ZoomLayoutScope.() -> Unit
) {

    Box(modifier, Alignment.TopStart, content = {
        Layout(
            content = { ZoomLayoutScopeInstance().content() },
            modifier = Modifier
                .fillMaxSize()
                .allowLayoutTransform(),
            measurePolicy = object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>, constraints: Constraints
                ): MeasureResult {
                    // With no child the layout takes the smallest allowed size and places nothing,
                    // e.g. width constraints 0..1080 give a width of 0.
                    if (measurables.isEmpty()) {
                        return layout(constraints.minWidth, constraints.minHeight) {}
                    }
                    // A second direct child makes check throw IllegalStateException with this
                    // message.
                    check(measurables.size == 1) { "ZoomLayout can have only one direct measurable child" }
                    val scaleType =
                        (measurables[0].parentData as? ZoomLayoutChildData)?.scaleType ?: ScaleType.Fit
                    val placeable = measurables[0].measure(constraints)

                    // The reported size ignores the child's measured size, so a 300x200 child
                    // under 1080x1920 maximums still yields a 1080x1920 layout with the child at
                    // top-left.
                    return layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(x = 0, y = 0)
                    }
                }
            }
        )
    })
}
