package com.zoho.media.picker.ui.composable

/**
 * Opt-in marker for the video trimmer's internal API.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
/**
 * Only classes and functions can carry this marker, not properties or files.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
private annotation class VideoTrimmerInternalApi
