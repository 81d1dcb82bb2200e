/*
 * Composable that shows the localized streaming leave string in the player's text color and body
 * typography.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_player.R

@Composable
internal fun LeaveTextComposable() {
    val text = stringResource(id = R.string.streaming_leave_text)
    Text(text = text, color = PlayerColors.text, style = PlayerTypography.body)
}
