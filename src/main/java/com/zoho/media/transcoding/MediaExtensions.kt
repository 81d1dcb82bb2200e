package com.zoho.media.transcoding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.webkit.MimeTypeMap

import com.bumptech.glide.integration.webp.WebpImage
import com.zoho.media.ktx.dp
import com.zoho.media.utils.logD

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt

/**
 * Creates an instance of [MediaTranscoder] with the calling [MediaFile].
 *
 * This method throws in case of a library exception.
 * Refer to [MediaTranscoder.transcode] for more details.
 *
 * @param outputFilePath   : [String]. The absolute path to save the resultant transcoded media file.
 * @param transcoderBlock  : Lambda containing the settings for [MediaTranscoder].
 * @return [Boolean]       : Validity status of the resultant transcoded media file.
 */
@PublishedApi
internal suspend fun MediaFile.transcode(transcodedFile: String, transcoderOption: MediaTranscoder.() -> Unit) = suspendCancellableCoroutine<Boolean> { cont ->
    try {
        // The block runs and transcode is called synchronously, so the coroutine resumes before
        // this lambda returns.
        val encoder = MediaTranscoder(this)
        transcoderOption.invoke(encoder)
        cont.resume(encoder.transcode(transcodedFile))
    } catch (t: Throwable) {
        // Any throwable, including one from transcoderBlock, is delivered to the caller as the
        // coroutine's exception.
        cont.resumeWithException(t)
    }
}

/**
 * Generates a low-resolution, compressed base64 thumbnail for the [MediaFile] instance. The output dimensions largely
 * depend on the [maxWidth] and [maxHeight] values, while the quality is arrived at with the sole goal of achieving
 * the thumbnail as close to [maxOutputLength] as possible.
 *
 * @param maxWidth        : [Float]. The maximum width for the generated thumbnail.
 * @param maxHeight       : [Float]. The maximum height for the generated thumbnail.
 * @param maxOutputLength : [Int]. The largest expected length of the base64 output.
 *
 * @return [String?]      : Base64 string of the generated thumbnail, null if bitmap generation fails.
 */
@PublishedApi
@Throws(IOException::class)
internal fun MediaFile.generateThumbnailBase64(
    maxWidth: Float = 50F,
    maxHeight: Float = 50F,
    maxOutputLength: Int = 2500
): String? {
    return generateThumbnailBitmap(maxWidth, maxHeight)?.let {
        var outputQuality = 30
        var convertedBase64: String

        // Lowering the quality until the base64 output fits maxOutputLength.
        do {
            // Quality drops before the first compress, so attempts run 25, 20, 15, 10, 5, 0. The
            // last string is returned even if it is still longer than maxOutputLength.
            outputQuality -= 5
            val byteArrayOutputStream = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, outputQuality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()

            // Converting the byte array to base64.
            convertedBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT)

            // Removing unnecessary white spaces.
            convertedBase64 = convertedBase64.replace("\n", "", false).replace(" ", "" , false)
        } while (convertedBase64.length > maxOutputLength && outputQuality >= 5)

        // This is the quality of the string actually returned.
        logD("Generated thumbnail quality: $outputQuality")

        convertedBase64
    }
}

/**
 * Generates a thumbnail for the [MediaFile] instance. The output dimensions largely depend on the [maxWidth] and
 * [maxHeight] values.
 *
 * @param maxWidth        : [Float]. The maximum width of the thumbnail.
 * @param maxHeight       : [Float]. The maximum height of the thumbnail.
 *
 * @return [Bitmap?]      : Generated thumbnail bitmap or null if no image or frame could be decoded.
 */
