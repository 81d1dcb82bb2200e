/*
 * A fixed ZSIQTheme with two ARGB colors; getZSIQAVTheme returns it for OPERATOR.
 */
package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.ZSIQTheme
import androidx.compose.ui.graphics.Color

object OperatorTheme : ZSIQTheme {
    override val colors: ZSIQTheme.Colors = ZSIQTheme.Colors(
        Color(0xFFEE6363),
        Color(0xFF678DE0)
    )
}
