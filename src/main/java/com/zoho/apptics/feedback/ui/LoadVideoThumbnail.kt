/*
 * Asks Quartz for a thumbnail bitmap of a recording, using this activity as the context.
 */
package com.zoho.apptics.feedback.ui

import android.graphics.Bitmap
import com.zoho.quartz.Quartz
import com.zoho.quartz.core.model.RecordingResult

suspend fun IZAFeedbackActivity.loadVideoThumbnail(recordingResult: RecordingResult): Bitmap {
        return Quartz.getVideoThumbnail(this@loadVideoThumbnail, recordingResult)
    }
