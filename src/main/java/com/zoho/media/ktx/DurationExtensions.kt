package com.zoho.media.ktx

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A duration in milliseconds (as text) shown as m:ss, or h:mm:ss from an hour up; text that is no number counts
 * as 0.
 */
val String.formattedMediaDuration: String
    get() {
        val millis = toLongOrNull() ?: 0L
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
