/*
 * Keeps a light and a dark AppTheme, and getColor returns one of them based on isDark.
 */
package com.zoho.zsiqavlibrary.theme

internal sealed class ZSIQThemeStyle(lightTheme: AppTheme, darkTheme: AppTheme) {
    private val lightTheme: AppTheme = lightTheme
    private val darkTheme: AppTheme = darkTheme
    fun getColor(isDark: Boolean): AppTheme = if (isDark) darkTheme else lightTheme
}
