/*
 * Reads one feedback's attachment rows by rowId and returns them as a List<AttachmentEntity>.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getFeedbackAttachmentsPostSyncViaService(feedbackEntity: FeedbackEntity): List<AttachmentEntity> =
    attachmentDao.getAttachments(feedbackEntity.rowId)
