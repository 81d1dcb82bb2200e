/*
 * Logs a debug note, then deletes only the feedback row; no attachment rows are deleted by this
 * call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteSyncedFeedbackEntity(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.getFeedbackDao().delete(feedbackEntity)
}
