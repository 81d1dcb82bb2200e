package com.zoho.apptics.logger

/**
 * Log severity; value is the android.util.Log priority it stands for and the level sent with a log.
 */
enum class LogLevel(val value: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARNING(5),
    ERROR(6)
}
