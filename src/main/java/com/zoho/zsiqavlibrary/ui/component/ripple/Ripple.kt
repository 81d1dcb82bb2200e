/*
 * Draws one filled circle in the theme outline colour, with its alpha and radius read each frame
 * from a RippleAnimation.
 */
package com.zoho.zsiqavlibrary.ui.component.ripple

import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable

import androidx.compose.foundation.Canvas
import unnamed.Modifier2
import unnamed.offsetOf

@Composable
fun Ripple(
    modifier: Modifier2,
    animation: RippleAnimation
) {
    val outline = com.zoho.zsiqavlibrary.theme.outline
    Canvas(modifier = d.d(modifier, 1f)) {
        // Centred horizontally, 310 px above the bottom edge; a canvas shorter than 310 puts the
        // centre above the top.
        val c = offsetOf(
            size.width / 2f,
            this.size.height - 310
        )
        val cardColor = outline.copy(alpha = animation.getAlpha())

        // Radius is twice the width times the fraction, so 0.5 on a 400-wide canvas gives 400.
        val model = this.size.width * animation.getRadiusPercent() * 2

        drawCircle(
            cardColor,
            model,
            c
        )
    }
}
