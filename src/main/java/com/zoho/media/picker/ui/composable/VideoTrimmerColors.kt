package com.zoho.media.picker.ui.composable

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class VideoTrimmerColors internal constructor(
    /** background slider color  */
    val backgroundColor : Color,
    /** background border color  */
    val sliderBackgroundColor : Color,
    /** handle view color  */
    val handleColor : Color,
    val progressColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || VideoTrimmerColors::class.java != other.javaClass) return false
        val that = other as VideoTrimmerColors
        if (backgroundColor != that.backgroundColor) return false
        if (sliderBackgroundColor != that.sliderBackgroundColor) return false
        return handleColor == that.handleColor && progressColor == that.progressColor
    }

    /**
     * Uses three of the colors compared by equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + sliderBackgroundColor.hashCode()
        result = 31 * result + handleColor.hashCode()
        return result
    }
}
