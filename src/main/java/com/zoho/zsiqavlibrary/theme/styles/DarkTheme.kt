package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.AppTheme
import unnamed.colorFromArgb

object DarkTheme : AppTheme {
    /**
     * Arguments are positional, so their order must follow the AppTheme.Colors constructor.
     */
    override val colors: AppTheme.Colors = AppTheme.Colors(
        colorFromArgb(0xFF111112),
        colorFromArgb(0xFFE1E5E9),
        colorFromArgb(0xFF40C988)
    )
}
