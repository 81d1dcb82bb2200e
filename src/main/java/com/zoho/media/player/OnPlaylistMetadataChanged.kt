/*
 * Passes changed playlist metadata on to the listener, if one is set.
 */
package com.zoho.media.player

import androidx.media3.common.MediaMetadata

internal fun MediaPlayerController.onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    listener?.onPlaylistMetadataChanged(mediaMetadata)
}
