package com.zoho.apptics.pns

/**
 * What happened to a push notification; status is the number sent with the push stats.
 */
enum class PNStatus(val status: Int) {
    RECEIVED(1),
    OPENED(2)
}
