/*
 * Defines the Room table holding one row of visitor details per uuid, mapping each constructor
 * property to a named column. Only id, soid and uuid are non-null, so rows can be saved with
 * partial details.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on uuid allows at most one row per uuid; inserting an existing uuid is a
 * constraint conflict, settled by the inserting call's conflict strategy.
 */
@Entity(
    tableName = "vh_visitor_details",
    indices = [Index(value = ["uuid"], unique = true)]
)
/**
 * Because id is an autoGenerate Long, Room treats id = 0 as unset on insert and assigns a new
 * rowid, so new entities are built with id 0.
 */
data class VisitorDetailsEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id : Long,
    @ColumnInfo(name = "soid") val soid: Long,
    @ColumnInfo(name = "uuid") val uuid : String,
    @ColumnInfo(name = "name") val name : String?,
    @ColumnInfo(name = "email") val email : String?,
    @ColumnInfo(name = "phone") val phone : String?,
    @ColumnInfo(name = "location") val location : String?,
    @ColumnInfo(name = "opportunity") val opportunity: String?,
    @ColumnInfo(name = "lead_score") val leadScore: String?,
    @ColumnInfo(name = "visitor_type") val visitorType : String?,
    @ColumnInfo(name = "first_visit_time") val firstVisitTime : Long?,
    @ColumnInfo(name = "first_visit_source") val firstVisitSource: Int?,
    @ColumnInfo(name = "last_contacted") val lastContacted : String?,
    @ColumnInfo(name = "total_visits") val totalVisits : Long?,
    @ColumnInfo(name = "last_visited_time") val lastVisitedTime : Long?,
    @ColumnInfo(name = "campaign_info") val campaignInfo : String?,
    @ColumnInfo(name = "clearbit") val clearbit : String?,
    @ColumnInfo(name = "crm_potential") val crmPotential : String?,
    @ColumnInfo(name = "crm_info") val crmInfo : String?,
    @ColumnInfo(name = "frequency") val frequency : String?,
    @ColumnInfo(name = "week_visits") val weekVisits : String?,
    @ColumnInfo(name = "visitor_source") val visitorSource : String?,
    @ColumnInfo(name = "email_draft") val emailDraft : String?,
    @ColumnInfo(name = "is_notification_enabled") val isNotificationEnabled: Boolean?,
    @ColumnInfo(name = "push_notification_draft") val pushNotificationDraft: String?,
    @ColumnInfo(name = "vdid") val vdid: Long?,
    @ColumnInfo(name = "top_pages") val topPages: String?
)
