/*
 * Forwards every call to ResourcesDao, so callers use stored canned replies through one class that
 * can be injected.
 */
package com.zoho.salesiq.data.resources.datasources.local

import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao
import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ResourcesLocalDataSource @Inject constructor(
    private val resourcesDao: ResourcesDao
) {
    suspend fun clearAndInsertCannedReplies(soid: Long, cannedRepliesList: List<CannedReplyEntity>) = resourcesDao.clearAndInsertCannedReplies(soid, cannedRepliesList)

    /**
     * Collectors receive whatever lists the DAO's Flow emits for that soid and department, not a
     * single snapshot.
     */
    fun getCannedReplies(soid: Long, departmentId: Long): Flow<List<CannedReplyEntity>> = resourcesDao.getAllCannedReplies(soid, departmentId)
}
