/*
 * Builds a colour palette for a Compose theme and makes it available to the content below it.
 * SalesIQTheme turns a theme index and a light/dark flag into a SalesIQColors value. It wraps the
 * content in MaterialTheme and provides both the palette and a base text style through composition
 * locals. Descendants then read the palette through MaterialTheme.salesIQColors. Both values are
 * remembered, so they are rebuilt only when their keys change.
 */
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
 * Fallback palette for callers with no SalesIQTheme above them: theme index 0 in light mode.
 * Because this is a static local, providing a different value recomposes the whole provided
 * subtree, not just the readers.
 */
val LocalSalesIQColors = staticCompositionLocalOf { salesIQColors(themeId = 0, isLightTheme = true) }

@Composable
fun SalesIQTheme(
    themeId: Int,
    isLightTheme: Boolean,
    useAppFont: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Keyed on both inputs, so switching themeId from 2 to 3, or light to dark, builds a new
    // palette; otherwise the same instance is reused across recompositions.
    val colors = remember (themeId, isLightTheme) { salesIQColors(themeId, isLightTheme) }
    MaterialTheme  {
        // Read here in composable scope because the remember lambda below is not composable and
        // cannot read composition locals itself.
        val context = LocalContext.current
        
        // Rebuilt only when useAppFont flips. With false, the style uses FontFamily.Default and
        // leaves every other TextStyle field unspecified.
        val textStyle = remember(useAppFont) {
            TextStyle(
                fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default
            )
        }
        
        // Nested inside MaterialTheme, so this LocalTextStyle takes precedence over any text style
        // MaterialTheme provided for the content.
        CompositionLocalProvider(
            LocalSalesIQColors provides colors,
            LocalTextStyle provides textStyle,
        ) {
            content()
        }
    }
}

/**
 * Extension on the MaterialTheme object; its composable getter returns the palette from the
 * nearest provider, or the default above.
 */
val MaterialTheme.salesIQColors
    @Composable
    get() = LocalSalesIQColors.current

/**
 * themeId is used directly as an index into lightThemeColors or darkThemeColors, so it must be in
 * range for the list matching the mode; an out-of-range value fails when indexed. Example: themeId
 * 1 with isLightTheme false gives darkThemeColors[1] for both themeColor and theme, and the fixed
 * SurfaceElevated for surfaceElevated.
 */
private fun salesIQColors(
    themeId: Int,
    isLightTheme: Boolean
): SalesIQColors {
    return SalesIQColors(
        themeColor = if (isLightTheme) {
            SalesIQColors.lightThemeColors[themeId]
        } else {
            SalesIQColors.darkThemeColors[themeId]
        },
        surface = SalesIQColors.Surface(
            primary = if (isLightTheme) {
                SalesIQColors.lightThemeSurface
            } else {
                SalesIQColors.DarkSurface
            },
        ),
        text = SalesIQColors.Text(
            primary = if (isLightTheme) {
                SalesIQColors.Grey10
            } else {
                SalesIQColors.Grey90
            },
            secondary = if (isLightTheme) {
                SalesIQColors.Grey30
            } else {
                SalesIQColors.Grey70
            },
            tertiary = if (isLightTheme) {
                SalesIQColors.Grey56
            } else {
                SalesIQColors.Grey60
            },
            highlight = SalesIQColors.Highlight,
            red = if (isLightTheme) {
                SalesIQColors.DayRed
            } else {
                SalesIQColors.NightRed
            }
        ),
        common = SalesIQColors.Common(
            primary = if (isLightTheme) {
                Color.Black
            } else {
                Color.White
            }
        ),
        theme = if (isLightTheme) {
            SalesIQColors.lightThemeColors[themeId]
        } else {
            SalesIQColors.darkThemeColors[themeId]
        },
        font = SalesIQColors.Font(
            primaryText = if (isLightTheme) {
                SalesIQColors.PrimaryTextLight
            } else {
                SalesIQColors.PrimaryTextDark
            },
            secondaryText = if (isLightTheme) {
                SalesIQColors.SecondaryTextLight
            } else {
                SalesIQColors.SecondaryTextDark
            },
            tertiaryText = if (isLightTheme) {
                SalesIQColors.TertiaryTextLight
            } else {
                SalesIQColors.TertiaryTextDark
            },
            whiteText = SalesIQColors.WhiteText,
            blackText = SalesIQColors.BlackText,
            onPrimary = if (isLightTheme) {
                SalesIQColors.OnPrimaryLight
            } else {
                SalesIQColors.OnPrimaryDark
            }
        ),
        surfaces = SalesIQColors.Surfaces(
            surface = if (isLightTheme) {
                SalesIQColors.SurfaceLight
            } else {
                SalesIQColors.SurfaceDark
            },
            surfaceElevated = if (isLightTheme) {
                // In light mode the elevated surface follows the selected theme colour, so it
                // changes with themeId; dark mode always uses one constant.
                SalesIQColors.lightThemeColors[themeId]
            } else {
                SalesIQColors.SurfaceElevated
            },
            surface3Alternative = if (isLightTheme) {
                SalesIQColors.Surface3AlternativeLight
            } else {
                SalesIQColors.Surface3AlternativeDark
            },
            outline = if (isLightTheme) {
                SalesIQColors.OutlineLight
            } else {
                SalesIQColors.OutlineDark
            },
            separator = if (isLightTheme) {
                SalesIQColors.SeparatorLight
            } else {
                SalesIQColors.SeparatorDark
            },
            grey = if (isLightTheme) {
                SalesIQColors.GreyLight
            } else {
                SalesIQColors.GreyDark
            },
            incomingChat = if (isLightTheme) {
                SalesIQColors.IncomingChatLight
            } else {
                SalesIQColors.IncomingChatDark
            },
            outgoingChat = if (isLightTheme) {
                SalesIQColors.OutgoingChatLight
            } else {
                SalesIQColors.OutgoingChatDark
            },
            pureWhite = SalesIQColors.PureWhite,
            pureBlack = SalesIQColors.PureBlack,
            primaryContainer = if (isLightTheme) {
                SalesIQColors.PrimaryContainerLight
            } else {
                SalesIQColors.PrimaryContainerDark
            },
            ripple = if (isLightTheme) {
                SalesIQColors.RippleLight
            } else {
                SalesIQColors.RippleDark
            }
        ),
        additionalColors = SalesIQColors.AdditionalColors(
            seaGreen = if (isLightTheme) {
                SalesIQColors.SeaGreenLight
            } else {
                SalesIQColors.SeaGreenDark
            },
            persianRed = if (isLightTheme) {
                SalesIQColors.PersianRedLight
            } else {
                SalesIQColors.PersianRedDark
            },
            sapphireBlue = if (isLightTheme) {
                SalesIQColors.SapphireBlueLight
            } else {
                SalesIQColors.SapphireBlueDark
            }
        ),
        isLightTheme = isLightTheme
    )
}
