/*
 * Clears the attachment table and then the feedback table, passing both the same feedback row id,
 * then logs.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.clearFeedbackTables(feedbackRowId: Int) {
    attachmentDao.clearTable(feedbackRowId)
    feedbackDao.clearTable(feedbackRowId)
    DebugLogger.debug("Feedback and Attachment tables have been cleared from the foreground service.")
}
