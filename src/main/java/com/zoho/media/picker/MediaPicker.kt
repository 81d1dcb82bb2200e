@file:JvmName("MediaPicker")

package com.zoho.media.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.zoho.media.ImageEditorStream
import com.zoho.media.ktx.mediaCoroutineScope
import com.zoho.media.picker.ui.activities.MediaActivity
import com.zoho.media.transcoding.MediaDimension
import com.zoho.media.transcoding.MediaFile
import com.zoho.media.transcoding.MediaTranscoder
import com.zoho.media.transcoding.getImageBitmapOptions
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

/**
 * Holds the one pending picker request; each open call replaces it, so only the latest caller's
 * callback can be fed.
 */
internal var pickerResultChannel: Channel<List<MediaPickerResult>>? = null
internal var bitmapStreamChannel: Channel<Bitmap>? = null
/**
 * ImageEditorStream keeps a Context in a top-level property, so the lint warning is silenced.
 */
@SuppressLint("StaticFieldLeak")
internal var imageEditorStream: ImageEditorStream? = null

/**
 * Only the output directory is required; the empty default lambda keeps every other builder
 * default.
 */
fun pickerOptionsBuilder(
    outputDirectory : File,
    pickerOptions: PickerOptions.Builder.() -> Unit = {},
): PickerOptions {
    val builder = PickerOptions.Builder(outputDirectory)
    builder.pickerOptions()
    return builder.build()
}

/**
 * Opens the MediaActivity with the given file list and picker options.
 *
 * @param context The context from which to start the MediaActivity.
 * @param fileList A set of file paths to be displayed in the MediaActivity.
 * @param pickerOptions The PickerOptions object containing configuration settings for the MediaActivity.
 * @param onPickerResult A callback that will be invoked with the resulting files.
 */
internal fun openPreviewInternal(
    context: Context,
    fileList: Set<String>,
    pickerOptions: PickerOptions,
    onPickerResult: OnPickerResult
) {
    // Must be set before the activity starts so the result has a channel to arrive on.
    pickerResultChannel = Channel()

    mediaCoroutineScope.launch {
        // receive suspends until one list arrives; consume then cancels the channel, so any later
        // result is dropped.
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            // Clearing the reference makes a stale channel unreachable once the callback has run.
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }

    MediaActivity.openPreview(context, fileList, pickerOptions)
}

/**
 * Opens the picker based on the provided type.
 *
 * @param context The context from which to start the picker activity.
 * @param options The PickerOptions object containing configuration settings.
 * @param onPickerResult A callback that will be invoked with the selected files.
 */
internal fun openPickerInternal(
    context: Context,
    options: PickerOptions,
    onPickerResult: OnPickerResult
) {
    pickerResultChannel = Channel()

    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }

    // Every type other than Gallery opens the camera.
    if (options.pickerType == PickerType.Gallery) {
        MediaActivity.openGallery(context, options)
    } else {
        MediaActivity.openCamera(context, options)
    }
}

internal fun openImageEditorInternal(
    context: Context,
    imagePath: String,
    isStreamEnabled: Boolean
): ImageEditorStream {
    bitmapStreamChannel = Channel()
    // compressBitmap runs before the activity opens and throws FileNotFoundException if the image
    // cannot be decoded.
    imageEditorStream = ImageEditorStream(
        context,
        bitmapStreamChannel!!,
        compressBitmap(imagePath),
        {
            // Closing the stream cancels the channel that carries edited bitmaps.
            bitmapStreamChannel?.cancel()
        }
    )
    MediaActivity.openImagePainter(context, null, isStreamEnabled, imagePath)
    return imageEditorStream!!
}

/**
 * Opens the ImagePainter with the given file.
 *
 * @param context The context from which to start the MediaActivity.
 * @param imagePath The file path to be displayed in the ImagePainter.
 * @param onPickerResult A callback that will be invoked with the resulting files.
 */
internal fun openImagePainterInternal(
    context: Context,
    imagePath: String,
    onPickerResult: OnPickerResult
) {
    pickerResultChannel = Channel()

    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            pickerResultChannel = null
        }
    }

    val pickerOptions = PickerOptions.Builder(context.cacheDir).apply { showPreview = false }.build()
    MediaActivity.openImagePainter(context, pickerOptions, false, imagePath)
}

/**
 * Opens the ImageCrop with the given file.
 *
 * @param context The context from which to start the MediaActivity.
 * @param imagePath The file path of the image to be cropped.
 * @param pickerOptions The PickerOptions object containing configuration settings.
 * @param onPickerResult A callback that will be invoked with the resulting files.
 */
internal fun openImageCropInternal(
    context: Context,
    imagePath: String,
    pickerOptions: PickerOptions,
    onPickerResult: OnPickerResult
) {
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            pickerResultChannel = null
        }
    }
    MediaActivity.openImageCrop(context, pickerOptions, imagePath)
}

fun mediaEditingOptionsBuilder(editingOptions: PickerOptions.MediaEditingOptions.Builder.() -> Unit): PickerOptions.MediaEditingOptions {
    val builder = PickerOptions.MediaEditingOptions.Builder()
    builder.editingOptions()
    return builder.build()
}

/**
 * Decodes the image scaled down to MediaDimension.Max2K rather than at full size.
 */
internal fun compressBitmap(imagePath: String): Bitmap {
    val compressedBitmap = MediaTranscoder.compressImageFile(
        MediaFile(File(imagePath)),
        imagePath.getImageBitmapOptions(),
        dimension = MediaDimension.Max2K
    )
    return compressedBitmap ?: throw FileNotFoundException("Error processing image. Please check the file path")
}
