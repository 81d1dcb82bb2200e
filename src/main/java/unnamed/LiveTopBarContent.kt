/*
 * Lays out the live-event top bar inside a row: a leading button, a title column, and the trailing
 * TopBarActions. The button's click handler and its icon follow the same rule on streamingEnded
 * and buildPipParams(). PipOrLeaveAction closes the session, asks to leave, or enters
 * picture-in-picture, and CloseOrDownIcon shows the matching glyph. Each child receives the same
 * state holders, so a write by one is seen by the others.
 */
package unnamed

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_player.liveevents.ui.TopBarActions
import com.zoho.rtcp_player.liveevents.ui.ViewersCountAndTimer

@Composable
fun RowScope.LiveTopBarContent(
    streamingEnded: MutableState<Boolean>,
    activity: State<Activity>,
    showLeaveConfirmationDialog: MutableState<Boolean>,
    isInPip: MutableState<Boolean>,
    screenOrientation: MutableState<Int>,
    title: String,
    viewersCount: State<Int>,
    timer: State<String>,
) {
    IconButton(
        onClick = remember(streamingEnded, activity, showLeaveConfirmationDialog, isInPip) {
            PipOrLeaveAction(
                streamingEnded,
                activity,
                showLeaveConfirmationDialog,
                isInPip
            )
        }
    ) {
        CloseOrDownIcon(streamingEnded)
    }
    Spacer(modifier = Modifier.width(4.dp))
    Column(
        modifier = Modifier.weight(1f, true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = TopBarContentColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Once streaming ends, the viewer count, the timer and their 4 dp gap are dropped, leaving
        // only the title.
        if (!streamingEnded.value) {
            Spacer(modifier = Modifier.height(4.dp))
            ViewersCountAndTimer(
                viewersCount,
                timer
            )
        }
    }
    TopBarActions(
        activity,
        screenOrientation,
        streamingEnded,
        isInPip,
        showLeaveConfirmationDialog
    )
}
