/*
 * Draws the 24 dp leading icon of the top bar: the down-arrow drawable while the stream is live
 * and buildPipParams() returns non-null, otherwise the close drawable.
 */
package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_player.liveevents.ui.buildPipParams
import com.zoho.salesiq.R

@Composable
fun CloseOrDownIcon(
    streamingEnded: MutableState<Boolean>
) {
    Icon(
        painter = painterResource(
            id = if (!streamingEnded.value && buildPipParams() != null) R.drawable.ic_arrow_down else R.drawable.ic_close
        ),
        contentDescription = null,
        tint = TopBarContentColor,
        modifier = Modifier.size(24.dp),
    )
}
