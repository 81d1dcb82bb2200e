/*
 * Builds the content lambda for an animated-visibility block. The lambda draws a column, centred
 * vertically and aligned to the start, that holds one stream header.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * viewersCount and timer are passed on as State objects rather than as their current values, so
 * reading them is left to StreamHeader.
 */
internal fun streamHeaderContent(
    modifier: Modifier,
    streamData: StreamData,
    viewersCount: State<Long>,
    timer: State<String>,
    minimizeClickAction: () -> Unit,
    showMoreClickAction: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title is taken from streamData, and the header gets its own fillMaxWidth
        // modifier.
        StreamHeader(
            streamData.title,
            viewersCount,
            timer,
            Modifier.fillMaxWidth(),
            minimizeClickAction,
            showMoreClickAction
        )
    }
}
