/*
 * Classifies a format by its mime prefix. A format with no mime gives an empty string, so neither
 * check matches.
 */
package com.zoho.media.transcoding

import android.media.MediaFormat

internal fun getMimeType(format: MediaFormat): String = format.getString(MediaFormat.KEY_MIME) ?: ""

internal fun isAudio(format: MediaFormat): Boolean = getMimeType(format).startsWith("audio/")

internal fun isVideo(format: MediaFormat): Boolean = getMimeType(format).startsWith("video/")
