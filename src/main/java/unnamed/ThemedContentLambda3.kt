/*
 * Forwards all eight parameters unchanged, by name, to NotificationTroubleshootTheme and does
 * nothing else, so any theming rule, including how isDarkTheme and useDarkTheme interact, lives in
 * that function.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ThemedContentLambda3(
    themeId: Int,
    isDarkTheme: Boolean,
    notificationTroubleshootColors: NotificationTroubleshootColors,
    appFont: AppFont,
    typography: AppTypography,
    useDynamicColors: Boolean,
    useDarkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    NotificationTroubleshootTheme(
        themeId = themeId,
        isDarkTheme = isDarkTheme,
        notificationTroubleshootColors = notificationTroubleshootColors,
        appFont = appFont,
        typography = typography,
        useDynamicColors = useDynamicColors,
        useDarkTheme = useDarkTheme,
        content = content
    )
}