@PublishedApi
@Throws(IOException::class)
internal fun MediaFile.generateThumbnailBitmap(maxWidth: Float = 50F, maxHeight: Float = 50F): Bitmap? {
    var bitmap: Bitmap? = null
    if (isImage()) {
        // Only the bounds are read here. No pixels are decoded for this measurement.
        val imageBitmapDimensions = file.absolutePath.getImageBitmapOptions()
        val imageWidth = imageBitmapDimensions.outWidth
        val imageHeight = imageBitmapDimensions.outHeight
        val ratio = imageWidth.toFloat() / imageHeight.toFloat()

        val targetWidth: Float
        val targetHeight: Float

        // The longer side is capped at its max and the other side follows the aspect ratio. minOf
        // never upscales. Example: 4000x3000 with max 50 gives 50x37.5, truncated to 50x37.
        if (imageWidth < imageHeight) {
            targetHeight = minOf(maxHeight, imageHeight.toFloat())
            targetWidth = ratio * targetHeight
        } else {
            targetWidth = minOf(maxWidth, imageWidth.toFloat())
            targetHeight = targetWidth / ratio
        }

        bitmap = decodeAndResizeBitmap(targetWidth.toInt(), targetHeight.toInt())
    } else {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
        mediaMetadataRetriever.setDataSource(file.absolutePath)

        // Embedded artwork is returned at its own size, without the resize below.
        val embeddedBytes = mediaMetadataRetriever.embeddedPicture

        if (embeddedBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(embeddedBytes, 0, embeddedBytes.size)
        } else {
            // A missing width stays null until after the rotation swap. A missing height becomes
            // maxHeight + 1 at once. Either fallback exceeds the max, so scaling still runs.
            val videoWidth = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val videoHeight = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                ?: (maxHeight.toInt() + 1)

            val orientation = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0

            // For 90 or 270 rotation, width and height are swapped so the target follows the
            // displayed orientation.
            val dimensions =
                if (orientation == 90 || orientation == 270) {
                    Pair(videoHeight, videoWidth)
                } else {
                    Pair(videoWidth, videoHeight)
                }
            val width = dimensions.first ?: (maxWidth.toInt() + 1)
            val height = dimensions.second ?: (maxHeight.toInt() + 1)

            val mediaDuration = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L

            val ratio = width.toFloat() / height.toFloat()

            val targetWidth: Float
            val targetHeight: Float

            if (width < height) {
                targetHeight = minOf(maxHeight, height.toFloat())
                targetWidth = ratio * targetHeight
            } else {
                targetWidth = minOf(maxWidth, width.toFloat())
                targetHeight = targetWidth / ratio
            }

            // Duration is in milliseconds but getFrameAtTime takes microseconds. A 10000 ms video
            // asks for 5,000,000 µs, its midpoint, snapped to the nearest sync frame.
            bitmap = mediaMetadataRetriever.getFrameAtTime(
                ((mediaDuration * 1000) / 2),
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
            // The scale factors use the decoded frame's real size, so the result lands on the
            // target size even if it differs from the metadata.
            if (bitmap != null && (targetWidth < width || targetHeight < height)) {
                val matrix = Matrix()
                matrix.postScale(targetWidth / bitmap.width, targetHeight / bitmap.height)
                bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width,
                    bitmap.height, matrix, true
                )
            }
        }
        } finally {
            mediaMetadataRetriever.release()
        }
    }
    logD("Generated thumbnail size: ${bitmap?.byteCount}")
    return bitmap
}

/**
 * Blurs a downscaled copy of [bitmap] with RenderScript and scales the result back to the original size.
 */
fun blur(bitmap: Bitmap, context: Context, blurRadius: Float): Bitmap {
    // The blur runs on a quarter-size copy, with each side at least 50 px. Example: 1000x400
    // becomes 250x100, and 120x80 becomes 50x50.
    val outW = bitmap.width * 0.25
    val outH = bitmap.height * 0.25

    val scaledHeight = if (outH.roundToInt() < 50) 50 else outH.roundToInt()
    val scaledWidth = if (outW.roundToInt() < 50) 50 else outW.roundToInt()

    val output = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
    // The !! throws when the source bitmap reports no config.
    val immutableOutput = output.copy(bitmap.config!!, true)

    val rs = RenderScript.create(context)
    val allocation = Allocation.createFromBitmap(rs, immutableOutput)
    val blurredOutputAllocation = Allocation.createTyped(rs, allocation.type)

    val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    // RenderScript accepts only a radius greater than 0 and at most 25.
    blurScript.setRadius(blurRadius)
    blurScript.setInput(allocation)
    blurScript.forEach(blurredOutputAllocation)

    val blurredBitmap = Bitmap.createBitmap(
        immutableOutput.width,
        immutableOutput.height,
        immutableOutput.config!!
    )
    blurredOutputAllocation.copyTo(blurredBitmap)
    allocation.destroy()
    blurredOutputAllocation.destroy()
    blurScript.destroy()
    rs.destroy()

    // The blurred copy is stretched back to the input size and returned as a mutable bitmap in the
    // input's config.
    return Bitmap.createScaledBitmap(blurredBitmap, bitmap.width, bitmap.height, false).copy(bitmap.config!!, true)
}

/**
 * Checks whether the [MediaFile] is an image depending on the mime type .
 */
@PublishedApi
internal fun MediaFile.isImage(): Boolean {
    // The mime type comes from the file extension only, not from the file contents.
    return file.mimeType.startsWith("image/", true)
}

/**
 * Checks whether the [MediaFile] is a video depending on the mime type .
 */
@PublishedApi
internal fun MediaFile.isVideo(): Boolean {
    return file.mimeType.startsWith("video/", true)
}

/**
 * Wraps the [File] in a [MediaFile], throwing if its mime type is neither an image nor a video.
 */
