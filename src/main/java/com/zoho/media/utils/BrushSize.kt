package com.zoho.media.utils

/**
 * Stroke width range of a brush and the width it starts with.
 */
data class BrushSize(
    val min: Float,
    val max: Float,
    val defaultStartWidth: Float
)
