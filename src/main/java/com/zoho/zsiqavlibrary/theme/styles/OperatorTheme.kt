package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.ZSIQTheme
import unnamed.colorFromArgb

object OperatorTheme : ZSIQTheme {
    /**
     * Keep MobilistenTheme's order, because getZSIQAVTheme returns either theme's colours
     * interchangeably.
     */
    override val colors: ZSIQTheme.Colors = ZSIQTheme.Colors(
        colorFromArgb(0xFFEE6363),
        colorFromArgb(0xFF678DE0)
    )
}
