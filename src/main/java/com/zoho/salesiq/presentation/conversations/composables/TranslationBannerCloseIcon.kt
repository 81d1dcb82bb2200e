/*
 * Draws a rounded close icon tinted with the secondary text colour of the app's theme, declared on
 * RowScope so it is called from within a Row's content.
 */
package com.zoho.salesiq.presentation.conversations.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import com.zoho.salesiq.presentation.common.composables.salesIQColors

@Composable
fun RowScope.TranslationBannerCloseIcon() {
    // No size or click handling is set here, so the caller decides both.
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "Close button",
        tint = MaterialTheme.salesIQColors.text.secondary,
    )
}
