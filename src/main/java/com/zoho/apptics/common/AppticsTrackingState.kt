package com.zoho.apptics.common

/**
 * The tracking consent the user can give; value is the number the library stores and sends.
 */
enum class AppticsTrackingState(val value: Int) {
    UNKNOWN(-1),
    NO_TRACKING(0),
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6);

    companion object {
        fun fromValue(value: Int): AppticsTrackingState = values().find { it.value == value } ?: UNKNOWN
    }
}
