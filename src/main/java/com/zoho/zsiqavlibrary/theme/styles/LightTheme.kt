/*
 * A fixed AppTheme built like DarkTheme, with the same three-argument AppTheme.Colors but
 * different values.
 */
package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.AppTheme
import androidx.compose.ui.graphics.Color

object LightTheme : AppTheme {
    override val colors: AppTheme.Colors = AppTheme.Colors(
        Color(0xFFFEFEFF),
        Color(0xFF17181C),
        Color(0xFF1D8654)
    )
}
