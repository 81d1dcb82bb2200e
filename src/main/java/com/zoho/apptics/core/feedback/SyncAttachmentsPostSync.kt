/*
 * Reads one feedback's attachment rows by its rowId, typed explicitly as List<AttachmentEntity>.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getFeedbackAttachmentsPostSync(feedbackEntity: FeedbackEntity): List<AttachmentEntity> =
    attachmentDao.getAttachments(feedbackEntity.rowId)
