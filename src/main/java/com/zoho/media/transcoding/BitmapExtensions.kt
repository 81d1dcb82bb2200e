package com.zoho.media.transcoding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

private const val HIGH_QUALITY = 80
private const val FULL_QUALITY = 100

/**
 * Writes the bitmap to [file] in the format and quality [compression] asks for; without compression it is a
 * full-quality JPEG.
 */
fun Bitmap.saveToFile(file: File, compression: MediaCompression): Boolean {
    val (format, quality) = when (compression) {
        is MediaCompression.HighQuality -> compression.format.compressFormat to HIGH_QUALITY
        MediaCompression.NoCompression -> Bitmap.CompressFormat.JPEG to FULL_QUALITY
    }
    return file.outputStream().use { compress(format, quality, it) }
}

/**
 * Decodes the image at the smallest power-of-two sample size that still covers [width] x [height], then scales it
 * to exactly that size. Null when the file cannot be decoded.
 */
internal fun MediaFile.decodeAndResizeBitmap(width: Int, height: Int): Bitmap? {
    if (width <= 0 || height <= 0) return null
    val bounds = file.absolutePath.getImageBitmapOptions()
    var sampleSize = 1
    while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
        sampleSize *= 2
    }
    val decoded = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        ?: return null
    if (decoded.width == width && decoded.height == height) return decoded
    val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
    if (scaled !== decoded) decoded.recycle()
    return scaled
}
