/*
 * Room access to the vh_visitor_details table keyed by uuid: inserting a visitor, observing it as
 * a Flow, and reading or updating its last-contacted time and its email and push drafts.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.PushDraftEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface VisitorDetailsDao {

    /**
     * Conflicting rows are ignored, so an existing visitor is kept unchanged and Room returns -1
     * instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insert(visitorDetails: VisitorDetailsEntity): Long

    @Query("SELECT * FROM vh_visitor_details WHERE uuid = :uuid LIMIT 1")
    fun getVisitorByUuid(uuid: String): Flow<VisitorDetailsEntity?>

    /**
     * An unknown uuid updates no row; the draft updates below behave the same.
     */
    @Query("UPDATE vh_visitor_details SET last_contacted = :lastContacted WHERE uuid = :uuid")
    suspend fun updateLastContacted(uuid: String, lastContacted: String)

    @Delete
    suspend fun delete(visitorDetails: VisitorDetailsEntity)

    @Query("DELETE FROM vh_visitor_details")
    suspend fun deleteAll()

    /**
     * Returns null both when no row matches and when the stored draft is null.
     */
    @Query("SELECT email_draft FROM vh_visitor_details WHERE uuid = :uuid")
    suspend fun getEmailDraft(uuid: String): String?

    @Query("SELECT vdid, push_notification_draft FROM vh_visitor_details WHERE uuid = :uuid")
    fun getPushDraft(uuid: String): Flow<PushDraftEntity?>

    @Query("UPDATE vh_visitor_details SET email_draft = :draft WHERE uuid = :uuid")
    suspend fun updateEmailDraft(uuid: String, draft: String)

    @Query("UPDATE vh_visitor_details SET push_notification_draft = :draft WHERE uuid = :uuid")
    suspend fun updatePushDraft(uuid: String, draft: String)
}
