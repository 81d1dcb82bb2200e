package unnamed

/**
 * Holds the dark-theme flag and an optional status bar theme.
 */
data class StatusBarConfig(
    val isDarkTheme: Boolean,
    val theme: StatusBarTheme?,
)

/**
 * Colours (ARGB ints) of a host-themed status bar: bar background, text and icons.
 */
data class StatusBarTheme(
    val backgroundColor: Int,
    val textColor: Int,
    val iconColor: Int,
)
