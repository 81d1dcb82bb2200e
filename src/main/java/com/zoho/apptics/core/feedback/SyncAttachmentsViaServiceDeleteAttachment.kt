/*
 * Removes one attachment row from the database through the attachment DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.deleteAttachment(attachment: AttachmentEntity) {
    attachmentDao.delete(attachment)
}
