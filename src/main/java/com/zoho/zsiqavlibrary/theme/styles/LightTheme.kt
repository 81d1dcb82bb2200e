package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.AppTheme
import unnamed.colorFromArgb

object LightTheme : AppTheme {
    /**
     * Same positional order as DarkTheme; swapping two arguments changes only this theme.
     */
    override val colors: AppTheme.Colors = AppTheme.Colors(
        colorFromArgb(0xFFFEFEFF),
        colorFromArgb(0xFF17181C),
        colorFromArgb(0xFF1D8654)
    )
}
