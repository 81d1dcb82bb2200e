/*
 * Builds a ripple indication tinted with the theme's textColorPrimary attribute, resolved through
 * attributeResource.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.material.ripple.RippleIndication
import androidx.compose.runtime.Composable
import com.zoho.salesiq.R

@Composable
fun Ripple(): RippleIndication {
    val color = attributeResource(R.attr.textColorPrimary)
    return RippleIndication(color = color)
}
