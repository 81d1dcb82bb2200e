/*
 * Shows a placeholder message centred across the full width, in the theme's tertiary text colour,
 * padded and cut off with an ellipsis after three lines.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Empty(text: String) {
    // Filling the width makes the centre alignment measure against the whole row instead of the
    // text's own width.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 10.dp),
        color = attributeResource(id = android.R.attr.textColorTertiary),
        fontSize = 15.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}
