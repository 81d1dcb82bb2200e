/*
 * Draws one row for a live stream, with items centered vertically and packed from the start. The
 * row shows a colored badge and the live label, a small white badge, then an eye icon and the
 * viewer count taken from the StreamingViewModel. Fixed-width spacers of 4 or 8 dp set the gaps,
 * so the layout does not stretch with the available width.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_player.R
import com.zoho.rtcp_player.liveevents.ui.StatusBadge
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel

/**
 * The AnimatedVisibilityScope receiver means callers need that scope in reach, though the body
 * uses none of its members.
 */
@Composable
fun AnimatedVisibilityScope.LiveViewersContent(
    viewModel: StreamingViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatusBadge(
            size = 8.dp, color = LiveIndicatorColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.streaming_live_text),
            color = LiveIndicatorColor,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        // This 4 dp white badge works as a dot separating the live label from the viewer count.
        StatusBadge(
            size = 4.dp, color = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(com.zoho.salesiq.R.drawable.ic_remove_red_eye),
            contentDescription = "eye icon",
            modifier = Modifier.size(16.dp),
            tint = ViewersIconColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The count is read when the row composes and is shown as plain decimal text.
        Text(text = viewModel.viewersCount.value.toString(), color = Color.White, fontSize = 12.sp)
    }
}
