package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SectionDivider() {
    Divider(
        Orientation.Horizontal,
        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 6.dp)
    )
}
