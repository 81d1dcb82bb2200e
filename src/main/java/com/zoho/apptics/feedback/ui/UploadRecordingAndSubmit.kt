/*
 * Submits a recorded video issue through Quartz and wraps the outcome in the activity's own
 * QuartzResult. Success carries the feedback link, and Failed carries the QuartzException's error
 * code.
 */
package com.zoho.apptics.feedback.ui

import androidx.appcompat.widget.AppCompatSpinner
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.quartz.Quartz
import com.zoho.quartz.core.exception.QuartzException
import com.zoho.quartz.core.model.QuartzResult
import com.zoho.quartz.ui.helper.QuartzVideoHelper

internal suspend fun IZAFeedbackActivity.uploadRecordingAndSubmit(
    helper: QuartzVideoHelper,
    attachment: IZAFeedbackAttachment,
    spinner: AppCompatSpinner
): IZAFeedbackActivity.QuartzResult {
    try {
        val quartzResult: QuartzResult = Quartz.uploadRecordingAndSubmitIssue(
            this@uploadRecordingAndSubmit,
            helper.getTimelineModel((attachment as IZAFeedbackAttachment.VideoAttachment).recordingResult),
            viewModel.getIssueInfo(spinner)
        )
        return IZAFeedbackActivity.QuartzResult.Success(quartzResult.feedbackLink)

    } catch (quartzException: QuartzException) {
        DebugLogger.error("Apptics Debug", quartzException)
        return IZAFeedbackActivity.QuartzResult.Failed(quartzException.errorCode)
    }

}
