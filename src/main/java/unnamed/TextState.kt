package unnamed

import android.graphics.Matrix

/**
 * Snapshot of one text element; only matrix may be null.
 */
data class TextState(
    val id: String,
    val text: String,
    val offset: PackedOffset,
    val size: PackedSize,
    val rotation: Float,
    val style: TextStyling,
    val padding: PackedSize,
    val snapByHeight: Boolean,
    val snapByWidth: Boolean,
    val snapByRotation: Boolean,
    val scale: Float,
    val matrix: Matrix?,
) : ElementState()
