package com.zoho.apptics.core.feedback

import androidx.room.Dao

/**
 * @suppress
 * Rows of AttachmentEntity; the SQL of each call is in AttachmentDao_Impl.
 */
@Dao
interface AttachmentDao {
    fun insert(attachmentEntity: AttachmentEntity)

    fun insertAll(entities: List<AttachmentEntity>)

    fun delete(attachmentEntity: AttachmentEntity)

    fun update(attachmentEntity: AttachmentEntity)

    fun deleteAttachmentsWithFailureThreshold(feedbackRowid: Int)

    fun clearTable(feedbackRowId: Int)

    fun getAttachments(feedbackRowid: Int): List<AttachmentEntity>
}
