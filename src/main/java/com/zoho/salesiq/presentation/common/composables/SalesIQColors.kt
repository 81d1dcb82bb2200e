package com.zoho.salesiq.presentation.common.composables

import androidx.compose.ui.graphics.Color
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Immutable palette grouped by role; isLightTheme records which palette the groups were filled
 * from.
 */
class SalesIQColors internal constructor(
    val themeColor: Color,
    val surface: Surface,
    val text: Text,
    val common: Common,
    val theme: Color,
    val font: Font,
    val surfaces: Surfaces,
    val additionalColors: AdditionalColors,
    val isLightTheme: Boolean,
) {
    /**
     * Palette constants shared by every instance; the arrays here are indexed by
     * AppearancesUtil.getThemeColorPref(), so each array holds one entry per selectable accent
     * (seven in all).
     */
    companion object {
        /**
         * These very light tints are private and reach callers only through toolbarBackground.
         */
        private val marineBlue = Color(0xFFEDF2FA)
        private val electricBlue = Color(0xFFEAF7FD)
        private val persianPink = Color(0xFFFEF2F8)
        private val coffeeBrown = Color(0xFFF4F1F1)
        private val lightIndigo = Color(0xFFF3F1FA)
        private val coralOrange = Color(0xFFFFF3F0)
        private val forestGreen = Color(0xFFEFF5F3)
        /**
         * Public and indexed by the caller, not by the stored preference; its order matches
         * lightThemeSurfaceColors, so the same index picks the matching toolbar tint and surface.
         */
        val toolbarBackground =
            listOf(
                marineBlue,
                electricBlue,
                persianPink,
                coffeeBrown,
                lightIndigo,
                coralOrange,
                forestGreen,
            )
        /**
         * These near-white surfaces are private and read only through lightThemeSurface.
         */
        private val MarineBlueSurface = Color(0xFFFDFEFF)
        private val ElectricBlueSurface = Color(0xFFFDFFFF)
        private val PersianPinkSurface = Color(0xFFFFFEFF)
        private val LightIndigoSurface = Color(0xFFFEFEFF)
        private val CoralOrangeSurface = Color(0xFFFFFEFE)
        private val ForestGreenSurface = Color(0xFFFEFEFE)
        private val CoffeeBrownSurface = Color(0xFFFFFEFE)
        /**
         * Seven entries, so a preference index must lie in 0..6, or the array read in
         * lightThemeSurface throws ArrayIndexOutOfBoundsException.
         */
        private val lightThemeSurfaceColors =
            arrayOf(
                MarineBlueSurface,
                ElectricBlueSurface,
                PersianPinkSurface,
                CoffeeBrownSurface,
                LightIndigoSurface,
                CoralOrangeSurface,
                ForestGreenSurface,
            )
        /**
         * Fixed neutrals and reds that do not depend on the stored accent preference.
         */
        val DarkSurface = Color(0xFF1A1A1A)
        val Grey10 = Color(0xFF191919)
        val Grey30 = Color(0xFF4D4D4D)
        val Grey56 = Color(0xFF707070)
        val Highlight = Color(0xFFFFF570)
        val DayRed = Color(0xFFC92C2C)
        val Grey90 = Color(0xFFE5E5E5)
        val Grey70 = Color(0xFFB2B2B2)
        val Grey60 = Color(0xFF999999)
        val NightRed = Color(0xFFF17E7E)
        val MarineBluePrimaryLight = Color(0xFF4366B1)
        val LightIndigoPrimaryLight = Color(0xFF6647AE)
        val ElectricBluePrimaryLight = Color(0xFF0C88CB)
        val ForestGreenPrimaryLight = Color(0xFF347963)
        val CoralOrangePrimaryLight = Color(0xFFE75A36)
        val PersianPinkPrimaryLight = Color(0xFFF12C8E)
        val CoffeeBrownPrimaryLight = Color(0xFF745F58)
        /**
         * Accent per preference index in light mode; for example, a preference of 2 gives
         * ElectricBluePrimaryLight, 0xFF0C88CB.
         */
        val lightThemeColors =
            arrayOf(
                MarineBluePrimaryLight,
                LightIndigoPrimaryLight,
                ElectricBluePrimaryLight,
                ForestGreenPrimaryLight,
                CoralOrangePrimaryLight,
                PersianPinkPrimaryLight,
                CoffeeBrownPrimaryLight,
            )
        /**
         * Same value as MarineBluePrimaryLight, the entry at index 0 of lightThemeColors.
         */
        val ThemeLight = Color(0xFF4366B1)
        val PrimaryTextLight = Color(0xFF17181C)
        val SecondaryTextLight = Color(0xFF535965)
        val TertiaryTextLight = Color(0xFF6E7687)
        val OnPrimaryLight = Color(0xFFFFFFFF)
        val SurfaceLight = Color(0xFFFEFEFF)
        val Surface1Light = Color(0xFFF4F7FD)
        val Surface2Light = Color(0xFFEFF3FC)
        val Surface3Light = Color(0xFFE9EFFB)
        val Surface3AlternativeLight = Color(0xFFFFFFFF)
        val Surface4Light = Color(0xFFE7EDFA)
        val Surface5Light = Color(0xFFE3EAFA)
        val OutlineLight = Color(0xFFDCDFE5)
        val SeparatorLight = Color(0xFFE7E9EF)
        val GreyLight = Color(0xFFEFF0F1)
        val IncomingChatLight = Color(0xFFE0E4EB)
        val OutgoingChatLight = Color(0xFFD8E3F9)
        val PrimaryContainerLight = Color(0xFFCFDDFC)
        /**
         * Color(Long) reads 0xAARRGGBB, so this is black at alpha 0x0C, about 12 out of 255, which
         * is a faint overlay rather than an opaque colour.
         */
        val RippleLight = Color(0xFF0C000000)
        val SeaGreenLight = Color(0xFF1D8654)
        val PersianRedLight = Color(0xFFDC3838)
        val SapphireBlueLight = Color(0xFF4C4EBB)
        val MarineBluePrimaryDark = Color(0xFF678DE0)
        val LightIndigoPrimaryDark = Color(0xFF9277CF)
        val ElectricBluePrimaryDark = Color(0xFF35AAE9)
        val ForestGreenPrimaryDark = Color(0xFF53A289)
        val CoralOrangePrimaryDark = Color(0xFFE9795D)
        val PersianPinkPrimaryDark = Color(0xFFF679B8)
        val CoffeeBrownPrimaryDark = Color(0xFFB87F6B)
        /**
         * Kept in the same order as lightThemeColors, so one preference index selects the matching
         * accent in both modes; index 0 gives 0xFF678DE0 here and 0xFF4366B1 there.
         */
        val darkThemeColors =
            arrayOf(
                MarineBluePrimaryDark,
                LightIndigoPrimaryDark,
                ElectricBluePrimaryDark,
                ForestGreenPrimaryDark,
                CoralOrangePrimaryDark,
                PersianPinkPrimaryDark,
                CoffeeBrownPrimaryDark,
            )
        /**
         * Same value as MarineBluePrimaryDark, the entry at index 0 of darkThemeColors.
         */
        val ThemeDark = Color(0xFF678DE0)
        val PrimaryTextDark = Color(0xFFE1E5E9)
        val SecondaryTextDark = Color(0xFFAFB2B5)
        val TertiaryTextDark = Color(0xFF95999D)
        val OnPrimaryDark = Color(0xFF17181C)
        val SurfaceDark = Color(0xFF111112)
        /**
         * Unlike most neighbouring entries, it has no paired Light value in this companion.
         */
        val SurfaceElevated = Color(0xFFC0CEEB)
        val Surface3AlternativeDark = Color(0xFF24262A)
        val Surface4Dark = Color(0xFF26282C)
        val Surface5Dark = Color(0xFF2A2C30)
        val OutlineDark = Color(0xFF2D313B)
        val SeparatorDark = Color(0xFF292D32)
        val GreyDark = Color(0xFF383C44)
        val IncomingChatDark = Color(0xFF2E3033)
        val OutgoingChatDark = Color(0xFFAAB8D7)
        val PrimaryContainerDark = Color(0xFF2E416B)
        /**
         * Alpha 0x0C over white, the dark-mode counterpart of RippleLight's faint black overlay.
         */
        val RippleDark = Color(0xFF0CFFFFFF)
        val SeaGreenDark = Color(0xFF1D8654)
        val PersianRedDark = Color(0xFFEE6363)
        val SapphireBlueDark = Color(0xFF4C4EBB)
        /**
         * WhiteText and PureWhite hold the same value, as do BlackText and PureBlack; they are
         * separate names for different roles.
         */
        val WhiteText = Color(0xFFFFFFFF)
        val BlackText = Color(0xFF000000)
        val PureWhite = Color(0xFFFFFFFF)
        val PureBlack = Color(0xFF000000)

        /**
         * A custom getter with no backing field, so the stored preference is re-read on every
         * access and a changed preference shows up at the next read.
         */
        val lightThemeSurface: Color
            get() = lightThemeSurfaceColors[AppearancesUtil.getThemeColorPref()]

        /**
         * The companion's themeColor is computed on each read, while the constructor's themeColor
         * is fixed when an instance is built. For example, with theme mode 1 and preference 5 it
         * returns PersianPinkPrimaryLight; with theme mode 2 and preference 5 it returns
         * PersianPinkPrimaryDark.
         */
        val themeColor: Color
            get() {
                // Theme mode 1 selects the light palette, anything else the dark one
                return if (AppearancesUtil.getThemeMode() == 1) {
                    lightThemeColors[AppearancesUtil.getThemeColorPref()]
                } else {
                    // Any mode other than 1 lands here, and the preference index must still lie in
                    // 0..6.
                    darkThemeColors[AppearancesUtil.getThemeColorPref()]
                }
            }
    }

    /**
     * The group classes are plain holders with internal constructors, so only code in this module
     * can build them. They are not data classes, so equality is by identity.
     */
    class Surface internal constructor(
        val primary: Color,
    )

    /**
     * Text colours include highlight and red, which in this companion map naturally to Highlight
     * and DayRed or NightRed.
     */
    class Text internal constructor(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val highlight: Color,
        val red: Color,
    )

    class Common internal constructor(
        val primary: Color,
    )

    /**
     * whiteText and blackText do not vary by mode, while the other fields here have Light and Dark
     * constants to draw from.
     */
    class Font internal constructor(
        val primaryText: Color,
        val secondaryText: Color,
        val tertiaryText: Color,
        val whiteText: Color,
        val blackText: Color,
        val onPrimary: Color,
    )

    /**
     * The slots for pure white and pure black give fixed extremes next to the mode-dependent
     * surfaces.
     */
    class Surfaces internal constructor(
        val surface: Color,
        val surfaceElevated: Color,
        val surface3Alternative: Color,
        val outline: Color,
        val separator: Color,
        val grey: Color,
        val incomingChat: Color,
        val outgoingChat: Color,
        val pureWhite: Color,
        val pureBlack: Color,
        val primaryContainer: Color,
        val ripple: Color,
    )

    /**
     * Status-style colours; SeaGreen and SapphireBlue have equal Light and Dark values, and only
     * PersianRed changes between modes.
     */
    class AdditionalColors internal constructor(
        val seaGreen: Color,
        val persianRed: Color,
        val sapphireBlue: Color,
    )
}
