/*
 * Draws the content of a leave-stream button inside a Row: a rounded logout icon, a 12dp gap, and
 * localized leave text, with the icon and text sharing one palette color. The icon vector is read
 * from LogoutIconCache and is built from two filled paths only when the cache is empty. The built
 * vector is then stored in the cache and reused on later compositions.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_player.R

// Built once and kept in the shared icon cache
private val leaveStreamIcon: ImageVector
    get() = LogoutIconCache.icon ?: ImageVector.Builder(
            name = "Rounded.Logout",
            defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The first path is the door frame. It starts at (5,5), runs right to x=11, rounds up
            // to (11,3), goes back to x=5, and follows the left edge at x=3 from y=5 down to 19.
            // It then runs out to x=11 along the bottom, giving a bracket 2 units thick that spans
            // x=3 to 12 and y=3 to 21.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(5f, 5f)
                horizontalLineToRelative(6f)
                curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                verticalLineToRelative(0f)
                curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                horizontalLineTo(5f)
                curveTo(3.9f, 3f, 3f, 3.9f, 3f, 5f)
                verticalLineToRelative(14f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(6f)
                curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                verticalLineToRelative(0f)
                curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
                horizontalLineTo(5f)
                verticalLineTo(5f)
                close()
            }
            // The second path is the arrow. Its tip is near (20.84,12), its shaft runs left 7
            // units from x=17 to x=10 between y=11 and 13, and its barbs reach back to about
            // (17,9.2) and (17,14.8).
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(20.65f, 11.65f)
                lineToRelative(-2.79f, -2.79f)
                curveTo(17.54f, 8.54f, 17f, 8.76f, 17f, 9.21f)
                verticalLineTo(11f)
                horizontalLineToRelative(-7f)
                curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                verticalLineToRelative(0f)
                curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
                horizontalLineToRelative(7f)
                verticalLineToRelative(1.79f)
                curveToRelative(0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f)
                lineToRelative(2.79f, -2.79f)
                curveTo(20.84f, 12.16f, 20.84f, 11.84f, 20.65f, 11.65f)
                close()
            }
        }.build().also { LogoutIconCache.icon = it }

@Composable
fun RowScope.LeaveStreamButtonContent() {
    // The color is read once so the icon tint and the text color always match.
    val buttonContentColor = ColorsPalette.leaveStreamContent
    // The 0.6 alpha applies to the icon only, so the icon renders dimmer than the text despite the
    // shared tint.
    Icon(
        imageVector = leaveStreamIcon,
        contentDescription = "Leave_stream_icon",
        modifier = Modifier.size(20.dp).alpha(0.6f),
        tint = buttonContentColor,
    )
    Spacer(modifier = Modifier.width(12.dp))
    Text(
        text = stringResource(R.string.streaming_leave_text),
        color = buttonContentColor,
        style = StreamTextStyles.leaveText
    )
}
