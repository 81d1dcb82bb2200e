package com.zoho.apptics.pns

/**
 * Receives the push token and push stats of the app and keeps the device's registration current.
 */
interface ZANotificationIdReceiver {
    fun onNotificationId(notificationId: String)

    fun onStateChange()

    fun onTokenFetchFailed()

    fun registerWithServer()

    fun addStat(appticsNotifId: Long, timeStamp: Long, status: PNStatus)

    suspend fun syncStats()
}
