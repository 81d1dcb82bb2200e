package unnamed

/** Sort order of a report detail table. */
enum class ReportDurationMode {
    CHAT_COUNT,
    OPERATOR_NAME,
    STATUS
}
