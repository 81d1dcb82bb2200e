package com.zoho.media.transcoding

/**
 * Output size of a transcoded image or video. The Max kinds bound the shorter side and keep the aspect ratio;
 * [Custom] gives the exact output size.
 */
sealed class MediaDimension {
    object Original : MediaDimension()
    object Max2K : MediaDimension()
    object Max1080 : MediaDimension()
    object Max720 : MediaDimension()
    object Max480 : MediaDimension()

    data class Custom(
        val width: Int,
        val height: Int,
        val scaleMode: ScaleMode
    ) : MediaDimension() {
        enum class ScaleMode {
            CenterCrop
        }
    }
}
