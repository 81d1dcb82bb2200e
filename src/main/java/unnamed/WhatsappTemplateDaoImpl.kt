/*
 * Maps WhatsappTemplateEntity rows to and from a Room database without generated code. insert
 * binds the nine columns of each entity itself; the other writes go through write, one-shot reads
 * through query, and observed reads through flow, which runs query again whenever Room reports a
 * change to the table. Every statement except insert filters by both appID and soid. Reads turn
 * each row into an entity with toTemplate, where a missing or NULL column becomes null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateDao
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity
import java.util.concurrent.Callable
import kotlin.reflect.KClass

/**
 * Runs the SQL [WhatsappTemplateDao] declares, values bound as parameters in placeholder order.
 * Writes run inside a transaction; observed reads name WhatsappTemplateEntity as their table.
 */
class WhatsappTemplateDaoImpl(@JvmField val __db: RoomDatabase) : WhatsappTemplateDao {

    override fun insert(vararg whatsappTemplateEntity: WhatsappTemplateEntity) {
        // The whole vararg array goes into one transaction, so all entities are inserted
        // together.
        __db.runInTransaction {
            // With INSERT OR REPLACE, an entity that conflicts with a stored row replaces that row
            // instead of failing.
            __db.compileStatement(
                "INSERT OR REPLACE INTO `WhatsappTemplateEntity` (`id`,`soid`,`appID`,`message`,`title`," +
                    "`category`,`components`,`messagePlaceholders`,`recentTime`) VALUES (?,?,?,?,?,?,?,?,?)"
            ).use { statement ->
            whatsappTemplateEntity.forEach { e ->
                statement.clearBindings()
                // Values bind at 1-based indexes in column order: null binds NULL, a String binds
                // as text, and any Number goes through toLong. The clearBindings call above keeps
                // the previous entity's values from carrying over.
                listOf<Any?>(
                    e.id, e.soid, e.appID, e.message, e.title, e.category, e.components, e.messagePlaceholders,
                    e.recentTime
                ).forEachIndexed { index, value ->
                    when (value) {
                        null -> statement.bindNull(index + 1)
                        is String -> statement.bindString(index + 1, value)
                        is Number -> statement.bindLong(index + 1, value.toLong())
                    }
                }
                // The same compiled statement runs once per entity and is closed by use after the
                // loop.
                statement.executeInsert()
            }
            }
        }
    }

    /**
     * Deletes the rows whose id is in ids. For example, ids [7, 9] gives "id in (?,?)" with the
     * arguments [appID, soid, 7, 9].
     */
    override fun deleteExcludedIds(ids: List<Long>, soid: Long, appID: Long) {
        // One placeholder is appended per id; the arguments follow placeholder order.
        val _sql = "DELETE FROM WhatsappTemplateEntity where appID = ? AND soid = ? AND id in (" +
            ids.joinToString(",") { "?" } + ")"
        // appID comes before soid here, matching the order of the WHERE clause.
        write(_sql, listOf<Any?>(appID, soid) + ids)
    }

    /**
     * Returns matching ids in cursor order, or an empty list when no row matches.
     */
    override fun getWhatsappTemplatesIds(appID: Long, soid: Long): List<Long> =
        __db.query(
            SimpleSQLiteQuery("SELECT id FROM WhatsappTemplateEntity where appID = ? AND soid = ?", arrayOf(appID, soid))
        ).use {
            val ids = ArrayList<Long>(it.count)
            while (it.moveToNext()) ids.add(it.getLong(0))
            ids
        }

    override fun updateWhatsappTemplate(
        id: Long,
        appID: Long,
        soid: Long,
        message: String,
        title: String,
        category: String,
        components: String,
        messagePlaceholders: String,
    ) {
        // Arguments follow the five SET columns, then the id, appID and soid keys.
        write(
            "UPDATE WhatsappTemplateEntity SET message = ?, title = ?, category = ?, components = ?, messagePlaceholders = ? WHERE id = ? AND appID = ? AND soid = ?",
            listOf(message, title, category, components, messagePlaceholders, id, appID, soid)
        )
    }

