package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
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
import androidx.compose.ui.unit.dp

/**
 * Fallback size for painters that report no usable intrinsic size.
 */
val IconSizeModifier = Modifier.size(24.dp)

/**
 * A composable that draws a [Painter] as an icon.
 *
 * By default, the icon is tinted with [LocalContentColor] at [LocalContentAlpha]. A painter
 * without a usable intrinsic size is drawn at [IconSizeModifier]'s size.
 *
 * @param painter [Painter] to draw inside this icon
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. If null, no semantics are added.
 * @param modifier [Modifier] used to adjust the layout algorithm or draw decoration content (ex.
 * background)
 * @param tint the tint to apply to the [painter]. If [Color.Unspecified] is provided, then no tint
 * is applied
 */
@Composable
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(LocalContentAlpha.current)
) {
    // Remembered per tint so one filter object is reused across recompositions. Color.Unspecified
    // gives no filter, so the painter keeps its own colors.
    val colorFilter =
        remember(tint) { if (tint == Color.Unspecified) null else ColorFilter.tint(tint) }

    // Only icons with a content description get semantics
    val semantics =
        if (contentDescription != null) {
            Modifier.semantics { this.contentDescription = contentDescription }
        } else {
            Modifier
        }
    // The semantics modifier is chained last, after size and paint.
    Box(
        modifier =
            modifier
                .then(
                    if (
                        painter.intrinsicSize == Size.Unspecified ||
                            painter.intrinsicSize.width.isInfinite() &&
                                painter.intrinsicSize.height.isInfinite()
                    ) {
                        IconSizeModifier
                    } else {
                        Modifier
                    }
                )
                .paint(
                    painter = painter,
                    contentScale = ContentScale.Fit,
                    colorFilter = colorFilter,
                )
                .then(semantics)
    )
}

/**
 * A composable that draws an [ImageVector] as an icon, through [Icon].
 *
 * @param imageVector [ImageVector] to draw inside this icon
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. If null, no semantics are added.
 * @param modifier [Modifier] used to adjust the layout algorithm or draw decoration content (ex.
 * background)
 * @param tint the tint to apply to [imageVector]. If [Color.Unspecified] is provided, then no tint
 * is applied
 */
@Composable
fun IconResource(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color
) {
    // Unlike Icon, tint has no default here, so callers must pass Color.Unspecified to get an
    // untinted icon.
    Icon(
        painter = rememberVectorPainter(imageVector),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
