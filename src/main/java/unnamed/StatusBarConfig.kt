package unnamed

/**
 * Holds the dark-theme flag and an optional status bar theme.
 */
internal data class StatusBarConfig(
    val isDarkTheme: Boolean,
    val theme: StatusBarTheme?,
)
