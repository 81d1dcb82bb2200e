/*
 * Reads the attachment rows stored under one feedback's rowId through the attachment DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getFeedbackAttachmentsViaService(feedbackEntity: FeedbackEntity) =
    attachmentDao.getAttachments(feedbackEntity.rowId)
