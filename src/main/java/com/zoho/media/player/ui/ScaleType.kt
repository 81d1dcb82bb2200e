package com.zoho.media.player.ui

/**
 * A top-level enum with the same constants as MediaTextureView.ScaleType. The two are distinct
 * types, so values must be mapped by name between them.
 */
enum class ScaleType {
    /**
     * Scale type for [MediaPlayerSurface] to fit within the container.
     *
     * This scale type ensures that the content is fully visible within the container bounds,
     * scaling the content proportionally to fit both width and height of the container.
     *
     * @see ScaleType.Fill
     * @see ScaleType.Auto
     */
    Fit,

    /**
     * Scale type for [MediaPlayerSurface] to fill the container.
     *
     * This scale type scales the content proportionally to fill the container bounds,
     * possibly cropping the content to maintain aspect ratio.
     *
     * @see ScaleType.Fit
     * @see ScaleType.Auto
     */
    Fill,

    /**
     * Scale type for [MediaPlayerSurface] to automatically determine the scaling behavior.
     *
     * This scale type uses [Fill] when the content and the container are both portrait or both
     * landscape, and [Fit] otherwise, so the content's aspect ratio is preserved.
     *
     * @see ScaleType.Fit
     * @see ScaleType.Fill
     */
    Auto
}
