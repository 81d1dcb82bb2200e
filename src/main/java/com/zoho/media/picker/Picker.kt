/*
 * Opens the gallery, camera, image editor or preview screen and hands one list of picker results
 * back to a callback. Each opener stores a new channel in the shared file-level variable, launches
 * a coroutine on the media scope that receives one list from it and passes it to the callback, and
 * then starts the matching activity. The two builder helpers apply a configuration lambda to a
 * fresh builder and return the built options.
 */
package com.zoho.media.picker

import android.content.Context
import com.zoho.media.ktx.mediaCoroutineScope
import com.zoho.media.picker.ui.activities.MediaActivity
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

/**
 * Shared by all three openers; each call replaces it, and it returns to null once its own result
 * has been delivered.
 */
internal var pickerResultChannel: Channel<List<MediaPickerResult>>? = null

internal fun openPickerInternal(
    context: Context,
    options: PickerOptions,
    onPickerResult: OnPickerResult
) {
    // Assigned before the launch so the coroutine finds this channel; a default Channel() is a
    // rendezvous channel, so a sender suspends until the coroutine receives.
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        // Waits for a single result, hands it over and then closes the channel
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            // Cleared after delivery unless a newer channel has replaced it, so later null-safe uses find no channel.
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    // Any picker type other than Gallery opens the camera.
    if (options.pickerType == PickerType.Gallery) MediaActivity.openGallery(context, options)
    else MediaActivity.openCamera(context, options)
}

internal fun openImageEditorInternal(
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
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    MediaActivity.openImageEditor(context, pickerOptions, imagePath)
}

/**
 * The empty default lambda leaves every builder setting unchanged, so only the output directory is
 * required.
 */
internal inline fun pickerOptionsBuilder(
    outputDirectory: File,
    pickerOptions: PickerOptions.Builder.() -> Unit = { }
): PickerOptions {
    return PickerOptions.Builder(outputDirectory)
        .apply(pickerOptions)
        .build()
}

internal inline fun mediaEditingOptionsBuilder(
    editingOptions: PickerOptions.MediaEditingOptions.Builder.() -> Unit
): PickerOptions.MediaEditingOptions {
    return PickerOptions.MediaEditingOptions.Builder()
        .apply(editingOptions)
        .build()
}

internal fun openPreviewInternal(
    context: Context,
    fileList: Set<String>,
    pickerOptions: PickerOptions,
    onPickerResult: OnPickerResult
) {
    // Replaces any channel an earlier open left waiting.
    pickerResultChannel = Channel()
    mediaCoroutineScope.launch {
        pickerResultChannel?.consume {
            onPickerResult.onResult(receive())
            cancel()
            if (pickerResultChannel === this) pickerResultChannel = null
        }
    }
    MediaActivity.openPreview(context, fileList, pickerOptions)
}
