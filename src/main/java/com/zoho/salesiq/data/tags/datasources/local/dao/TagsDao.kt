/*
 * Room data-access interface for the tags table. Its queries scope rows by soid and skip the row
 * whose id is 0, and both insert methods replace any existing row with the same id.
 */
package com.zoho.salesiq.data.tags.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TagsDao {

    @Query("SELECT * FROM tags WHERE soid=:soid AND id<>0 AND archived=0 AND module=:module")
    fun getTagsByModule(module: String, soid: Long): List<TagsEntity>

    /**
     * Matches names that contain query anywhere, using LIKE '%'||query||'%'. Rows with a null name
     * never match.
     */
    @Query("SELECT * FROM tags WHERE soid=:soid AND id<>0 AND archived=0 AND module=:module AND name like '%'||:query||'%'")
    fun searchTagsByModule(module: String, query: String, soid: Long): Flow<List<TagsEntity>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tags: List<TagsEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTag(tag: TagsEntity): Long

    @Query("SELECT * FROM tags WHERE soid=:soid AND id<>0 AND tagId in (:tagIds)")
    fun getTagsByIds(tagIds: List<String>, soid: Long): Flow<List<TagsEntity>>

    @Query("DELETE FROM tags")
    suspend fun deleteAllTags()

}
