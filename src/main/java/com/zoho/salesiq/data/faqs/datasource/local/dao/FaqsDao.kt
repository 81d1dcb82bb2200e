/*
 * Reads and writes soid-scoped FAQ rows in Room; getFaqs returns a Flow that re-emits the sorted
 * list whenever the table changes.
 */
package com.zoho.salesiq.data.faqs.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FaqsDao {

    /**
     * Rows with an id that already exists are replaced, so re-inserting fetched FAQs updates them
     * in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFaqs(faqs: List<FaqEntity>)

    @Query("SELECT count(*) FROM FaqEntity where soid = :soid")
    suspend fun getFaqsCount(soid: Long): Int

    @Query("SELECT id FROM FaqEntity where soid = :soid")
    suspend fun getFaqsIds(soid: Long): List<Long>

    /**
     * Only the CASE that matches searchKey yields values and the others are NULL, so 'answer'
     * sorts by answer ascending and 'lastModifiedTime' sorts descending; any other key leaves the
     * order unspecified.
     */
    @Query("SELECT * FROM FaqEntity where soid = :soid ORDER BY Case when :searchKey = 'query' THEN defaultQuestion END,Case when :searchKey = 'answer' THEN answer END, Case when :searchKey = 'lastModifiedTime' THEN lastModifiedTime END desc")
    fun getFaqs(soid: Long,searchKey: String): Flow<List<FaqEntity>>

    @Query("SELECT * FROM FaqEntity where id = :id")
    suspend fun getFaq(id: String): FaqEntity?

    @Query("DELETE FROM FaqEntity where id = :id and soid = :soid")
    suspend fun removeFaq(id: Long,soid: Long)
}
