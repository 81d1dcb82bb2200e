package com.zoho.media.picker.ui.composable

/**
 * Opt-in marker for the video trimmer's internal API.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR
)
/**
 * Classes, functions and properties can carry this marker.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class VideoTrimmerInternalApi
