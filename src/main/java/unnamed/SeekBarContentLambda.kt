/*
 * A composable that passes its modifier and both seeking arguments unchanged to
 * SeekBackwardIndicator.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.zoho.rtcp_player.recording.ui.SeekBackwardIndicator

@Composable
private fun SeekBarContentLambda(modifier: hda, seekingBackward: ika, seekingForward: ika) {
    SeekBackwardIndicator(modifier, seekingBackward, seekingForward)
}
