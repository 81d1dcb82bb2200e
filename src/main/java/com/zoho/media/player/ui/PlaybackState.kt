package com.zoho.media.player.ui

/**
 * The playback state.
 */
enum class PlaybackState {
    /**
     * The player is ready to start playback but hasn't yet started.
     */
    Ready,
    /**
     * The player is actively playing media.
     */
    Playing,
    /**
     * The player is paused.
     */
    Paused,
    /**
     * Playback has stopped.
     */
    Stopped,
    /**
     * Playback has reached the end of the media.
     */
    Ended,
    /**
     * The player is idle, meaning no media is loaded.
     */
    Idle
}
