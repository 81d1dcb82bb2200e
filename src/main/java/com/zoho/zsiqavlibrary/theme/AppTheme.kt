/*
 * Contract for a theme that supplies its surface, primary text and sea-green colours.
 */
package com.zoho.zsiqavlibrary.theme

import androidx.compose.ui.graphics.Color

interface AppTheme {

    data class Colors(
        val surface: Color,
        val primaryText: Color,
        val seaGreen: Color,
    ) {

    }

    val colors: Colors
}
