package com.zoho.apptics.core.engage

/**
 * value is the key each type's array is sent under.
 */
enum class AppticsEngagementType(val value: String) {
    SESSION("sessions"),
    EVENT("events"),
    SCREEN("screens"),
    API("apis"),
    RATE_US("rateus"),
    APP_UPDATES_POPUP("popup"),
    RC("remoteconfig"),
    CROSS_PROMO("crosspromo")
}
