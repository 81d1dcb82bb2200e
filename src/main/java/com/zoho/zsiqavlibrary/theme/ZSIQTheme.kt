/*
 * Declares the pair of colors that CallUITheme provides to composables.
 */
package com.zoho.zsiqavlibrary.theme

import androidx.compose.ui.graphics.Color

interface ZSIQTheme {
    val colors: Colors

    /**
     * Read through MaterialTheme.ZSIQAVTheme inside CallUITheme.
     */
    data class Colors(
        val red: Color,
        val primaryBlue: Color,
    )
}
