package com.zoho.media.player.ui

/**
 * Represents the playback position information of the media.
 *
 * @property currentPosition The current playback position in milliseconds.
 * @property bufferedPosition The buffered position in milliseconds.
 * @property duration The total duration of the media in milliseconds.
 * @property positionPercentage The percentage of the current position relative to the total duration.
 */
data class PlaybackPosition(
    val currentPosition: Long,
    val bufferedPosition: Long,
    val duration: Long,
    val positionPercentage: Double
)
