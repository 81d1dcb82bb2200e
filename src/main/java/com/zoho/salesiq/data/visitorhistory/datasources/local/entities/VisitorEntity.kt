/*
 * Maps the VISITOR table: each row is one visitor, tied by views_id to a VIEW row's view_id, and
 * removed by cascade when that VIEW row is deleted.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Targets view_id rather than VIEW's id, relying on VIEW's unique index there; uuid's unique index
 * rejects a second row with the same uuid.
 */
@Entity(
    tableName = "VISITOR",
    indices = [Index(value = ["uuid"], unique = true)],
    foreignKeys = [ForeignKey(
        entity = VisitorHistoryViewEntity::class,
        parentColumns = ["view_id"],
        childColumns = ["views_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * With autoGenerate on a non-null Long, an id of 0 on insert lets Room assign a new one.
 */
data class VisitorEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "soid")
    val soid: Long,

    @ColumnInfo(name = "uuid")
    val uuid: String,

    @ColumnInfo(name = "views_id")
    val viewId: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "country_code")
    val countryCode: String?,
    @ColumnInfo(name = "email")
    val email: String?,
    @ColumnInfo(name = "ip")
    val ip: String?,
    @ColumnInfo(name = "source")
    val source: Int,
    @ColumnInfo(name = "source_info")
    val sourceInfo: String?,
    @ColumnInfo(name = "time_spent")
    val timeSpent: Long?,
    @ColumnInfo(name = "organization")
    val organization: String?,
    @ColumnInfo(name = "potential")
    val potential: Boolean,
    @ColumnInfo(name = "last_visited")
    val lastVisited: Long?
)
