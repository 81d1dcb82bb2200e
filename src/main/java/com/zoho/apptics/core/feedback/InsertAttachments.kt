/*
 * Stores a batch of attachment entities through the attachment DAO, logging only when the list has
 * entries.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertAttachments(attachmentEntities: List<AttachmentEntity>) {
    if (attachmentEntities.isNotEmpty())
        DebugLogger.debug("Attachment entities have been inserted in the database.")
    // The DAO is still called when the list is empty.
    attachmentDao.insertAll(attachmentEntities)
}
