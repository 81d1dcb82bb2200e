/*
 * A fixed ZSIQTheme with two ARGB colors; getZSIQAVTheme returns it for MOBILISTEN.
 */
package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.theme.ZSIQTheme
import androidx.compose.ui.graphics.Color

object MobilistenTheme : ZSIQTheme {
    override val colors: ZSIQTheme.Colors = ZSIQTheme.Colors(
        Color(0xFFE04E4E),
        Color(0xFF0071EB)
    )
}
