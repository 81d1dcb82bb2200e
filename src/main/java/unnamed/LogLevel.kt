package unnamed

/**
 * Categories of the app's debug log; each writes to its own file, named from filePrefix
 * (RecordLogTask, LogsFragment).
 */
enum class LogLevel(val filePrefix: String) {
    PUSH_LOG("push"),
    API_LOG("api"),
    NOTIFICATION_LOG("notification"),
    PEX_LOG("pex"),
    WMS_LOG("wms"),
}
