package com.zoho.salesiq.util

import androidx.appcompat.app.AppCompatDelegate

/**
 * The stored appearance values AppearancesUtil reads and writes: "theme_mode" (0 follows the
 * system, as AppearanceFragment stores it, else the AppCompat night mode), "THEME" (the index of
 * the theme colour, 0..6, into the theme colour arrays) and "font".
 */
object Constants {
    const val FOLLOW_SYSTEM = 0
    const val LIGHT_MODE = AppCompatDelegate.MODE_NIGHT_NO
    const val DARK_MODE = AppCompatDelegate.MODE_NIGHT_YES

    const val DEFAULT_FONT = 0

    const val DEFAULT = 0
    const val THEME_2 = 1
    const val THEME_3 = 2
    const val THEME_4 = 3
    const val THEME_5 = 4
    const val THEME_6 = 5
    const val THEME_7 = 6
}
