/*
 * Implements the FAQ data access over a RoomDatabase with hand-written SQL. Suspend reads go
 * through read, and writes go through write, which wraps the block in a transaction. The FAQs flow
 * comes from createFlow on the faqs table, so it runs its query again when that table changes.
 * Rows become FaqEntity objects through the Cursor helpers, which treat a missing column like
 * NULL.
 */
package unnamed

import com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The `faqs` table behind [FaqsDao] (no Room code generator runs in this build): the DAO's
 * queries against the columns SiqDatabase creates, values bound as parameters. Reads run outside
 * a transaction, writes inside one, so the FAQs flow is refreshed after each write.
 */
internal class FaqsDaoImpl(
    private val database: RoomDatabase
) : FaqsDao {

    /**
     * Returns the first matching row, or null when no row has that id.
     */
    override suspend fun getFaq(id: String): FaqEntity? = read {
        query("SELECT * FROM faqs WHERE id = ?", listOf(id)).firstOrNull()
    }

    /**
     * [searchKey] names the sort: "query" by question, "answer" by answer, "lastModifiedTime"
     * by last modification (latest first); any other value leaves the table order.
     */
    override fun getFaqs(soid: Long, searchKey: String): Flow<List<FaqEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("faqs"), Callable {
            // Each CASE yields NULL unless the key matches, so only the chosen term orders the
            // rows. The key is bound three times because every ? is a separate parameter. For
            // searchKey "answer", the first and third terms are NULL for all rows, so rows sort by
            // answer ascending.
            query(
                "SELECT * FROM faqs WHERE soid = ? ORDER BY CASE WHEN ? = 'query' THEN defaultQuestion END, " +
                    "CASE WHEN ? = 'answer' THEN answer END, " +
                    "CASE WHEN ? = 'lastModifiedTime' THEN last_modified_time END DESC",
                listOf(soid, searchKey, searchKey, searchKey)
            )
        })

    /**
     * Reads the single COUNT row and yields 0 if the cursor has no first row.
     */
    override suspend fun getFaqsCount(soid: Long): Int = read {
        database.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM faqs WHERE soid = ?", arrayOf(soid))).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    /**
     * The list is sized from the cursor's row count before the ids are read.
     */
    override suspend fun getFaqsIds(soid: Long): List<Long> = read {
        database.query(SimpleSQLiteQuery("SELECT id FROM faqs WHERE soid = ?", arrayOf(soid))).use {
            val ids = ArrayList<Long>(it.count)
            while (it.moveToNext()) ids.add(it.getLong(0))
            ids
        }
    }

    override suspend fun insertFaqs(faqs: List<FaqEntity>) {
        // All entities are written in the one transaction that write opens, so an exception
        // part-way through rolls back the whole batch. A row that conflicts on a unique key is
        // replaced rather than rejected.
        write {
            faqs.forEach { f ->
                val statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `faqs` (`id`,`soid`,`answer`,`article`,`category`,`created_time`," +
                        "`department_id`,`drafted_answer`,`defaultQuestion`,`enabled`,`last_modified_time`,`owner`," +
                        "`owner_id`,`published`,`published_time`,`questions`,`stats`,`type`,`version`,`modifier`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                )
                // Values are listed in the same order as the column list above. SQLite parameters
                // are 1-based, hence index + 1.
                listOf<Any?>(
                    f.id, f.soid, f.answer, f.article, f.category, f.createdTime, f.departmentId, f.draftedAnswer,
                    f.defaultQuestion, f.enabled, f.lastModifiedTime, f.owner, f.ownerId, f.published, f.publishedTime,
                    f.questions, f.stats, f.type, f.version, f.modifier
                ).forEachIndexed { index, value ->
                    when (value) {
                        // Null binds SQL NULL, a Boolean becomes 1 or 0, and other numbers are
                        // bound as longs, which toFaq reads back with long.
                        null -> statement.bindNull(index + 1)
                        is String -> statement.bindString(index + 1, value)
                        is Boolean -> statement.bindLong(index + 1, if (value) 1 else 0)
                        is Number -> statement.bindLong(index + 1, value.toLong())
                    }
                }
                statement.executeInsert()
                statement.close()
            }
        }
    }

    /**
     * Deletes a row only when both id and soid match, inside a write transaction.
     */
    override suspend fun removeFaq(id: Long, soid: Long) {
        write {
            val statement = database.compileStatement("DELETE FROM faqs WHERE id = ? AND soid = ?")
            statement.bindLong(1, id)
            statement.bindLong(2, soid)
            statement.executeUpdateDelete()
            statement.close()
        }
    }

    /**
     * Runs the block through Room's coroutine executor without a transaction.
     */
    private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(database, false, Callable { block() })

    /**
     * Runs the block inside runInTransaction. The true flag tells Room the callable is
     * transactional, so it is dispatched on Room's transaction dispatcher.
     */
    private suspend fun <R> write(block: () -> R): R =
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { block() }) })

    /**
     * Maps every row to a FaqEntity, and use closes the cursor even if mapping throws.
     */
    private fun query(sql: String, args: List<Any?>): List<FaqEntity> =
        database.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
            val list = ArrayList<FaqEntity>(cursor.count)
            while (cursor.moveToNext()) list.add(cursor.toFaq())
            list
        }

    /**
     * A column absent from the result, or one holding NULL, reads as null.
     */
    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

    private fun Cursor.long(column: String): Long? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

    /**
     * id and soid fall back to 0 when null. enabled and published are true for any nonzero value
     * and stay null when the column is NULL.
     */
    private fun Cursor.toFaq() = FaqEntity(
        id = long("id") ?: 0L,
        soid = long("soid") ?: 0L,
        answer = string("answer"),
        article = string("article"),
        category = string("category"),
        createdTime = string("created_time"),
        departmentId = string("department_id"),
        draftedAnswer = string("drafted_answer"),
        defaultQuestion = string("defaultQuestion"),
        enabled = long("enabled")?.let { it != 0L },
        lastModifiedTime = string("last_modified_time"),
        owner = string("owner"),
        ownerId = string("owner_id"),
        published = long("published")?.let { it != 0L },
        publishedTime = string("published_time"),
        questions = string("questions"),
        stats = string("stats"),
        type = string("type"),
        version = string("version"),
        modifier = string("modifier")
    )

    /**
     * Reports that this DAO needs no type converters.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
