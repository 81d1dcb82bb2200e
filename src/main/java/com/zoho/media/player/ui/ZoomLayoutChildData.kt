/*
 * Carries a child's alignment and scale type into its parent data, defaulting to centered and Fit.
 */
package com.zoho.media.player.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal data class ZoomLayoutChildData(
    var alignment: Alignment = Alignment.Center,
    var scaleType: ScaleType = ScaleType.Fit
) : ParentDataModifier {
    /**
     * Discards the incoming parent data and returns this instance, so no other parent data is
     * merged in.
     */
    override fun Density.modifyParentData(parentData: Any?): Any? = this@ZoomLayoutChildData
}
