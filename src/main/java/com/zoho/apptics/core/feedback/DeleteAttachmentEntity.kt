/*
 * Removes a single attachment row from the database through the attachment DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun deleteAttachmentEntity(db: AppticsDB, attachment: AttachmentEntity) {
    db.getAttachmentDao().delete(attachment)
}
