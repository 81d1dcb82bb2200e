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

/**
 * A copy of [bitmap] with its corners rounded to [radius] pixels (outside the corners transparent).
 */
fun getRoundedCornerBitmap(bitmap: Bitmap, radius: Int): Bitmap {
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(output)
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    val rect = android.graphics.RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
    paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmap, 0f, 0f, paint)
    return output
}
