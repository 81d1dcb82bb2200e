/*
 * Implements the articles DAO by hand on a RoomDatabase, reading rows back into ArticleEntity by
 * column name. Suspend reads and writes go through the private read and write helpers, both run by
 * CoroutinesRoom.execute. getArticles instead returns a Room flow watching the articles table.
 * Entities are stored with INSERT OR REPLACE, so a row that clashes on a key constraint is
 * replaced.
 */
package unnamed

import com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The `articles` table behind [ArticlesDao] (no Room code generator runs in this build): the
 * DAO's queries against the columns SiqDatabase creates, values bound as parameters. Reads run
 * outside a transaction, writes inside one, so the articles flow is refreshed after each write.
 */
class ArticlesDaoImpl(
    val database: RoomDatabase,
) : ArticlesDao {

    /**
     * query builds the whole matching list, then the first element or null is returned.
     */
    override suspend fun getArticle(id: String): ArticleEntity? = read {
        query("SELECT * FROM articles WHERE id = ?", listOf(id)).firstOrNull()
    }

    override fun getArticles(soid: Long, searchKey: String): Flow<List<ArticleEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("articles"), Callable {
            query(
                "SELECT * FROM articles WHERE soid = ? AND title LIKE '%' || ? || '%' ORDER BY published_time DESC",
                listOf(soid, searchKey)
            )
        })

    override suspend fun getArticlesCount(soid: Long): Int = read {
        database.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM articles WHERE soid = ?", arrayOf(soid))).use {
            // COUNT yields one row, so the 0 fallback only applies to an empty cursor.
            if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    override suspend fun getArticlesIds(soid: Long): List<String> = read {
        database.query(SimpleSQLiteQuery("SELECT id FROM articles WHERE soid = ?", arrayOf(soid))).use {
            // The cursor's row count sizes the list up front.
            val ids = ArrayList<String>(it.count)
            while (it.moveToNext()) ids.add(it.getString(0))
            ids
        }
    }

    override suspend fun insertArticles(articles: List<ArticleEntity>) {
        write {
            articles.forEach { a ->
                val statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `articles` (`id`,`soid`,`app_ids`,`associated_with_all_apps`,`category`," +
                        "`channels`,`content`,`created_time`,`creator`,`department_id`,`description`,`enabled`," +
                        "`featuring_up_to`,`modified_time`,`modifier`,`published_time`,`published`,`stats`,`title`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                )
                // Value order must match the column list, and binding indexes are 1-based, hence
                // index + 1. Booleans bind as 1 or 0 and numbers as long. Only null, String,
                // Boolean and Number values get bound.
                listOf<Any?>(
                    a.id, a.soid, a.appIds, a.associatedWithAllApps, a.category, a.channels, a.content, a.createdTime,
                    a.creator, a.departmentId, a.description, a.enabled, a.featuringUpTo, a.modifiedTime, a.modifier,
                    a.publishedTime, a.published, a.stats, a.title
                ).forEachIndexed { index, value ->
                    when (value) {
                        null -> statement.bindNull(index + 1)
                        is String -> statement.bindString(index + 1, value)
                        is Boolean -> statement.bindLong(index + 1, if (value) 1 else 0)
                        is Number -> statement.bindLong(index + 1, value.toLong())
                    }
                }
                statement.use { it.executeInsert() }
            }
        }
    }

    override suspend fun removeArticle(id: String, soid: Long) {
        // Removal matches on both the id and the portal.
        write {
            val statement = database.compileStatement("DELETE FROM articles WHERE id = ? AND soid = ?")
            statement.bindString(1, id)
            statement.bindLong(2, soid)
            statement.use { it.executeUpdateDelete() }
        }
    }

    /**
     * Passing false runs the block outside a transaction.
     */
    private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(database, false, Callable { block() })

    /**
     * Passing true plus runInTransaction makes a whole batch of inserts commit together.
     */
    private suspend fun <R> write(block: () -> R): R =
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { block() }) })

    private fun query(sql: String, args: List<Any?>): List<ArticleEntity> =
        database.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
            val list = ArrayList<ArticleEntity>(cursor.count)
            // Each row is mapped through toArticle, in cursor order.
            while (cursor.moveToNext()) list.add(cursor.toArticle())
            list
        }

    /**
     * Returns null both for a missing column (index below 0) and for SQL NULL.
     */
    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

    private fun Cursor.long(column: String): Long? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

    /**
     * id must be non-null or !! throws, and a missing soid becomes 0. Integer flags map 0 to
     * false, any other value to true, and leave null as null.
     */
    private fun Cursor.toArticle() = ArticleEntity(
        id = string("id")!!,
        soid = long("soid") ?: 0L,
        appIds = string("app_ids"),
        associatedWithAllApps = long("associated_with_all_apps")?.let { it != 0L },
        category = string("category"),
        channels = string("channels"),
        content = string("content"),
        createdTime = string("created_time"),
        creator = string("creator"),
        departmentId = string("department_id"),
        description = string("description"),
        enabled = long("enabled")?.let { it != 0L },
        featuringUpTo = string("featuring_up_to"),
        modifiedTime = string("modified_time"),
        modifier = string("modifier"),
        publishedTime = long("published_time"),
        published = long("published")?.let { it != 0L },
        stats = string("stats"),
        title = string("title")
    )

    /**
     * Reports an empty list of type converters for this DAO.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
