/*
 * Implements the tags DAO by hand on Room: reads share one raw-query helper that maps cursor
 * columns onto TagsEntity, and writes share one INSERT OR REPLACE statement. Flow reads re-run
 * when tags is invalidated, while getTagsByModule runs once on the caller's thread.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.salesiq.data.tags.datasources.local.dao.TagsDao
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The `tags` table behind [TagsDao]: each read runs the SQL the DAO declares, values bound as
 * parameters, on the table's own column names (the tag's id is `tag_id`, as SiqDatabaseOpenDelegate
 * creates it). Writes run inside a transaction, so the flows over `tags` are refreshed after each.
 */
class TagsDaoImpl(
  @JvmField val database: RoomDatabase
) : TagsDao {

  /**
   * The list size sets the placeholder count, so each size gives a different SQL string.
   */
  override fun getTagsByIds(tagIds: List<String>, soid: Long): Flow<List<TagsEntity>> {
    // One placeholder per id, then soid's.
    val query = "SELECT * FROM tags WHERE soid=? AND id<>0 AND tag_id in (" +
      tagIds.joinToString(",") { "?" } + ")"
    return CoroutinesRoom.createFlow(database, false, arrayOf("tags"), Callable {
      query(query, listOf<Any?>(soid) + tagIds)
    })
  }

  /**
   * Unlike the other reads, this returns a list directly rather than a flow.
   */
  override fun getTagsByModule(module: String, soid: Long): List<TagsEntity> =
    query("SELECT * FROM tags WHERE soid=? AND id<>0 AND archived=0 AND module=?", listOf(soid, module))

  /**
   * The term is bound and wrapped in %, so it matches anywhere in the name; any % or _ in it also
   * act as wildcards.
   */
  override fun searchTagsByModule(module: String, query: String, soid: Long): Flow<List<TagsEntity>?> =
    CoroutinesRoom.createFlow(database, false, arrayOf("tags"), Callable<List<TagsEntity>?> {
      query(
        "SELECT * FROM tags WHERE soid=? AND id<>0 AND archived=0 AND module=? AND name like '%'||?||'%'",
        listOf(soid, module, query)
      )
    })

  /**
   * Insert and delete calls all run inside one transaction each.
   */
  override suspend fun insertTags(tags: List<TagsEntity>): List<Long> = write {
    // One compiled statement serves every tag and closes after the last; ids return in input
    // order.
    database.compileStatement(INSERT).use { statement ->
      tags.map { insert(statement, it) }
    }
  }

  override suspend fun insertTag(tag: TagsEntity): Long = write {
    database.compileStatement(INSERT).use { insert(it, tag) }
  }

  override suspend fun deleteAllTags() {
    write { database.compileStatement("DELETE FROM tags").use { it.executeUpdateDelete() } }
  }

  /**
   * Binds in the INSERT's column order, 1-based as SQLite numbers parameters; booleans become 1 or
   * 0. clearBindings keeps a previous tag's values out of unbound slots.
   */
  private fun insert(statement: SupportSQLiteStatement, tag: TagsEntity): Long {
    statement.clearBindings()
    listOf<Any?>(tag.id, tag.name, tag.soid, tag.module, tag.color, tag.archived, tag.tagId)
      .forEachIndexed { index, value ->
        when (value) {
          null -> statement.bindNull(index + 1)
          is String -> statement.bindString(index + 1, value)
          is Boolean -> statement.bindLong(index + 1, if (value) 1 else 0)
          is Number -> statement.bindLong(index + 1, value.toLong())
        }
      }
    // OR REPLACE replaces a conflicting row instead of failing.
    return statement.executeInsert()
  }

  /**
   * Runs block on Room's transaction path inside runInTransaction, so its statements commit
   * together.
   */
  private suspend fun <R> write(block: () -> R): R =
    CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { block() }) })

  /**
   * Reads every row eagerly and closes the cursor before returning.
   */
  private fun query(sql: String, args: List<Any?>): List<TagsEntity> =
    database.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
      val list = ArrayList<TagsEntity>(cursor.count)
      while (cursor.moveToNext()) list.add(cursor.toTag())
      list
    }

  /**
   * A missing column and a SQL NULL both give null.
   */
  private fun Cursor.string(column: String): String? =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

  private fun Cursor.long(column: String): Long? =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

  /**
   * Missing id and soid become 0; archived stays null, otherwise any non-zero value is true.
   */
  private fun Cursor.toTag() = TagsEntity(
    id = long("id") ?: 0L,
    name = string("name"),
    soid = long("soid") ?: 0L,
    module = string("module"),
    color = string("color"),
    archived = long("archived")?.let { it != 0L },
    tagId = string("tag_id")
  )

  companion object {
    private const val INSERT =
      "INSERT OR REPLACE INTO `tags` (`id`,`name`,`soid`,`module`,`color`,`archived`,`tag_id`) VALUES (?,?,?,?,?,?,?)"

    // No type converters are declared.
    @JvmStatic
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
