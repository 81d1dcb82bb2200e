/*
 * Writes a changed attachment row back through the attachment DAO's update call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateAttachment(attachment: AttachmentEntity) {
    attachmentDao.update(attachment)
}
