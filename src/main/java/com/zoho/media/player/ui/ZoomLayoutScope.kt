/*
 * Declares the modifiers that children of a zoom layout use to set their alignment and scale type.
 */
package com.zoho.media.player.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface ZoomLayoutScope {
    fun Modifier.align(alignment: Alignment): Modifier
    fun Modifier.scaleType(scaleType: ScaleType): Modifier
}
