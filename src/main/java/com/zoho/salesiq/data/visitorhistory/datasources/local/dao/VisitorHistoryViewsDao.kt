/*
 * Room access to visitor history views per soid, listed by name, with the chosen view marked by
 * the isSelected flag. Replacing the list goes through insertViews and changing the choice through
 * updateSelectedViewId, both run in a transaction so their clear-and-set steps land together.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface VisitorHistoryViewsDao {

    @Query("SELECT * FROM visitor_history_view_entity where soid = :soid order by name ASC")
    fun getAllViews(soid: Long): Flow<List<VisitorHistoryViewEntity>>

    @Query("delete from visitor_history_view_entity")
    suspend fun deleteAll()

    @Query("delete from visitor_history_view_entity where soid = :soid")
    suspend fun deleteAllForSoid(soid: Long)

    // Replaces all views while keeping the previously selected view selected
    @Transaction
    suspend fun insertViews(visitorHistoryViewEntityList: List<VisitorHistoryViewEntity>) {
        // The soid comes from the first entry, so the list must not be empty and all entries are
        // taken to share that soid.
        val soid = visitorHistoryViewEntityList[0].soid
        val selectedViewId = getSelectedViewId(soid)
        // This clears views for this soid, so it must run after the selected id is read.
        deleteAllForSoid(soid)
        insertAll(visitorHistoryViewEntityList)
        // If the old selected id is absent from the new list, setSelected matches no row and no
        // view ends up selected.
        selectedViewId?.let {
            setSelected(soid, it)
        }
    }

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertAll(visitorHistoryViewEntityList: List<VisitorHistoryViewEntity>)

    @Query("SELECT * FROM visitor_history_view_entity where id = :id")
    fun getView(id: Long): Flow<VisitorHistoryViewEntity?>

    @Query("select id from visitor_history_view_entity where soid = :soid and isSelected = 1")
    suspend fun getSelectedViewId(soid: Long): Long?

    @Query("update visitor_history_view_entity set isSelected = 0 where soid = :soid")
    suspend fun clearSelection(soid: Long)

    @Query("update visitor_history_view_entity set isSelected = 1 where soid = :soid and id = :viewId")
    suspend fun setSelected(soid: Long, viewId: Long)

    @Transaction
    suspend fun updateSelectedViewId(soid: Long, viewId: Long) {
        // Clearing first leaves only one selected view; switching from view 3 to view 5 sets 3 to
        // 0, then 5 to 1.
        clearSelection(soid)
        setSelected(soid, viewId)
    }

}
