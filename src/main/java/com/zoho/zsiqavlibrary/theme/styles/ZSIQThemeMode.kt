/*
 * Maps the theme type in the session's init config to its ZSIQTheme colors.
 */
package com.zoho.zsiqavlibrary.theme.styles

import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.theme.ZSIQTheme
import unnamed.ThemeType

fun getZSIQAVTheme(): ZSIQTheme.Colors {
    // There is no else branch, so each ThemeType value needs a case here.
    return when (SessionData.instance().initConfig.themeType) {
        ThemeType.OPERATOR -> OperatorTheme.colors
        ThemeType.MOBILISTEN -> MobilistenTheme.colors
    }
}
