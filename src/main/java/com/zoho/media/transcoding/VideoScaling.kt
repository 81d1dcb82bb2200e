package com.zoho.media.transcoding

/**
 * Scale factors applied when a decoded frame is drawn into the encoder's surface; a negative factor mirrors the
 * frame on that axis.
 */
data class VideoScaling(val scaleX: Float, val scaleY: Float) {

    fun applyFlip(flipHorizontal: Boolean, flipVertical: Boolean) = VideoScaling(
        if (flipHorizontal) -scaleX else scaleX,
        if (flipVertical) -scaleY else scaleY
    )
}
