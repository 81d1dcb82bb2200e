/*
 * Composable extension on AnimatedVisibilityScope that centers a single StreamBackground
 * vertically and aligns it to the start, passing every argument through unchanged. The
 * MutableState parameters are passed as state holders rather than values, so any change made
 * through them inside StreamBackground is seen by the caller, and the reverse.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zoho.rtcp_player.liveevents.ui.StreamBackground

@Composable
fun AnimatedVisibilityScope.AnimatedLiveContent(
    modifier: Modifier,
    activity: ActivityHolder,
    title: String,
    viewersCount: ActivityHolder,
    timer: ActivityHolder,
    screenOrientation : MutableState<Int>,
    streamingEnded : MutableState<Boolean>,
    showLeaveConfirmationDialog : MutableState<Boolean>,
    isInPip : MutableState<Boolean>
) {

    // The caller's modifier goes on this Column, not on StreamBackground, so the caller's sizing
    // and placement apply to the wrapper around it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ){
        StreamBackground(
            activity = activity,
            title = title,
            viewersCount = viewersCount,
            timer = timer,
            screenOrientation = screenOrientation,
            streamingEnded= streamingEnded,
            showLeaveConfirmationDialog = showLeaveConfirmationDialog,
            isInPip = isInPip
        )
    }
}
