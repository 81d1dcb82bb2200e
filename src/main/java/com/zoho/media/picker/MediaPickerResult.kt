package com.zoho.media.picker

/**
 * MediaPickerResult is a data class that represents the result of the Media Picker.
 *
 * @param filePath The path of the picked file.
 * @param comment The comment attached to the picked file, if any.
 * @param mimeType The MIME type of the picked file.
 * @param audioMuted Indicates whether the audio is muted in the video if applicable.
 * @param videoClipTime Time representation of the clipped video if applicable.
 */
data class MediaPickerResult(
    val filePath: String,
    val comment: String?,
    val mimeType: String?,
    val audioMuted: Boolean?,
    val videoClipTime: VideoClipTime?
)
