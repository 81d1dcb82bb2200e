/*
 * Reads the attachment rows stored under one feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getFeedbackAttachments(feedbackEntity: FeedbackEntity) =
    attachmentDao.getAttachments(feedbackEntity.rowId)
