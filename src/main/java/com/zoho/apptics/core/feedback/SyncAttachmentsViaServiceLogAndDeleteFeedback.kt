/*
 * Logs the debug line before deleting the feedback row, so it appears even if the delete then
 * fails.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.logAndDeleteFeedback(feedbackEntity: FeedbackEntity) {
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    feedbackDao.delete(feedbackEntity)
}
