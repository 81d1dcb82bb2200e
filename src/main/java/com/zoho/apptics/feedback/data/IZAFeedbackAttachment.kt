/*
 * Models feedback attachments as a sealed pair of image and video variants sharing a name, display
 * size and optional thumbnail. Image attachments round-trip through a JSON string of their two
 * URIs, size and name. The thumbnail is not written and comes back null.
 */
package com.zoho.apptics.feedback.data

import android.graphics.Bitmap
import android.net.Uri
import com.zoho.quartz.core.model.RecordingResult
import org.json.JSONObject

sealed class IZAFeedbackAttachment(
    val name: String,
    var size: String,
    var thumbnail: Bitmap?
) {
    /**
     * The base class stores its own size and thumbnail from construction, so later reassigning
     * imageSize or imageThumb leaves size and thumbnail unchanged.
     */
    data class ImageAttachment(
        val uri: Uri,
        val imageName: String,
        var imageSize: String,
        var imageThumb: Bitmap?,
        val originalUri: Uri
    ) : IZAFeedbackAttachment(imageName, imageSize, imageThumb) {
        fun toJsonString(): String = JSONObject().apply {
            put("uri", uri.toString())
            put("originalUri", originalUri.toString())
            put("imageSize", imageSize)
            put("imageName", imageName)
        }.toString()

        companion object {
            // Returns null rather than throwing when the string is not valid JSON or lacks any of
            // the four keys.
            fun fromJsonString(jsonString: String): ImageAttachment? {
                return Result.runCatching {
                    val jsonObject = JSONObject(jsonString)
                    val uri = jsonObject.getString("uri").let {
                        Uri.parse(it)
                    }
                    val originalUri = jsonObject.getString("originalUri").let {
                        Uri.parse(it)
                    }
                    val imageSize = jsonObject.getString("imageSize")
                    val imageName = jsonObject.getString("imageName")
                    ImageAttachment(
                        uri = uri,
                        originalUri = originalUri,
                        imageName = imageName,
                        imageSize = imageSize,
                        imageThumb = null
                    )
                }.getOrNull()
            }
        }
    }

    data class VideoAttachment(
        val recordingResult: RecordingResult,
        val videoName: String,
        val videoSize: String,
        val videoThumb: Bitmap?
    ) : IZAFeedbackAttachment(videoName, videoSize, videoThumb)
}
