/*
 * Builds a Material3 Typography from font files in the app's assets. Two font families, medium and
 * regular, are loaded from paths in FontConfig and set on seven text styles; any other style keeps
 * the Material default. The two default Roboto getters load fixed asset paths instead. They read
 * the context from the composition, so they can only be called from composable code.
 */
package com.zoho.zsiqavlibrary.theme

import android.content.Context

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import unnamed.FontConfig

/**
 * A new FontFamily is built on every read, and FontConfig is not consulted.
 */
val defaultRobotoMediumFont: FontFamily
    @Composable
    get() = FontFamily(Font("fonts/Roboto-Medium.ttf", LocalContext.current.assets))

val defaultRobotoRegularFont: FontFamily
    @Composable
    get() = FontFamily(Font("fonts/Roboto-Regular.ttf", LocalContext.current.assets))

/**
 * This is not composable, so the caller passes the context whose assets hold the fonts. Each path
 * is resolved against the assets root and must name an existing file.
 */
fun Typography(context: Context, fontConfig: FontConfig): Typography {
    // The medium path is read from path, while the regular path below is read from fontPath.
    val robotoMedium = fontConfig.robotMedium.path
    val medium = FontFamily(Font(robotoMedium, context.assets))
    val robotoRegular = fontConfig.robotRegular.fontPath
    val regular = FontFamily(Font(robotoRegular, context.assets))
    // Letter spacing in em scales with font size; for example, labelLarge has 0.5.em at 14sp,
    // which gives 7sp between characters.
    return Typography(
        headlineMedium = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 28.sp,
            fontFamily = regular,
            lineHeight = 36.sp,
        ),
        titleLarge = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            fontFamily = regular,
            lineHeight = 28.sp,
        ),
        titleSmall = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = regular,
            letterSpacing =  0.25.em,
            lineHeight = 20.sp,
        ),
        labelLarge = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = medium,
            letterSpacing =  0.5.em,
            lineHeight = 16.sp,
        ),
        bodyLarge = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            fontFamily = regular,
            letterSpacing =  0.15.em,
            lineHeight = 24.sp,
        ),
        bodyMedium = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = regular,
            lineHeight = 20.sp,
        ),
        bodySmall = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            fontFamily = medium,
            letterSpacing =  0.1.em,
            lineHeight = 24.sp,
        ),
    )
}
