/*
 * Draws a 328dp-wide action surface with 8dp rounded corners, coloured from the current theme's
 * card and surface colours, with empty content; the preview function renders nothing.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import unnamed.ActionSurface
import unnamed.ThemeProvider

@Composable
fun SnackBar() {
    // The two backgrounds stack: first the card background, then the card outline colour at 14%
    // alpha over it. Both are rectangular, while the surface itself is clipped to rounded corners.
    ActionSurface(
        modifier = Modifier
            .width(328.dp)
            .background(
                color = ThemeProvider.theme().cards.background,
                shape = RectangleShape
            )
            .background(
                color = ThemeProvider.theme().cards.outline.copy(alpha = 0.14f),
                shape = RectangleShape
            ),
        shape = RoundedCornerShape(8.dp),
        contentColor = ThemeProvider.theme().surface.contentColor,
        content = { })
}

/**
 * Two previews share a transparent background and phone size; the second uses night mode.
 */
@Preview(
    device = "spec:width=411dp,height=891dp",
    backgroundColor = 0x00000000,
    showBackground = true,
)
@Preview(
    device = "spec:width=411dp,height=891dp",
    backgroundColor = 0x00000000,
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
fun SnackbarPreview() {
}
