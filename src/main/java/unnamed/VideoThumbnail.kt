/*
 * Draws a full-width video tile with rounded corners, with the thumbnail bitmap underneath
 * everything else. When a media item is present, a translucent circular play button sits in the
 * centre. A row at the bottom-left then shows a video icon and the formatted duration. With a null
 * item, only the thumbnail image is drawn, and it is given a null bitmap.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import java.util.concurrent.TimeUnit

@Composable
fun VideoThumbnail(item: MediaInfo?) {
    // The palette is read once per composition and supplies the play button's background and icon
    // colours and the duration text colour.
    val colors = ChartThemeHolder.palette
    // Clipping the outer Box to 4 dp corners also clips the thumbnail and the overlays drawn
    // inside it.
    Box(
        modifier = Modifier.fillMaxWidth().height(177.dp).clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children in order, so drawing the image first places the play button and
        // caption row on top of it.
        ThumbnailImage(bitmap = item?.bitmap)
        if (item != null) {
            // The play button is a 44 dp circle centred in the tile, filled with black at 0.48
            // alpha so the thumbnail shows through.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center)
                    .background(colors.pureBlack.copy(alpha = 0.48f), UiHelpers.layoutScratch),
                contentAlignment = Alignment.Center
            ) {
                // The content description gives accessibility services a label for the icon. The 1
                // dp padding inside the 24 dp size leaves 22 dp for the glyph.
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_arrow),
                    contentDescription = "Play",
                    modifier = Modifier.align(Alignment.Center).size(24.dp).padding(1.dp),
                    tint = colors.pureWhite
                )
            }
            // The caption row is anchored bottom-left, inset 6 dp horizontally and 4 dp
            // vertically, with its children centred vertically.
            Row(
                modifier = Modifier.align(Alignment.BottomStart).padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so its content description is null, and it uses fixed
                // white rather than a palette colour.
                Icon(
                    painter = painterResource(id = R.drawable.salesiq_ic_video),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).padding(1.dp),
                    tint = Color.White
                )
                // Puts a 4 dp gap between the icon and the duration text.
                Spacer(modifier = Modifier.width(4.dp))
                // Duration as h:mm:ss when at least an hour long, otherwise mm:ss
                val duration = item.duration?.let { ms ->
                    val totalSecs = TimeUnit.MILLISECONDS.toSeconds(ms)
                    // For 3,725,000 ms: 3725 s gives h = 1, m = 125 / 60 = 2 and s = 5, printed as
                    // 1:02:05. For 65,000 ms the values are 0, 1 and 5, printed as 01:05.
                    // toSeconds truncates, so 59,999 ms shows 00:59.
                    val h = totalSecs / 3600
                    // Taking the remainder after whole hours before dividing by 60 keeps minutes
                    // in 0..59.
                    val m = (totalSecs % 3600) / 60
                    val s = totalSecs % 60
                    if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
                }
                // A null duration shows empty text instead of a time.
                ComposeUtils.StyledText(
                    text = duration ?: "",
                    color = colors.whiteText,
                    style = TypographyToken(TextRole.LABEL, SizeClass.MEDIUM)
                )
            }
        }
    }
}
