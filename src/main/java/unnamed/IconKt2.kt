package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Shared default size for painters whose intrinsic size gives no usable bounds, so the icon still gets
 * a box to draw into.
 */
internal val edgePadding = Modifier.size(IconDimensions.defaultSize)

@Composable
internal fun VectorIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    PainterIcon(
        painter = rememberVectorPainter(imageVector),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}

@Composable
internal fun PainterIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    // The filter is rebuilt only when the tint changes; Color.Unspecified means no filter, so the
    // painter keeps its own colors.
    val colorFilter = remember(tint) {
        if (tint != Color.Unspecified) {
            ColorFilter.tint(tint)
        } else null
    }
    // A null description adds no semantics, leaving the icon without a spoken label.
    val semantics = if (contentDescription != null) {
        Modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription
        }
    } else Modifier

    // Painters without a usable intrinsic size fall back to the default size
    val paintModifier = if (painter.intrinsicSize != Size.Unspecified) {
        val size = painter.intrinsicSize
        // Only a size infinite in both dimensions gets the default size; one finite side counts as usable.
        if (size.width.isInfinite() && size.height.isInfinite()) {
            edgePadding
        } else Modifier
    } else edgePadding

    // The fallback size comes before paint so the painter draws inside that area; semantics are
    // applied last.
    Box(
        modifier = modifier
            .then(paintModifier)
            .paint(
                painter = painter,
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter
            )
            .then(semantics)
    )
}
