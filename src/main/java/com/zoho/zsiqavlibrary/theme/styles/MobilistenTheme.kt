package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.ZSIQTheme
import unnamed.colorFromArgb

object MobilistenTheme : ZSIQTheme {
    /**
     * Two positional colours whose order must follow the ZSIQTheme.Colors constructor.
     */
    override val colors: ZSIQTheme.Colors = ZSIQTheme.Colors(
        colorFromArgb(0xFFE04E4E),
        colorFromArgb(0xFF0071EB)
    )
}
