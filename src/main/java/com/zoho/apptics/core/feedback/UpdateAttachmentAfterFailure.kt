/*
 * Logs the attachment's sync-failure counter, then saves the whole attachment row; this function
 * does not change the counter itself.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun updateAttachmentAfterFailure(db: AppticsDB, attachment: AttachmentEntity) {
    DebugLogger.debug("Threshold counter increase in Attachment. Count: " + attachment.syncFailedCounter)
    db.getAttachmentDao().update(attachment)
}
