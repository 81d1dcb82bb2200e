package com.zoho.media.player.ui

import unnamed.ci
import unnamed.hda

/**
 * These are member extensions, callable only where a ZoomLayoutScope receiver is in scope.
 */
interface ZoomLayoutScope {
    fun hda.align(alignment: ci): hda
    fun hda.scaleType(scaleType: ScaleType): hda
}
