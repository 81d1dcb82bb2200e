/*
 * Room queries for the articles table: a live, title-filtered list for one soid, plus single-row
 * lookup, bulk upsert, deletion, counting and id listing.
 */
package com.zoho.salesiq.data.articles.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticlesDao {
    /**
     * Emits a fresh list each time the table changes. Rows with a null title never satisfy LIKE
     * and are left out, and % or _ inside searchKey act as wildcards.
     */
    @Query("SELECT * FROM articles WHERE soid = :soid AND title LIKE '%' || :searchKey || '%' ORDER BY publishedTime DESC")
    fun getArticles(soid: Long, searchKey: String): Flow<List<ArticleEntity>>

    /**
     * Returns null when no row has this id; the lookup does not check soid.
     */
    @Query("SELECT * FROM articles WHERE id = :id")
    suspend fun getArticle(id: String): ArticleEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticles(articles: List<ArticleEntity>)

    /**
     * The row is deleted only when both id and soid match.
     */
    @Query("DELETE FROM articles WHERE id = :id AND soid = :soid")
    suspend fun removeArticle(id: String, soid: Long)

    @Query("SELECT COUNT(*) FROM articles WHERE soid = :soid")
    suspend fun getArticlesCount(soid: Long): Int

    /**
     * Loads only the primary keys rather than full rows.
     */
    @Query("SELECT id FROM articles WHERE soid = :soid")
    suspend fun getArticlesIds(soid: Long): List<String>
}
