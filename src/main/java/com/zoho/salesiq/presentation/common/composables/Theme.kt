package com.zoho.salesiq.presentation.common.composables

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Read whenever no SalesIQTheme is above the caller, so such content falls back to theme 0 in
 * light mode. Being static, a new value recomposes the whole subtree under the provider.
 */
val LocalSalesIQColors = staticCompositionLocalOf { salesIQColors(themeId = 0, isLightTheme = true) }

@Composable
fun SalesIQTheme(
    themeId: Int,
    isLightTheme: Boolean,
    useAppFont: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The palette is rebuilt only when the theme id or light/dark mode changes, not on every
    // recomposition.
    val colors = remember (themeId, isLightTheme) { salesIQColors(themeId, isLightTheme) }
    MaterialTheme  {
        val context = LocalContext.current
        
        // Keyed only on useAppFont, so the context read above is used only when the style is first
        // built or when the flag flips.
        val textStyle = remember(useAppFont) {
            TextStyle(
                fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default
            )
        }
        
        // Provided inside MaterialTheme so this LocalTextStyle replaces the one MaterialTheme sets
        // for the same subtree.
        CompositionLocalProvider(
            LocalSalesIQColors provides colors,
            LocalTextStyle provides textStyle,
        ) {
            content()
        }
    }
}

/**
 * Reads the composition local, so it works only inside composition and yields the default palette
 * outside SalesIQTheme.
 */
val MaterialTheme.salesIQColors
    @Composable
    get() = LocalSalesIQColors.current

/**
 * One themeId picks from both the light and dark tables, so it must be a valid entry in each of
 * them.
 */
private fun salesIQColors(
    themeId: Int,
    isLightTheme: Boolean
): SalesIQColors {
    return SalesIQColors(
        primary = if (isLightTheme) {
            SalesIQColors.lightThemeColors[themeId]
        } else {
            SalesIQColors.darkThemeColors[themeId]
        },
        surface = SalesIQColors.Surface(
            main = if (isLightTheme) {
                SalesIQColors.lightThemeSurface
            } else {
                SalesIQColors.darkSurface
            },
        ),
        text = SalesIQColors.Text(
            primary = if (isLightTheme) {
                SalesIQColors.grey10
            } else {
                SalesIQColors.grey90
            },
            secondary = if (isLightTheme) {
                SalesIQColors.grey30
            } else {
                SalesIQColors.grey70
            },
            helper = if (isLightTheme) {
                SalesIQColors.grey56
            } else {
                SalesIQColors.grey60
            },
            highlight = SalesIQColors.highlight,
            error = if (isLightTheme) {
                SalesIQColors.dayRed
            } else {
                SalesIQColors.nightRed
            }
        ),
        common = SalesIQColors.Common(
            bright = if (isLightTheme) {
                Color.Black
            } else {
                Color.White
            }
        ),
        Primary = if (isLightTheme) {
            SalesIQColors.lightThemeColors[themeId]
        } else {
            SalesIQColors.darkThemeColors[themeId]
        },
        Font = SalesIQColors.Font(
            fontPrimary = if (isLightTheme) {
                SalesIQColors.primaryTextLight
            } else {
                SalesIQColors.primaryTextDark
            },
            fontSecondary = if (isLightTheme) {
                SalesIQColors.secondaryTextLight
            } else {
                SalesIQColors.secondaryTextDark
            },
            fontTertiary = if (isLightTheme) {
                SalesIQColors.tertiaryTextLight
            } else {
                SalesIQColors.tertiaryTextDark
            },
            whiteText = SalesIQColors.whiteText,
            blackText = SalesIQColors.blackText,
            fontOnPrimary = if (isLightTheme) {
                SalesIQColors.onPrimaryLight
            } else {
                SalesIQColors.onPrimaryDark
            }
        ),
        Surfaces = SalesIQColors.Surfaces(
            background = if (isLightTheme) {
                SalesIQColors.surfaceLight
            } else {
                SalesIQColors.surfaceDark
            },
            background2 = if (isLightTheme) {
                // In light mode this second background is the theme's accent colour, not a neutral
                // surface as in dark mode.
                SalesIQColors.lightThemeColors[themeId]
            } else {
                SalesIQColors.surfaceElevated
            },
            surf3 = if (isLightTheme) {
                SalesIQColors.surface3AlternativeLight
            } else {
                SalesIQColors.surface3AlternativeDark
            },
            surfOutline = if (isLightTheme) {
                SalesIQColors.outlineLight
            } else {
                SalesIQColors.outlineDark
            },
            surfSep = if (isLightTheme) {
                SalesIQColors.separatorLight
            } else {
                SalesIQColors.separatorDark
            },
            surfGrey = if (isLightTheme) {
                SalesIQColors.greyLight
            } else {
                SalesIQColors.greyDark
            },
            surfIncomingChat = SalesIQColors.incomingChatLight,
            surfOutgoingChat = if (isLightTheme) {
                SalesIQColors.outgoingChatLight
            } else {
                SalesIQColors.outgoingChatDark
            },
            surfWhite = SalesIQColors.pureWhite,
            surfBlack = SalesIQColors.pureBlack,
            primaryContainer = if (isLightTheme) {
                SalesIQColors.primaryContainerLight
            } else {
                SalesIQColors.primaryContainerDark
            },
            ripple = if (isLightTheme) {
                SalesIQColors.rippleLight
            } else {
                SalesIQColors.rippleDark
            }
        ),
        Colors = SalesIQColors.AdditionalColors(
            seaGreen = if (isLightTheme) {
                SalesIQColors.seaGreenLight
            } else {
                SalesIQColors.seaGreenDark
            },
            persianRed = if (isLightTheme) {
                SalesIQColors.persianRedLight
            } else {
                SalesIQColors.persianRedDark
            },
            sapphireBlue = if (isLightTheme) {
                SalesIQColors.sapphireBlueLight
            } else {
                SalesIQColors.sapphireBlueDark
            }
        ),
        isLightTheme
    )
}
