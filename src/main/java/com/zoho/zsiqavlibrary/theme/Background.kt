/*
 * Builds the call screen background from the solid surface colour and, for the MOBILISTEN theme
 * type, two diagonal gradients on top of it. SessionData is read each time backgroundTheme is
 * called, so a theme change only affects later calls.
 */
package com.zoho.zsiqavlibrary.theme

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.ktx.check
import unnamed.ThemeType

// Surface background, overlaid with gradients when the Mobilisten theme is active
fun Modifier.backgroundTheme(): Modifier =
    this.then(
        Modifier.background(surface).check(
            SessionData.instance().initConfig.themeType == ThemeType.MOBILISTEN
        ) {
            // Each background draws above the one before it, so the black gradient covers the blue
            // one. Both gradients run from the top-left to the bottom-right, because an infinite
            // end offset means the far corner of the drawn area.
            background(
                Brush.linearGradient(
                    colors = listOf(blue, Color.Black.copy(alpha = 0.1f)),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                    tileMode = TileMode.Mirror
                )
            ).background(
                brush = Brush.linearGradient(
                    colors = listOf(Color.Black, Color.Black.copy(alpha = 0.01f)),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
                    tileMode = TileMode.Mirror
                )
            )
        }
    )
