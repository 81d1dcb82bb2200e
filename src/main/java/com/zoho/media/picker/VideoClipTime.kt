/*
 * Immutable pair of long start and end times, with no ordering check.
 */
package com.zoho.media.picker

data class VideoClipTime(val startTime: Long, val endTime: Long)
