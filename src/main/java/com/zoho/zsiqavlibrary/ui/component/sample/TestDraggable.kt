package com.zoho.zsiqavlibrary.ui.component.sample

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Clicks are passed straight to the caller; the button keeps no state of its own.
 */
@Composable
fun AnimateToCenterButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text("Animate to Center")
    }
}
