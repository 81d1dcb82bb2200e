package com.zoho.apptics.feedback.annotation

/**
 * A touch position in view coordinates; arrows keep their tail and tip, rectangles their corners.
 */
internal data class Point(var x: Float, var y: Float)
