/*
 * Immutable value holding a video's width, height, unapplied rotation in degrees and pixel
 * width-to-height ratio.
 */
package com.zoho.media.player.ui

data class VideoSize(
    val width: Int,
    val height: Int,
    val unappliedRotationDegrees: Int,
    val pixelWidthHeightRatio: Float
)
