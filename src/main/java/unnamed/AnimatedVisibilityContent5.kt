/*
 * Builds a composable block for an AnimatedVisibilityScope that lays out a box sized from a pixel
 * Size, with a full-size gesture layer and a separate content box inside it. The gesture layer has
 * two pointerInput handlers, each remembered against its callbacks, and draws its background
 * through a remembered DrawBehindFunction. The content box is offset by a remembered
 * DatabaseQueryFunction keyed on backgroundColor and sized from contentOffset. It is lifted by
 * elevation through zIndex, so it sits above the gesture layer unless elevation is negative.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex

/**
 * Sizes arrive as pixel values and are turned into dp with the current LocalDensity, so a width of
 * 300 at density 2.0 becomes 150.dp.
 */
internal fun AnimatedVisibilityContent5(
    modifier: Modifier,
    offset: Size,
    onClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onLongClick: () -> Unit,
    onPress: (Offset) -> Unit,
    backgroundColor: Color,
    contentOffset: Size,
    clipEnabled: Boolean,
    shadowEnabled: Boolean,
    hapticEnabled: Boolean,
    elevation: Float,
    content: @Composable BoxScope.() -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val density = LocalDensity.current
    val asDp = Modifier.size(
        with(density) { offset.width.toDp() },
        with(density) { offset.height.toDp() }
    )
    Box(
        modifier = modifier.then(asDp).graphicsLayer(remember { MergedLambda(13) }),
        contentAlignment = Alignment.TopStart
    ) {
        // Gesture layer filling the box, drawn behind the content.
        Box(
            Modifier.fillMaxSize(1.0f)
                .then(
                    Modifier
                        .pointerInput(Unit, remember(onClick) { CallbackPointerHandler(onClick, 3) })
                        .pointerInput(
                            Unit,
                            remember(onDoubleClick, onLongClick, onPress) {
                                // This handler is rebuilt only when one of these three callbacks
                                // changes, while the pointerInput key itself stays Unit.
                                GesturePointerHandler(onDoubleClick, 2, onLongClick, onPress)
                            }
                        )
                )
                .drawBehind(
                    remember(backgroundColor, contentOffset, clipEnabled, shadowEnabled, hapticEnabled, elevation) {
                        // Keyed on all six drawing inputs, so a change to any of them produces a
                        // new draw object and a redraw.
                        DrawBehindFunction(
                            backgroundColor,
                            contentOffset,
                            clipEnabled,
                            shadowEnabled,
                            hapticEnabled,
                            elevation
                        )
                    }
                )
        )
        // Converts contentOffset from pixels to dp for the inner box, the same way density
        // converts the outer size.
        val contentDensity = LocalDensity.current
        // Offset comes before size in the chain, so the box is moved without changing its measured
        // size.
        Box(
            modifier = Modifier
                .offset(remember(backgroundColor) { DatabaseQueryFunction(backgroundColor, 3) })
                .zIndex(elevation)
                .then(
                    Modifier.size(
                        with(contentDensity) { contentOffset.width.toDp() },
                        with(contentDensity) { contentOffset.height.toDp() }
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller's content runs in this inner BoxScope, so its alignment is relative to
            // the contentOffset-sized area, not the outer box.
            content()
        }
    }
}
