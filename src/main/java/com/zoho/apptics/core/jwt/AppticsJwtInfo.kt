/*
 * Holds a device's mapped id, auth token, fetch time and anonymous flag, plus mutable extras.
 */
package com.zoho.apptics.core.jwt

data class AppticsJwtInfo(
    val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    var isAnonymous: Boolean

) {
    var anonymousIdTime = 0L
    var mappedIdForRefresh = ""
    var mappedUserIds = arrayListOf<String>()
}
