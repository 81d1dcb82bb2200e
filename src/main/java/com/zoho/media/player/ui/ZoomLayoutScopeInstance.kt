package com.zoho.media.player.ui

import unnamed.ci
import unnamed.hda

private class ZoomLayoutScopeInstance : ZoomLayoutScope {
    // A single child data instance is shared by every modifier created from this scope.
    val zoomChildData by lazy { ZoomLayoutChildData() }

    override fun hda.align(alignment: ci): hda {
        // This writes to the shared instance, so every modifier already holding it sees the new
        // alignment.
        zoomChildData.alignment = alignment
        return then(zoomChildData)
    }

    override fun hda.scaleType(scaleType: ScaleType): hda {
        zoomChildData.scaleType = scaleType
        // Chaining align and scaleType appends one object twice, and it keeps both values.
        return then(zoomChildData)
    }
}
