/*
 * A fixed AppTheme whose colors are three ARGB values passed by position to AppTheme.Colors.
 */
package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.AppTheme
import androidx.compose.ui.graphics.Color

object DarkTheme : AppTheme {
    override val colors: AppTheme.Colors = AppTheme.Colors(
        Color(0xFF111112),
        Color(0xFFE1E5E9),
        Color(0xFF40C988)
    )
}
