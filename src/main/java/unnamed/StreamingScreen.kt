package unnamed

import androidx.compose.runtime.Composable
import com.zoho.rtcp_player.streaming.ui.StreamingActivity

/**
 * Renders StreamScreen with the given stream data as the activity's content through renderContent.
 */
@Composable
fun StreamingActivity.StreamingScreen(streamData: StreamData) {
    this@StreamingScreen.renderContent(this@StreamingScreen) {
        StreamScreen(streamData)
    }
}
