/*
 * Forwards a timeline change and its reason to the listener, with the current manifest read on
 * exoDispatcher.
 */
package com.zoho.media.player

import androidx.media3.common.Timeline
import kotlinx.coroutines.withContext

internal suspend fun MediaPlayerController.onTimelineChanged(timeline: Timeline, reason: Int) {
    listener?.onTimelineChanged(
        timeline,
        reason,
        withContext(exoDispatcher) {
            currentManifest
        }
    )

}
