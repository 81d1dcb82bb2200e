/*
 * Describes one file attached to a feedback row, marked as an image, a log or a diagnostics file.
 */
package com.zoho.apptics.core.feedback

class AttachmentEntity(val feedbackRowId: Int) {
    var rowId: Int = 0
    var fileUri: String = ""
    var isImageFile: Boolean = false
    var isLogFile: Boolean = false
    var isDiagnosticsFile: Boolean = false
    /**
     * Starts at zero and holds the count of failed syncs.
     */
    var syncFailedCounter: Int = 0

}
