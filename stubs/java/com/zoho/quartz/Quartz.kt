/*
 * Stand-in for the screen-recording library's entry point (com.zoho.quartz, served by no registry):
 * no recorder runs here, so there is no session to clear and every recording request fails with
 * QuartzException.
 */
package com.zoho.quartz

import android.content.Context
import android.graphics.Bitmap
import com.zoho.quartz.core.exception.QuartzException
import com.zoho.quartz.core.model.IssueInfo
import com.zoho.quartz.core.model.QuartzResult
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.ui.helper.TimelineModel

object Quartz {

    fun clearQuartzSession() {
    }

    suspend fun getVideoThumbnail(context: Context, recordingResult: RecordingResult): Bitmap {
        throw QuartzException(QuartzException.RECORDER_UNAVAILABLE)
    }

    suspend fun uploadRecordingAndSubmitIssue(context: Context, timelineModel: TimelineModel, issueInfo: IssueInfo): QuartzResult {
        throw QuartzException(QuartzException.RECORDER_UNAVAILABLE)
    }
}