@PublishedApi
internal fun File.asMediaFile() = MediaFile(this).apply {
    // Any mime type containing "image/" or "video/" is accepted.
    require(mimeType.contains("image/", true) || mimeType.contains("video/", true)) {
        "File type ($mimeType) not supported. File should be image or video."
    }
}

/**
 * Checks if the selected file is an animated image or not.(Formats : Gif, Webp)
 */
@PublishedApi
internal fun MediaFile.isAnimatedImage(): Boolean {
    // Any failure while decoding counts as not animated.
    return try {
        if (isImage()) {
            return if (file.mimeType.contains("gif", true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file))
                    // On P and later, only a decoded AnimatedImageDrawable counts as animated.
                    if (drawable is AnimatedImageDrawable) {
                        true
                    } else {
                        false
                    }
                } else {
                    // Below P, any gif that Movie can decode counts as animated.
                    val gif = Movie.decodeFile(file.absolutePath)
                    if (gif != null) {
                        true
                    } else {
                        false
                    }
                }
            } else if (file.mimeType.contains("webp", true)) {
                // The whole file is read into memory. dispose runs before the result is returned.
                val image = WebpImage.create(file.readBytes())
                val isAnimated = image.frameCount > 1
                image.dispose()
                return isAnimated
            } else {
                false
            }
        } else {
            false
        }
    } catch (error: Throwable) {
        false
    }
}

/**
 * Returns the mime type of the current [File]. If the mime type doesn't match any system supported, the default mime
 * "application/octet-stream" will be returned.
 */
val File.mimeType: String
    get() = MimeTypeMap
        .getSingleton()
        .getMimeTypeFromExtension(extension) ?: "application/octet-stream"

fun String.getImageBitmapOptions(): BitmapFactory.Options {
    // inJustDecodeBounds fills the size fields without allocating pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(this, options)
    return options
}

/**
 * Draws 15 evenly spaced frames of the video side by side into a [width] x [height] bitmap,
 * passing the bitmap to [onThumbnailUpdate] after each drawn frame and once more at the end.
 */
@PublishedApi
internal fun MediaFile.getVideoTrimmerThumbnail(
    width: Int,
    height: Int,
    onThumbnailUpdate: (Bitmap) -> Unit
) {
    require(file.mimeType.contains("video/", true)) {
        "File type (${file.mimeType}) not supported. File should be a video."
    }

    val finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
    mediaMetadataRetriever.setDataSource(file.absolutePath)
    val mediaDuration = mediaMetadataRetriever
        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
    val maxDimension = maxOf(width, height)

    val singleWidth: Int
    val singleHeight: Int

    // Each tile is a square of one fifteenth of the longer side, capped at 100 dp.
    val tempWidth = maxDimension / 15
    val reminderTrimmerWidth = 100.dp.intPx

    if (tempWidth > reminderTrimmerWidth) {
        singleWidth = reminderTrimmerWidth
        singleHeight = reminderTrimmerWidth
    } else {
        singleWidth = tempWidth
        singleHeight = tempWidth
    }

    val widthToUse: Int
    val heightToUse: Int

    // A wide target lays the tiles out left to right, each full height. Otherwise they stack top
    // to bottom, each full width.
    if (width > height) {
        widthToUse = singleWidth
        heightToUse = height
    } else {
        widthToUse = width
        heightToUse = singleWidth
    }

    // Frames are taken at 1 through 15 steps, so none comes from time zero. Example: 30000 ms
    // gives 2 s steps up to 30 s.
    val frameDelay = (mediaDuration / 15)
    val canvas = Canvas(finalBitmap)
    var dx = 0F
    var dy = 0F

    for (i in 1..15) {
        var bitmap = mediaMetadataRetriever.getFrameAtTime(
            (i * frameDelay) * 1000,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        )
        if (bitmap != null) {
            val matrix = Matrix()
            matrix.postScale(widthToUse.toFloat() / bitmap.width, heightToUse.toFloat() / bitmap.height)
            bitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width,
                bitmap.height, matrix, false
            )

            // The offset comes from i, so a frame that fails to decode leaves its tile blank.
            if (i > 1) {
                if (width > height) {
                    dx = (singleWidth * (i - 1)).toFloat()
                } else {
                    dy = (singleHeight * (i - 1)).toFloat()
                }
            }

            canvas.drawBitmap(bitmap, dx, dy, null)
            // The same bitmap is passed every time and is drawn into in place.
            onThumbnailUpdate(finalBitmap)
        }
    }

    } finally {
        mediaMetadataRetriever.release()
    }
    // This final call is made even when no frame was drawn.
    onThumbnailUpdate(finalBitmap)
}
