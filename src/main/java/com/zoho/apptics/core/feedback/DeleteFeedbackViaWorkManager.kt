/*
 * Deletes the feedback row first, then its attachments matched by that same row id through the
 * failure-threshold query.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteFeedbackViaWorkManager(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.getFeedbackDao().delete(feedbackEntity)
    db.getAttachmentDao().deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
