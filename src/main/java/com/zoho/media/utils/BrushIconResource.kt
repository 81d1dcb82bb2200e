package com.zoho.media.utils

import androidx.annotation.DrawableRes

/**
 * Drawables that replace the painter's brush icons; a null one keeps the library's icon.
 */
data class BrushIconResource(
    @DrawableRes val markerIconResource: Int? = null,
    @DrawableRes val highlighterIconResource: Int? = null,
    @DrawableRes val blurIconResource: Int? = null,
    @DrawableRes val eraserIconResource: Int? = null
)
