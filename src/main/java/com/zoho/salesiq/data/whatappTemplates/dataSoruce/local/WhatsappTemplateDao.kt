/*
 * Room access for WhatsApp templates stored per appID and soid pair, with every query filtering by
 * both. Flow-returning reads re-emit whenever the table changes, while the plain functions run
 * synchronously on the calling thread. Content edits and usage stamps are separate updates, so
 * each leaves the other's columns alone.
 */
package com.zoho.salesiq.data.whatappTemplates.dataSoruce.local

import kotlinx.coroutines.flow.Flow

@androidx.room.Dao
interface WhatsappTemplateDao {

    /**
     * REPLACE swaps the whole row for an existing id, so recentTime becomes whatever the passed
     * entity holds; updateWhatsappTemplate keeps it instead.
     */
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insert(vararg whatsappTemplateEntity: WhatsappTemplateEntity)

    /**
     * Returns only ids, not rows, for one appID and soid pair; an empty list means nothing is
     * stored for it.
     */
    @androidx.room.Query("SELECT id FROM WhatsappTemplateEntity where appID = :appID AND soid = :soid")
    fun getWhatsappTemplatesIds(appID: Long, soid: Long): List<Long>

    /**
     * Removes the rows whose id appears in ids, limited to the given appID and soid, so the same
     * id under another pair stays.
     */
    @androidx.room.Query("DELETE FROM WhatsappTemplateEntity where appID = :appID AND soid = :soid AND id in (:ids)")
    fun deleteExcludedIds(ids: List<Long>, soid: Long, appID: Long)

    /**
     * category must match the stored string exactly.
     */
    @androidx.room.Query("SELECT * FROM WhatsappTemplateEntity WHERE appID = :appID AND soid = :soid AND category = :category")
    fun getWhatsappTemplatesBy(appID: Long, soid: Long, category:String): Flow<List<WhatsappTemplateEntity>>

    /**
     * Emits null when no row matches, and emits again after later writes to the table.
     */
    @androidx.room.Query("SELECT * FROM WhatsappTemplateEntity WHERE id = :id AND appID = :appID  AND soid = :soid")
    fun getWhatsappTemplateById(id: Long, appID: Long, soid: Long): Flow<WhatsappTemplateEntity?>

    /**
     * One-shot form of getWhatsappTemplateById for callers that need the row at once.
     */
    @androidx.room.Query("SELECT * FROM WhatsappTemplateEntity WHERE id = :id AND appID = :appID  AND soid = :soid")
    fun getWhatsappTemplate(id: Long, appID: Long, soid: Long): WhatsappTemplateEntity?


    @androidx.room.Query("SELECT * FROM WhatsappTemplateEntity WHERE appID = :appID AND soid = :soid")
    fun getWhatsappTemplates(appID: Long, soid: Long): Flow<List<WhatsappTemplateEntity>>


    /**
     * Rewrites the content columns only; recentTime is untouched, and an unknown id changes
     * nothing.
     */
    @androidx.room.Query(
        "UPDATE WhatsappTemplateEntity SET message = :message, title = :title, category = :category, components = :components, messagePlaceholders = :messagePlaceholders WHERE id = :id AND appID = :appID AND soid = :soid"
    )
    fun updateWhatsappTemplate(
        id: Long,
        appID: Long,
        soid: Long,
        message: String,
        title: String,
        category: String,
        components: String,
        messagePlaceholders: String
    )

    /**
     * Stamps one template as recently used; time is stored as given.
     */
    @androidx.room.Query(
        "UPDATE WhatsappTemplateEntity SET recentTime = :time WHERE id = :templateId AND appID = :appID AND soid = :soid "
    )
    fun updateRecentTemplate(
        templateId: Long,
        appID: Long,
        soid: Long,
        time: Long
    )

    /**
     * LIMIT 1 caps the list at one row, so a non-empty emission means at least one template for
     * the pair has recentTime set.
     */
    @androidx.room.Query(
        "SELECT * FROM WhatsappTemplateEntity WHERE appID = :appID AND soid = :soid AND recentTime IS NOT NULL limit 1"
    )
    fun hasRecentTemplate(
        appID: Long,
        soid: Long,
    ): Flow<List<WhatsappTemplateEntity>>


}
