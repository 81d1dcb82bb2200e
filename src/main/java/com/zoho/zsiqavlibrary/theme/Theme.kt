/*
 * Sets up the theme for the call UI: CallUITheme picks a Material color scheme, restyles the
 * status bar and wraps its content in a MaterialTheme. It also provides two sets of library colors
 * through composition locals. Composables read those colors through the two MaterialTheme
 * extension properties. The fallbacks defined with each local apply only when a composable reads
 * them outside CallUITheme.
 */
package com.zoho.zsiqavlibrary.theme

import android.app.Activity
import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.theme.styles.DarkTheme
import com.zoho.zsiqavlibrary.theme.styles.LightTheme
import com.zoho.zsiqavlibrary.theme.styles.OperatorTheme
import com.zoho.zsiqavlibrary.theme.styles.getZSIQAVTheme

/**
 * The default is used only when nothing provides this local; CallUITheme replaces it with
 * getZSIQAVTheme(). Because the local is static, changing the provided value recomposes the whole
 * content, not just the readers.
 */
private val LocalZSIQTheme = staticCompositionLocalOf<ZSIQTheme.Colors> { OperatorTheme.colors }

/**
 * The default, DarkTheme colors, applies only outside CallUITheme, whatever the system theme is.
 */
private val LocalZSIQAppColors = staticCompositionLocalOf<AppTheme.Colors> { DarkTheme.colors }

val MaterialTheme.ZSIQAVTheme: ZSIQTheme.Colors
    @Composable
    get() = LocalZSIQTheme.current

val MaterialTheme.ZSIQAppColors: AppTheme.Colors
    @Composable
    get() = LocalZSIQAppColors.current

@Composable
fun CallUITheme(
    isDark: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    isStatusBarStyled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // With dynamicColor on API 31 (S) or later, the scheme comes from the device's dynamic colors.
    // On API 30 with isDark false, it falls to LightColorScheme instead.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        
        isDark -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Skipped in edit mode, such as a layout preview, where the view's context may not be an
    // Activity.
    if (isStatusBarStyled && !view.isInEditMode) {
        // SideEffect runs after every successful composition, so the setting is applied again each
        // time this recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            // Status bar icons are always drawn light, whatever the theme
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }
    
    // The library colors follow only isDark, not dynamicColor or the API level.
    val colors = if (isDark) DarkTheme.colors else LightTheme.colors
    // The font paths come from the session's init config and are read again each time this
    // composes.
    val fontConfig = SessionData.instance().initConfig.fontConfig
    
    CompositionLocalProvider(
        LocalZSIQAppColors provides colors,
        LocalZSIQTheme provides getZSIQAVTheme(),
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography(context, fontConfig),
            content = content
        )
    }
    
}

private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)
