/*
 * Gives one place to read theme colors. Every member is a computed getter that reads AppTheme2 on
 * each access, so nothing is cached here, and changes in AppTheme2 or ThemeManager.preferences
 * appear on the next read. Most members pass a single color straight through. lightThemeSurface,
 * themeColor and avatarThemeColor instead combine ThemeManager.preferences with an AppTheme2
 * collection, using themeColorPref as the index; the last two also use themeMode to choose between
 * light and dark arrays. themeColorPref must therefore be a valid index into each of those
 * collections before any of the three is read.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ThemeColors2 {
    /**
     * This is the only light-group member that depends on a preference. themeColorPref selects an
     * entry of AppTheme2.lightThemeSurfaces, so a preference of 3 reads the fourth surface, and an
     * index outside that collection throws instead of falling back. themeMode is not consulted, so
     * the light collection is read even when the dark mode is chosen.
     */
    val lightThemeSurface:  Color  get() = AppTheme2.lightThemeSurfaces[ThemeManager.preferences.themeColorPref]
    /**
     * From here to the avatar group, each getter forwards one fixed light-variant color unchanged.
     * Renaming or retyping one of these in AppTheme2 has to be matched here, because each name is
     * resolved on every read.
     */
    val onPrimaryLight: Color  get() = AppTheme2.onPrimaryLight
    val primaryTextLight: Color  get() = AppTheme2.primaryTextLight
    val secondaryTextLight: Color  get() = AppTheme2.secondaryTextLight
    val tertiaryTextLight: Color  get() = AppTheme2.tertiaryTextLight
    val surfaceLight: Color  get() = AppTheme2.surfaceLight
    val surface1Light: Color  get() = AppTheme2.surface1Light
    val surface2Light: Color  get() = AppTheme2.surface2Light
    val surface3Light: Color  get() = AppTheme2.surface3Light
    val surface3AlternativeLight: Color  get() = AppTheme2.surface3AlternativeLight
    val surface4Light: Color  get() = AppTheme2.surface4Light
    val surface5Light: Color  get() = AppTheme2.surface5Light
    val outlineLight: Color  get() = AppTheme2.outlineLight
    val surfaceElevatedLight: Color  get() = AppTheme2.surfaceElevatedLight
    val tableBackgroundLight: Color  get() = AppTheme2.tableBackgroundLight
    val separatorLight: Color  get() = AppTheme2.separatorLight
    val greyLight: Color  get() = AppTheme2.greyLight
    val incomingChatLight: Color  get() = AppTheme2.incomingChatLight
    val outgoingChatLight: Color  get() = AppTheme2.outgoingChatLight
    val rippleLight: Color  get() = AppTheme2.rippleLight
    val dialogSurfaceLight: Color  get() = AppTheme2.dialogSurfaceLight
    val surfacePrimaryLight: Color  get() = AppTheme2.surfacePrimaryLight
    val surfaceTerritoryLight: Color  get() = AppTheme2.surfaceTerritoryLight
    val seaGreenLight: Color  get() = AppTheme2.seaGreenLight
    val persianRedLight: Color  get() = AppTheme2.persianRedLight
    val sapphireBlueLight: Color  get() = AppTheme2.sapphireBlueLight
    val coralOrangeLight: Color  get() = AppTheme2.coralOrangeLight
    val marineBlueLight: Color  get() = AppTheme2.marineBlueLight
    val cheeseYellowLight: Color  get() = AppTheme2.cheeseYellowLight
    val reportsGreyLight: Color  get() = AppTheme2.reportsGreyLight
    /**
     * These are the light container colors of seven named palettes. The same seven names recur in
     * the same order in the primary and avatar groups below and in each dark group.
     */
    val marineBlueLightPrimaryContainer: Color  get() = AppTheme2.marineBlueLightPrimaryContainer
    val lightIndigoLightPrimaryContainer: Color  get() = AppTheme2.lightIndigoLightPrimaryContainer
    val electricBlueLightPrimaryContainer: Color  get() = AppTheme2.electricBlueLightPrimaryContainer
    val forestGreenLightPrimaryContainer: Color  get() = AppTheme2.forestGreenLightPrimaryContainer
    val coralOrangeLightPrimaryContainer: Color  get() = AppTheme2.coralOrangeLightPrimaryContainer
    val persianPinkLightPrimaryContainer: Color  get() = AppTheme2.persianPinkLightPrimaryContainer
    val coffeeBrownLightPrimaryContainer: Color  get() = AppTheme2.coffeeBrownLightPrimaryContainer

    /**
     * These primary colors are read one by one, separately from the lightThemeColors array that
     * themeColor indexes. Editing a getter here therefore does not change what themeColor returns.
     */
    val marineBluePrimaryLight: Color  get() = AppTheme2.marineBluePrimaryLight
    val lightIndigoPrimaryLight: Color  get() = AppTheme2.lightIndigoPrimaryLight
    val electricBluePrimaryLight: Color  get() = AppTheme2.electricBluePrimaryLight
    val forestGreenPrimaryLight: Color  get() = AppTheme2.forestGreenPrimaryLight
    val coralOrangePrimaryLight: Color  get() = AppTheme2.coralOrangePrimaryLight
    val persianPinkPrimaryLight: Color  get() = AppTheme2.persianPinkPrimaryLight
    val coffeeBrownPrimaryLight: Color  get() = AppTheme2.coffeeBrownPrimaryLight

    /**
     * These avatar variants are read individually, whereas avatarThemeColor picks from the
     * lightThemeAvatarColors array instead.
     */
    val marineBluePrimaryAvatarLight: Color  get() = AppTheme2.marineBluePrimaryAvatarLight
    val lightIndigoPrimaryAvatarLight: Color  get() = AppTheme2.lightIndigoPrimaryAvatarLight
    val electricBluePrimaryAvatarLight: Color  get() = AppTheme2.electricBluePrimaryAvatarLight
    val forestGreenPrimaryAvatarLight: Color  get() = AppTheme2.forestGreenPrimaryAvatarLight
    val coralOrangePrimaryAvatarLight: Color  get() = AppTheme2.coralOrangePrimaryAvatarLight
    val persianPinkPrimaryAvatarLight: Color  get() = AppTheme2.persianPinkPrimaryAvatarLight
    val coffeeBrownPrimaryAvatarLight: Color  get() = AppTheme2.coffeeBrownPrimaryAvatarLight

    /**
     * The dark-variant counterparts begin here, but they do not mirror the light set one for one.
     * For example, surfaceElevated has no Light or Dark suffix, and primaryContainerDark and
     * surfaceSecondaryDark have no light twin in this object.
     */
    val onPrimaryDark: Color  get() = AppTheme2.onPrimaryDark
    val primaryTextDark: Color  get() = AppTheme2.primaryTextDark
    val secondaryTextDark: Color  get() = AppTheme2.secondaryTextDark
    val surfaceDark: Color  get() = AppTheme2.surfaceDark
    val surfaceElevated: Color  get() = AppTheme2.surfaceElevated
    val surfaceElevatedDark: Color  get() = AppTheme2.surfaceElevatedDark
    val surface3AlternativeDark: Color  get() = AppTheme2.surface3AlternativeDark
    val surface4Dark: Color  get() = AppTheme2.surface4Dark
    val surface5Dark: Color  get() = AppTheme2.surface5Dark
    val tertiaryTextDark: Color  get() = AppTheme2.tertiaryTextDark
    val tableBackgroundDark: Color  get() = AppTheme2.tableBackgroundDark
    val themeDark: Color  get() = AppTheme2.themeDark
    val outgoingChatDark: Color  get() = AppTheme2.outgoingChatDark
    val incomingChatDark: Color  get() = AppTheme2.incomingChatDark
    val greyDark: Color  get() = AppTheme2.greyDark
    val outlineDark: Color  get() = AppTheme2.outlineDark
    val separatorDark: Color  get() = AppTheme2.separatorDark
    val rippleDark: Color  get() = AppTheme2.rippleDark
    val primaryContainerDark: Color  get() = AppTheme2.primaryContainerDark
    val surfacePrimaryDark: Color  get() = AppTheme2.surfacePrimaryDark
    val surfaceSecondaryDark: Color  get() = AppTheme2.surfaceSecondaryDark
    val surfaceTerritoryDark: Color  get() = AppTheme2.surfaceTerritoryDark
    val seaGreenDark: Color  get() = AppTheme2.seaGreenDark
    val persianRedDark: Color  get() = AppTheme2.persianRedDark
    val sapphireBlueDark: Color  get() = AppTheme2.sapphireBlueDark
    val coralOrangeDark: Color  get() = AppTheme2.coralOrangeDark
    val marineBlueDark: Color  get() = AppTheme2.marineBlueDark
    val cheeseYellowDark: Color  get() = AppTheme2.cheeseYellowDark
    val reportsGreyDark: Color  get() = AppTheme2.reportsGreyDark
    /**
     * These are the dark container colors of the seven palettes, in the same order as the light
     * group.
     */
    val marineBlueDarkPrimaryContainer: Color  get() = AppTheme2.marineBlueDarkPrimaryContainer
    val lightIndigoDarkPrimaryContainer: Color  get() = AppTheme2.lightIndigoDarkPrimaryContainer
    val electricBlueDarkPrimaryContainer: Color  get() = AppTheme2.electricBlueDarkPrimaryContainer
    val forestGreenDarkPrimaryContainer: Color  get() = AppTheme2.forestGreenDarkPrimaryContainer
    val coralOrangeDarkPrimaryContainer: Color  get() = AppTheme2.coralOrangeDarkPrimaryContainer
    val persianPinkDarkPrimaryContainer: Color  get() = AppTheme2.persianPinkDarkPrimaryContainer
    val coffeeBrownDarkPrimaryContainer: Color  get() = AppTheme2.coffeeBrownDarkPrimaryContainer

    /**
     * The dark primary colors are likewise independent of the darkThemeColors array used by
     * themeColor.
     */
    val marineBluePrimaryDark: Color  get() = AppTheme2.marineBluePrimaryDark
    val lightIndigoPrimaryDark: Color  get() = AppTheme2.lightIndigoPrimaryDark
    val electricBluePrimaryDark: Color  get() = AppTheme2.electricBluePrimaryDark
    val forestGreenPrimaryDark: Color  get() = AppTheme2.forestGreenPrimaryDark
    val coralOrangePrimaryDark: Color  get() = AppTheme2.coralOrangePrimaryDark
    val persianPinkPrimaryDark: Color  get() = AppTheme2.persianPinkPrimaryDark
    val coffeeBrownPrimaryDark: Color  get() = AppTheme2.coffeeBrownPrimaryDark

    val marineBluePrimaryAvatarDark: Color  get() = AppTheme2.marineBluePrimaryAvatarDark
    val lightIndigoPrimaryAvatarDark: Color  get() = AppTheme2.lightIndigoPrimaryAvatarDark
    val electricBluePrimaryAvatarDark: Color  get() = AppTheme2.electricBluePrimaryAvatarDark
    val forestGreenPrimaryAvatarDark: Color  get() = AppTheme2.forestGreenPrimaryAvatarDark
    val coralOrangePrimaryAvatarDark: Color  get() = AppTheme2.coralOrangePrimaryAvatarDark
    val persianPinkPrimaryAvatarDark: Color  get() = AppTheme2.persianPinkPrimaryAvatarDark
    val coffeeBrownPrimaryAvatarDark: Color  get() = AppTheme2.coffeeBrownPrimaryAvatarDark

    // Common colors
    val blackText: Color  get() = AppTheme2.blackText
    /**
     * No code here chooses between light and dark for the colors from here to popUpColor. Callers
     * needing a mode-aware color must pick between pairs such as dayRed and nightRed, lineChart
     * and lineChartDark, or whatsAppGreenLight and whatsAppGreenDark themselves.
     */
    val whiteText: Color  get() = AppTheme2.whiteText
    /**
     * themeLight sits among the common colors while themeDark is in the dark group; both forward
     * to AppTheme2 in the same way.
     */
    val themeLight: Color  get() = AppTheme2.themeLight
    val pureWhite: Color  get() = AppTheme2.pureWhite
    val pureBlack: Color  get() = AppTheme2.pureBlack
    val whatsAppGreenDark: Color  get() = AppTheme2.whatsAppGreenDark
    val whatsAppGreenLight: Color  get() = AppTheme2.whatsAppGreenLight
    val yellow: Color  get() = AppTheme2.yellow
    val red: Color  get() = AppTheme2.red
    val green: Color  get() = AppTheme2.green
    val orange: Color  get() = AppTheme2.orange
    val violet1: Color  get() = AppTheme2.violet1
    val violet2: Color  get() = AppTheme2.violet2
    val blue: Color  get() = AppTheme2.blue
    val peach:  Color get() = AppTheme2.peach
    val highlight: Color  get() = AppTheme2.highlight
    val wordText: Color  get() = AppTheme2.wordText
    val lineChart: Color  get() = AppTheme2.lineChart
    val lineChartDark: Color  get() = AppTheme2.lineChartDark
    val lineChartBorder: Color  get() = AppTheme2.lineChartBorder
    val lineChartGrid: Color  get() = AppTheme2.lineChartGrid
    val dayRed: Color  get() = AppTheme2.dayRed
    val nightRed: Color  get() = AppTheme2.nightRed
    val darkSurface: Color  get() = AppTheme2.darkSurface
    val grey30: Color  get() = AppTheme2.grey30
    val grey10: Color  get() = AppTheme2.grey10
    val grey70: Color  get() = AppTheme2.grey70
    val grey90: Color  get() = AppTheme2.grey90
    val grey60: Color  get() = AppTheme2.grey60
    val grey56: Color  get() = AppTheme2.grey56
    val outlineTextBorderColor: Color  get() = AppTheme2.outlineTextBorderColor
    /**
     * The chart series names are not uniform (visitors1 to visitors3, then visitor4 and visitor5),
     * so callers must use these exact names.
     */
    val visitors1: Color  get() = AppTheme2.visitors1
    val visitors2: Color  get() = AppTheme2.visitors2
    val visitors3: Color  get() = AppTheme2.visitors3
    val visitor4: Color  get() = AppTheme2.visitor4
    val visitor5: Color  get() = AppTheme2.visitor5
    val visitorDevices1: Color  get() = AppTheme2.visitorDevices1
    val visitorDevices2: Color  get() = AppTheme2.visitorDevices2
    val visitorDevices3: Color  get() = AppTheme2.visitorDevices3
    val visitorDevices4: Color  get() = AppTheme2.visitorDevices4
    val visitorSessions1: Color  get() = AppTheme2.visitorSessions1
    val visitorSessions2: Color  get() = AppTheme2.visitorSessions2
    val visitorSessions3: Color  get() = AppTheme2.visitorSessions3
    val visitorSessions4: Color  get() = AppTheme2.visitorSessions4
    val visitorSessions5: Color  get() = AppTheme2.visitorSessions5
    val visitorSessions6: Color  get() = AppTheme2.visitorSessions6
    val visitorSessions7: Color  get() = AppTheme2.visitorSessions7
    val visitorSessions8: Color  get() = AppTheme2.visitorSessions8
    val brandCharts1: Color  get() = AppTheme2.brandCharts1
    val brandCharts2: Color  get() = AppTheme2.brandCharts2
    val brandCharts3: Color  get() = AppTheme2.brandCharts3
    val brandCharts4: Color  get() = AppTheme2.brandCharts4
    val brandCharts5: Color  get() = AppTheme2.brandCharts5
    val brandCalls1: Color  get() = AppTheme2.brandCalls1
    val brandCalls2: Color  get() = AppTheme2.brandCalls2
    val brandCalls3: Color  get() = AppTheme2.brandCalls3
    val brandCalls4: Color  get() = AppTheme2.brandCalls4
    val oceanBlue: Color  get() = AppTheme2.oceanBlue
    val skyBlue: Color  get() = AppTheme2.skyBlue
    val popUpColor: Color  get() = AppTheme2.popUpColor

    /**
     * This returns a List rather than one Color and passes it through as is, so the element count
     * and order come entirely from AppTheme2.
     */
    val toolbarBackground: List<Color>  get() = AppTheme2.toolbarBackground


    // Primary theme colors - light and dark
    val lightThemeColors: Array<Color> get() = AppTheme2.lightThemeColors

    /**
     * themeColor indexes both this array and lightThemeColors with the same themeColorPref, so
     * each must hold an entry at every index that preference can take.
     */
    val darkThemeColors: Array<Color> get() = AppTheme2.darkThemeColors

    /**
     * No getter in this object indexes the container arrays, so callers apply themeColorPref and
     * themeMode to them on their own.
     */
    val primaryContainerLightColors: Array<Color> get() = AppTheme2.primaryContainerLightColors

    val primaryContainerDarkColors: Array<Color> get() = AppTheme2.primaryContainerDarkColors

    // Class members - dynamic properties
    val themeColor: Color
        get() = if (ThemeManager.preferences.themeMode == 1) {
            // themeMode 1 selects the light array, and every other value, such as 0 or 2, selects
            // the dark one. For example, themeMode 1 with themeColorPref 2 returns
            // lightThemeColors[2], while themeMode 2 with the same preference returns
            // darkThemeColors[2]. ThemeManager.preferences is read twice here, once for the mode
            // and once for the index.
            lightThemeColors[ThemeManager.preferences.themeColorPref]
        } else {
            darkThemeColors[ThemeManager.preferences.themeColorPref]
        }


    /**
     * avatarThemeColor indexes both avatar arrays with themeColorPref, so both must cover every
     * index that preference can take.
     */
    val lightThemeAvatarColors: Array<Color> get() = AppTheme2.lightThemeAvatarColors

    val darkThemeAvatarColors: Array<Color> get() = AppTheme2.darkThemeAvatarColors

    @JvmStatic
    val avatarThemeColor : Int
        get() {
            // preferences is read once into a local, so the mode and the index below come from the
            // same preferences object even if ThemeManager.preferences is replaced between reads.
            val preferences = ThemeManager.preferences
            val themeIndex = preferences.themeColorPref
            // This uses the same mode rule as themeColor. toArgb then packs the chosen Color into
            // a 0xAARRGGBB Int for APIs that take int colors; for example, opaque pure red becomes
            // 0xFFFF0000, which is negative (-65536) as a signed Int.
            return (if (preferences.themeMode == 1) lightThemeAvatarColors[themeIndex] else darkThemeAvatarColors[themeIndex]).toArgb()
        }
}
