package com.zoho.media.player.ui

import unnamed.aib
import unnamed.ci
import unnamed.uo4

internal data class ZoomLayoutChildData(
    var alignment: ci = ci.a.center,
    var scaleType: ScaleType = ScaleType.Fit
) : aib {
    /**
     * Returns itself and discards any incoming parentData instead of merging into it.
     */
    override fun uo4.modifyParentData(parentData: Any?): Any? = this@ZoomLayoutChildData
}
