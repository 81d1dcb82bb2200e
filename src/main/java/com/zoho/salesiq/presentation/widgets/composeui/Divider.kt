/*
 * Draws a solid line of the given thickness and color, either horizontal or vertical, with an
 * optional indent from its start side.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R

@Composable
fun Divider(
    alignment: Orientation = Orientation.Horizontal,
    modifier: Modifier = Modifier,
    color: Color = attributeResource(R.attr.divider_listview_color),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) {

    // Padding is added only for a nonzero indent. It comes before the fill, so the line shrinks by
    // the indent: a 16.dp indent in a 300.dp-wide row leaves a 284.dp line. On a vertical line the
    // same padding shifts it sideways.
    val indentMod = if (startIndent != 0.dp) Modifier.padding(start = startIndent) else Modifier

    // The caller's modifier goes first, then the size for the chosen orientation. Background comes
    // last, so the color fills only the sized line area and not the padding.
    Box(
        modifier
            .then(
                if (alignment == Orientation.Horizontal)
                    indentMod
                        .fillMaxWidth()
                        .height(thickness)
                else
                    indentMod
                        .fillMaxHeight()
                        .width(thickness)
            )
            .background(color = color)
    )
}
