/*
 * Logs a debug note, then deletes only the feedback row; attachment rows are not deleted by this
 * call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteSyncedFeedback(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.getFeedbackDao().delete(feedbackEntity)
}
