/*
 * Room DAO for locally stored canned replies. It offers a Flow read filtered by soid and
 * department, and a replace step that swaps out one soid's rows.
 */
package com.zoho.salesiq.data.resources.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ResourcesDao {

    @Query("SELECT * FROM canned_replies WHERE soid =:soid AND departmentId =:departmentId ")
    fun getAllCannedReplies(soid: Long, departmentId: Long): Flow<List<CannedReplyEntity>>

    @Query("DELETE FROM canned_replies WHERE soid =:soid")
    suspend fun deleteCannedReplies(soid: Long)

    @Insert
    suspend fun insertCannedReplies(cannedRepliesList: List<CannedReplyEntity>)

    /**
     * The delete and insert run in one transaction. A failed insert, such as a duplicate id and
     * departmentId pair under the default abort strategy, rolls back the delete as well.
     */
    @Transaction
    suspend fun clearAndInsertCannedReplies(
        soid: Long,
        cannedRepliesList: List<CannedReplyEntity>,
    ) {
        deleteCannedReplies(soid)
        insertCannedReplies(cannedRepliesList)
    }
}
