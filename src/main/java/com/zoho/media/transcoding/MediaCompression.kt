/*
 * Sets how bitmaps are written. NoCompression gives JPEG at quality 100, and HighQuality gives its
 * format at quality 80.
 */
package com.zoho.media.transcoding

import android.graphics.Bitmap

/**
 * Degree of compression for the transcoded output.
 */
sealed class MediaCompression {

    object NoCompression : MediaCompression()

    data class HighQuality(val format: Format = Format.Jpeg) : MediaCompression()

    enum class Format(internal val compressFormat: Bitmap.CompressFormat) {
        Jpeg(Bitmap.CompressFormat.JPEG)
    }
}
