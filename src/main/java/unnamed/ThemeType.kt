package unnamed

/**
 * Which host styles the call screens: the visitor SDK or the operator app.
 */
enum class ThemeType {
    MOBILISTEN,
    OPERATOR
}
