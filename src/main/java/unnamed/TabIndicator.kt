/*
 * Builds the underline for a tab row. The modifier animates its width and left edge toward the
 * current tab's position over 250 ms each. It then spans the full row, pins the indicator to the
 * bottom-left corner and shifts it right by the animated left edge.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

class TabIndicator(
    private val currentTabPosition: TabPosition,
    ) {

    @Composable
    fun Modifier.invoke(): Modifier {
        val indicatorWidth by animateDpAsState(
            targetValue = currentTabPosition.width,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )

        return fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset {
                // Reading the animated offset inside this lambda defers the read to placement;
                // roundToPx converts it, e.g. 48 dp at density 2 gives 96 px.
                IntOffset(indicatorOffset.roundToPx(), 0)
            }
            .width(indicatorWidth)

    }
}
