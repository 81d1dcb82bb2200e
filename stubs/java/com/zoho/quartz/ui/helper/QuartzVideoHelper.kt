/*
 * Stand-in for the screen-recording library's video helper (com.zoho.quartz, served by no registry):
 * gives the timeline of a recording, which here is the recording itself.
 */
package com.zoho.quartz.ui.helper

import com.zoho.quartz.core.model.RecordingResult

class QuartzVideoHelper {
    fun getTimelineModel(recordingResult: RecordingResult): TimelineModel = TimelineModel(recordingResult)
}

class TimelineModel(val recordingResult: RecordingResult)
