/*
 * Holds one feedback record linked to device and user rows, with its details stored as JSON.
 */
package com.zoho.apptics.core.feedback

class FeedbackEntity(val deviceRowId: Int, val userRowId: Int) {
    var rowId: Int = 0
    /**
     * Starts at -1 until a real id is set.
     */
    var feedbackId: Long = -1
    var syncFailedCounter: Int = 0
    var feedInfoJson: String = ""
    var guestMam: String = ""
}
