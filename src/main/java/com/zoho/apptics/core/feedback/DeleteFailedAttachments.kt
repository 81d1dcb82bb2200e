/*
 * Deletes the feedback's attachments, matched by its row id, through the DAO's failure-threshold
 * query; the feedback row stays.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteFailedAttachments(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.getAttachmentDao().deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