    override fun updateRecentTemplate(templateId: Long, appID: Long, soid: Long, time: Long) {
        // The statement takes time first, then the row's keys.
        write(
            "UPDATE WhatsappTemplateEntity SET recentTime = ? WHERE id = ? AND appID = ? AND soid = ? ",
            listOf(time, templateId, appID, soid)
        )
    }

    override fun getWhatsappTemplates(appID: Long, soid: Long): Flow<List<WhatsappTemplateEntity>> =
        flow("SELECT * FROM WhatsappTemplateEntity WHERE appID = ? AND soid = ?", listOf(appID, soid))

    override fun getWhatsappTemplatesBy(appID: Long, soid: Long, category: String): Flow<List<WhatsappTemplateEntity>> =
        flow(
            "SELECT * FROM WhatsappTemplateEntity WHERE appID = ? AND soid = ? AND category = ?",
            listOf(appID, soid, category)
        )

    /**
     * firstOrNull returns null when no row matches; any extra matches are ignored.
     */
    override fun getWhatsappTemplate(id: Long, appID: Long, soid: Long): WhatsappTemplateEntity? =
        query(
            "SELECT * FROM WhatsappTemplateEntity WHERE id = ? AND appID = ?  AND soid = ?", listOf(id, appID, soid)
        ).firstOrNull()

    /**
     * Same lookup as getWhatsappTemplate, but emitted again after each table change, and null
     * while no row matches.
     */
    override fun getWhatsappTemplateById(id: Long, appID: Long, soid: Long): Flow<WhatsappTemplateEntity?> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("WhatsappTemplateEntity"), Callable<WhatsappTemplateEntity?> {
            query(
                "SELECT * FROM WhatsappTemplateEntity WHERE id = ? AND appID = ?  AND soid = ?",
                listOf(id, appID, soid)
            ).firstOrNull()
        })

    /**
     * Because of limit 1 the list holds at most one row; an empty list means no template for this
     * appID and soid has a recentTime.
     */
    override fun hasRecentTemplate(appID: Long, soid: Long): Flow<List<WhatsappTemplateEntity>> =
        flow(
            "SELECT * FROM WhatsappTemplateEntity WHERE appID = ? AND soid = ? AND recentTime IS NOT NULL limit 1",
            listOf(appID, soid)
        )

    /**
     * Only String and Number arguments are bound, and numbers go through toLong, so a Double such
     * as 2.9 binds as 2.
     */
    private fun write(sql: String, args: List<Any?>) {
        __db.runInTransaction {
            __db.compileStatement(sql).use { statement ->
            args.forEachIndexed { index, value ->
                when (value) {
                    is String -> statement.bindString(index + 1, value)
                    is Number -> statement.bindLong(index + 1, value.toLong())
                }
            }
            // The affected-row count is not used, so an update or delete that matches nothing
            // completes silently.
            statement.executeUpdateDelete()
            }
        }
    }

    /**
     * Because inTransaction is false, Room runs the Callable again each time the table is
     * invalidated and emits a new list.
     */
    private fun flow(sql: String, args: List<Any?>): Flow<List<WhatsappTemplateEntity>> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("WhatsappTemplateEntity"), Callable { query(sql, args) })

    /**
     * Arguments reach SimpleSQLiteQuery in list order, and use closes the cursor even if mapping
     * throws.
     */
    private fun query(sql: String, args: List<Any?>): List<WhatsappTemplateEntity> =
        __db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
            val list = ArrayList<WhatsappTemplateEntity>(cursor.count)
            while (cursor.moveToNext()) list.add(cursor.toTemplate())
            list
        }

    /**
     * A column absent from the result (index below 0) or holding NULL reads as null, so queries
     * that select fewer columns still map.
     */
    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

    private fun Cursor.long(column: String): Long? =
        getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

    /**
     * Each field is read by column name rather than position, so the column order of SELECT * does
     * not matter.
     */
    private fun Cursor.toTemplate() = WhatsappTemplateEntity(
        id = long("id"),
        soid = long("soid"),
        appID = long("appID"),
        message = string("message"),
        title = string("title"),
        category = string("category"),
        components = string("components"),
        messagePlaceholders = string("messagePlaceholders"),
        recentTime = long("recentTime"),
    )

    /**
     * Room needs no type converters for this DAO, so the list is empty.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
