package com.zoho.media.player.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ZoomLayoutScopeInstance : ZoomLayoutScope {
    // A single child data instance is shared by every modifier created from this scope.
    val zoomChildData by lazy { ZoomLayoutChildData() }

    override fun Modifier.align(alignment: Alignment): Modifier {
        // This writes to the shared instance, so every modifier already holding it sees the new
        // alignment.
        zoomChildData.alignment = alignment
        return then(zoomChildData)
    }

    override fun Modifier.scaleType(scaleType: ScaleType): Modifier {
        zoomChildData.scaleType = scaleType
        // Chaining align and scaleType appends one object twice, and it keeps both values.
        return then(zoomChildData)
    }
}
