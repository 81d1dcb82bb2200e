/*
 * Row content for a leave button: the localized leave text, upper-cased, drawn with the player's
 * button colour and typography.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_player.R
import java.util.Locale

/**
 * Locale.ROOT keeps the upper-casing identical whatever the device locale is.
 */
private val LeaveButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.streaming_leave_text).uppercase(Locale.ROOT),
        color = PlayerColors.onButton,
        style = PlayerTypography.button,
    )
}
