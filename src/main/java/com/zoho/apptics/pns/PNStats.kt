/*
 * Records one notification status for a device row and counts its failed syncs.
 */
package com.zoho.apptics.pns

class PNStats(
    var rowId: Int = 0,
    val deviceRowId: Int,
    val isAnon: Boolean,
    val status: Int,
    val timeStamp: Long,
    val notificationId: Long
) {
    var syncFailedCounter: Int = 0
}
