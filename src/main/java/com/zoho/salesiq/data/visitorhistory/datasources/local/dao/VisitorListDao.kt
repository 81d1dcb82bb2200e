/*
 * Room access to the cached visitor list, whose rows are grouped by soid and view_id. A fresh page
 * for one view replaces that view's rows through clearAndInsert in one transaction, while the
 * three list queries observe a view's rows as a Flow, filtered by an optional name search and
 * sorted newest last_seen_time first.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface VisitorListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(visitor: VisitorEntity): Long

    @Insert
    suspend fun insertAll(visitorList: List<VisitorEntity>)

    @Query("DELETE FROM visitor_list WHERE soid = :soid")
    fun deleteAll(soid: Long)

    /**
     * A null searchKey matches every row; otherwise names containing it anywhere match, so "ann"
     * matches "Joanna".
     */
    @Query("SELECT * FROM visitor_list WHERE soid = :soid AND view_id = :viewId AND (:searchKey IS NULL OR name LIKE '%' || :searchKey || '%') ORDER BY last_seen_time DESC")
    fun getAllVisitors(soid: Long, viewId: Long, searchKey: String?): Flow<List<VisitorEntity>>

    @Query("SELECT * FROM visitor_list WHERE soid = :soid AND view_id = :viewId AND (:searchKey IS NULL OR name LIKE '%' || :searchKey || '%') ORDER BY last_seen_time DESC")
    fun getAllLeadsVisitors(
        soid: Long,
        viewId: Long,
        searchKey: String?
    ): Flow<List<VisitorEntity>>

    @Query("SELECT * FROM visitor_list WHERE soid = :soid AND view_id = :viewId AND (:searchKey IS NULL OR name LIKE '%' || :searchKey || '%') ORDER BY last_seen_time DESC")
    fun getAllContactsVisitors(
        soid: Long,
        viewId: Long,
        searchKey: String?
    ): Flow<List<VisitorEntity>>

    @Delete
    suspend fun delete(visitorList: List<VisitorEntity>)

    @Delete
    suspend fun delete(visitor: VisitorEntity)

    /**
     * This removes rows for the given view under this soid and keeps rows for every other view.
     */
    @Query("DELETE FROM visitor_list WHERE soid = :soid AND view_id = :viewId")
    fun deleteAll(soid: Long, viewId: Long)

    @Transaction
    suspend fun clearAndInsert(visitorList: List<VisitorEntity>) {
        // An empty list returns before deleting, so the view's cached rows are kept rather than
        // cleared.
        if (visitorList.isEmpty()) return
        // Soid and view come from the first entry only; if insertAll throws, the transaction rolls
        // back the delete.
        deleteAll(visitorList[0].soid, visitorList[0].viewId)
        insertAll(visitorList)
    }

    @Query("SELECT * FROM visitor_list WHERE id = :id")
    fun getVisitorById(id: Long): Flow<VisitorEntity?>

}
