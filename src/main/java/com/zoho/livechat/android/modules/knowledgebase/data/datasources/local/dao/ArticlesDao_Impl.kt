/*
 * Persists knowledge-base articles and categories through Room, running SQL it assembles itself.
 * Every write goes through write, a coroutine-run Room transaction, so Room's change tracking
 * re-runs every flow built with flow over the touched tables. Each query is built from fragments,
 * and every fragment appends its arguments to a shared list at the moment it adds its
 * placeholders, so the order of the build must match the order of the "?" marks. Inserts read the
 * stored row first and merge it with the new one, so view times and ratings survive a refetch. The
 * "clear and insert" writes delete rows in the scope that are absent from the new list, then
 * upsert the list, all in one transaction.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import unnamed.ArticleReaction

/**
 * The `articles` and `article_categories` tables behind [ArticlesDao], written by hand as no
 * Room code generator runs in this build. Values are bound as parameters; writes run in a
 * transaction so the flows reading these tables are refreshed.
 */
class ArticlesDao_Impl(private val __db: RoomDatabase) : ArticlesDao {

    /**
     * The block runs inside runInTransaction, so an exception in any step rolls back every
     * statement in it.
     */
    private suspend fun <R> write(block: () -> R): R =
        CoroutinesRoom.execute(__db, true, Callable { __db.runInTransaction(Callable { block() }) })

    /**
     * Runs off the caller's thread without opening a transaction.
     */
    private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(__db, false, Callable { block() })

    /**
     * Re-runs the block whenever any listed table changes; every table the SQL reads, subqueries
     * included, must be listed.
     */
    private fun <R> flow(vararg tables: String, block: () -> R): Flow<R> =
        CoroutinesRoom.createFlow(__db, false, arrayOf(*tables), Callable { block() })

    /**
     * Statement indexes start at 1. Booleans are bound as 1 or 0, and every Number as a long, so
     * 2.7 would be stored as 2.
     */
    private fun bind(statement: SupportSQLiteStatement, index: Int, value: Any?) {
        when (value) {
            null -> statement.bindNull(index)
            is String -> statement.bindString(index, value)
            is Boolean -> statement.bindLong(index, if (value) 1 else 0)
            is Number -> statement.bindLong(index, value.toLong())
            else -> statement.bindString(index, value.toString())
        }
    }

    /**
     * Returns how many rows were changed; the statement is closed afterwards.
     */
    private fun execute(sql: String, args: List<Any?>): Int {
        return __db.compileStatement(sql).use { statement ->
            args.forEachIndexed { index, value -> bind(statement, index + 1, value) }
            statement.executeUpdateDelete()
        }
    }

    /**
     * The columns and values must be given in the same order. OR REPLACE overwrites the row with
     * the same primary key id.
     */
    private fun insert(table: String, columns: List<String>, values: List<Any?>) {
        __db.compileStatement(
            "INSERT OR REPLACE INTO `$table` (${columns.joinToString(",") { "`$it`" }}) VALUES (${columns.joinToString(",") { "?" }})"
        ).use { statement ->
            values.forEachIndexed { index, value -> bind(statement, index + 1, value) }
            statement.executeInsert()
        }
    }

    /**
     * The cursor is closed once every row has been mapped.
     */
    private fun <T> query(sql: String, args: List<Any?>, map: (Cursor) -> T): List<T> =
        __db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
            val list = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) list.add(map(cursor))
            list
        }

    /**
     * A column that is absent from the result or NULL gives null, so queries that select only some
     * columns can still read through these helpers.
     */
    private fun Cursor.string(column: String): String? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

    private fun Cursor.long(column: String): Long? = getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

    /**
     * Arguments are positional and must follow ArticleEntity's parameter order. The !! fails when
     * the result has no id column.
     */
    private fun Cursor.toArticle() = ArticleEntity(
        string("id")!!, string("category_id"), string("category_name"), string("title"), string("department_id"),
        string("language"), string("creator"), string("modifier"), long("created_time"), long("modified_time"),
        string("public_url"), string("stats"), string("content"), string("rated_type"), long("last_viewed_time"),
        long("recently_viewed_time_in_search")
    )

    /**
     * NULL counts read as 0 and a NULL order as -1; enabled is true only for 1.
     */
    private fun Cursor.toCategory() = ArticleCategoryEntity(
        id = string("id")!!, name = string("name"), articlesCount = (long("articles_count") ?: 0L).toInt(),
        articlesModifiedTime = long("articles_modified_time"), childrenCount = (long("children_count") ?: 0L).toInt(),
        departmentId = string("department_id"), enabled = long("enabled") == 1L, order = (long("order") ?: -1L).toInt(),
        parentCategoryId = string("parent_category_id")
    )

    /**
     * Follows ARTICLE_COLUMNS, and both insert and updateArticle bind in this order.
     */
    private fun articleValues(a: ArticleEntity) = listOf(
        a.id, a.categoryId, a.categoryName, a.title, a.departmentId, a.language, a.creator, a.modifier, a.createdTime,
        a.modifiedTime, a.publicUrl, a.stats, a.content, a.ratedType, a.lastViewedTime, a.recentlyViewedTimeInSearch
    )

    private fun insertArticle(article: ArticleEntity, keepCategory: Boolean) {
        // A re-fetched article keeps the view times (and, when asked, the category) it already had.
        val stored = query("SELECT * FROM articles WHERE id = ?", listOf(article.id)) { it.toArticle() }.firstOrNull()
        // A new non-null value wins, and otherwise the stored one is kept: with a stored
        // lastViewedTime of 500, an incoming null keeps 500 and an incoming 800 writes 800.
        val merged = if (stored == null) article else article.copy(
            categoryId = if (keepCategory) stored.categoryId else article.categoryId,
            categoryName = if (keepCategory) stored.categoryName else article.categoryName,
            ratedType = article.ratedType ?: stored.ratedType,
            lastViewedTime = article.lastViewedTime ?: stored.lastViewedTime,
            recentlyViewedTimeInSearch = article.recentlyViewedTimeInSearch ?: stored.recentlyViewedTimeInSearch
        )
        insert("articles", ARTICLE_COLUMNS, articleValues(merged))
    }

    /**
     * Follows CATEGORY_COLUMNS; enabled is bound as 1 or 0.
     */
    private fun insertCategory(c: ArticleCategoryEntity) = insert(
        "article_categories", CATEGORY_COLUMNS,
        listOf(c.id, c.name, c.articlesCount, c.articlesModifiedTime, c.childrenCount, c.departmentId, c.enabled, c.order, c.parentCategoryId)
    )

    /**
     * Adds values to args as a side effect. Every caller passes a non-empty list.
     */
    private fun inList(column: String, values: List<String>, args: MutableList<Any?>): String {
        args.addAll(values)
        return "$column IN (${values.joinToString(",") { "?" }})"
    }

    /** Department scope: one department, or (when given) any of the resource departments. */
    private fun departmentScope(departmentId: String?, resourceDepartmentIds: List<String>, args: MutableList<Any?>): String =
        buildList {
            // With both scopes present, the result is "department_id = ? AND department_id IN
            // (?,?)" with args [d, r1, r2]; with neither, it is "1", which matches every row.
            if (departmentId != null) { add("department_id = ?"); args.add(departmentId) }
            if (resourceDepartmentIds.isNotEmpty()) add(inList("department_id", resourceDepartmentIds, args))
        }.joinToString(" AND ").ifEmpty { "1" }

    override suspend fun clearAndInsertArticles(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean, articles: List<ArticleEntity>) {
        write {
            // Rows in scope that the new list lacks are the ones to delete: with [a, b, c] stored
            // and [b, d] incoming, a and c are deleted.
            val ids = articleIds(departmentId, parentCategoryId, shouldIgnoreCategoryCheck) - articles.map { it.id }.toSet()
            if (ids.isNotEmpty()) execute("DELETE FROM articles WHERE id IN (${ids.joinToString(",") { "?" }})", ids)
            // The ids are read inside this same transaction, so the delete and the inserts see the
            // same rows.
            articles.forEach { insertArticle(it, false) }
        }
    }

    override fun getArticles(
        categoryId: String, departmentId: String, searchKey: String, shouldIgnoreCategoryCheck: Boolean,
        shouldSearchFromAll: Boolean, resourceDepartmentIds: List<String>
    ): Flow<List<ArticleEntity>> = flow("articles") {
        val args = mutableListOf<Any?>()
        // Searching everything, or passing an empty department id, drops the single-department
        // filter, but the resource departments still apply.
        val department = departmentScope(if (shouldSearchFromAll) null else departmentId.ifEmpty { null }, resourceDepartmentIds, args)
        val category = if (shouldIgnoreCategoryCheck || shouldSearchFromAll) "1" else "category_id = ?".also { args.add(categoryId) }
        // Bound last, matching the position of its "?" in the SQL; an empty key matches every
        // title that is not NULL.
        args.add(searchKey)
        query("SELECT * FROM articles WHERE $department AND $category AND title LIKE '%' || ? || '%' ORDER BY modified_time DESC", args) { it.toArticle() }
    }

    override fun getRecentlyViewedArticles(
        departmentId: String, categoryId: String, fetchOnlyFromChildCategories: Boolean, shouldIgnoreCategoryCheck: Boolean,
        resourceDepartmentIds: List<String>, limit: Int
    ): Flow<List<ArticleEntity>> = flow("articles", "article_categories") {
        val args = mutableListOf<Any?>()
        val department = departmentScope(departmentId.ifEmpty { null }, resourceDepartmentIds, args)
        val category = when {
            // The child-category subquery reads article_categories, which is why this flow watches
            // that table as well.
            shouldIgnoreCategoryCheck -> "1"
            fetchOnlyFromChildCategories -> "category_id IN (SELECT id FROM article_categories WHERE parent_category_id = ?)".also { args.add(categoryId) }
            else -> "category_id = ?".also { args.add(categoryId) }
        }
        // The limit's placeholder comes last in the SQL, so it is bound last.
        args.add(limit)
        // A last_viewed_time that is NULL or 0 leaves the article out.
        query("SELECT * FROM articles WHERE last_viewed_time > 0 AND $department AND $category ORDER BY last_viewed_time DESC LIMIT ?", args) { it.toArticle() }
    }

    override fun getRecentlyViewedArticlesFromSearch(resourceDepartmentIds: List<String>): Flow<List<ArticleEntity>> = flow("articles") {
        val args = mutableListOf<Any?>()
        // No single department applies here; only the resource departments narrow the rows.
        val department = departmentScope(null, resourceDepartmentIds, args)
        query("SELECT * FROM articles WHERE recently_viewed_time_in_search > 0 AND $department ORDER BY recently_viewed_time_in_search DESC", args) { it.toArticle() }
    }

    override fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String, resourceDepartmentIds: List<String>): Flow<List<ArticleEntity>> = flow("articles") {
        val args = mutableListOf<Any?>()
        val department = departmentScope(null, resourceDepartmentIds, args)
        // The listed ids are left out; with an empty list, nothing is excluded.
        val except = if (exceptionalIds.isEmpty()) "1" else "NOT " + inList("id", exceptionalIds, args)
        args.add(searchKey)
        query("SELECT * FROM articles WHERE $department AND $except AND title LIKE '%' || ? || '%' ORDER BY modified_time DESC", args) { it.toArticle() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getArticle(articleId: String): Flow<ArticleEntity> = flow("articles") {
        // Emits the first row with the id and re-emits whenever articles changes.
        query("SELECT * FROM articles WHERE id = ?", listOf(articleId)) { it.toArticle() }.firstOrNull()
    } as Flow<ArticleEntity>

    /**
     * When the category is ignored, the ids cover every article of the department.
     */
    private fun articleIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String> =
        if (shouldIgnoreCategoryCheck) query("SELECT id FROM articles WHERE department_id = ?", listOf(departmentId)) { it.getString(0) }
        else query("SELECT id FROM articles WHERE department_id = ? AND category_id = ?", listOf(departmentId, parentCategoryId)) { it.getString(0) }

    override fun getArticleIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String> =
        articleIds(departmentId, parentCategoryId, shouldIgnoreCategoryCheck)

    private fun categoryIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String> =
        if (shouldIgnoreCategoryCheck) query("SELECT id FROM article_categories WHERE department_id = ?", listOf(departmentId)) { it.getString(0) }
        else query("SELECT id FROM article_categories WHERE department_id = ? AND IFNULL(parent_category_id, '') = ?", listOf(departmentId, parentCategoryId)) { it.getString(0) }

    override fun getArticleCategoryIds(departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean): List<String> =
        categoryIds(departmentId, parentCategoryId, shouldIgnoreCategoryCheck)

    /**
     * Returns the number of articles deleted.
     */
    override suspend fun deleteArticles(): Int = write { execute("DELETE FROM articles", emptyList()) }

    override suspend fun deleteArticles(ids: List<String>): Int =
        write { execute("DELETE FROM articles WHERE id IN (${ids.joinToString(",") { "?" }})", ids) }

    /**
     * When shouldIgnoreCategoryUpdate is true, each stored article keeps its current category.
     */
    override suspend fun insertArticles(articleEntities: List<ArticleEntity>, shouldIgnoreCategoryUpdate: Boolean) {
        write { articleEntities.forEach { insertArticle(it, shouldIgnoreCategoryUpdate) } }
    }

    override suspend fun insertArticle(article: ArticleEntity) {
        write { insertArticle(article, false) }
    }

    override suspend fun updateArticle(article: ArticleEntity) {
        // Binds 16 column values and then the id for the WHERE clause. There is no merge, so null
        // fields overwrite the stored view times.
        write { execute("UPDATE articles SET ${ARTICLE_COLUMNS.joinToString(",") { "`$it` = ?" }} WHERE id = ?", articleValues(article) + article.id) }
    }

    override suspend fun insertArticleCategories(articleCategoryEntities: List<ArticleCategoryEntity>) {
        write { articleCategoryEntities.forEach { insertCategory(it) } }
    }

    override suspend fun clearAndInsertArticleCategories(
        departmentId: String, parentCategoryId: String, shouldIgnoreCategoryCheck: Boolean, articleCategoryEntities: List<ArticleCategoryEntity>
    ) {
        write {
            // Uses the same scope-and-diff rule as clearAndInsertArticles, applied to categories.
            val ids = categoryIds(departmentId, parentCategoryId, shouldIgnoreCategoryCheck) - articleCategoryEntities.map { it.id }.toSet()
            if (ids.isNotEmpty()) execute("DELETE FROM article_categories WHERE id IN (${ids.joinToString(",") { "?" }})", ids)
            articleCategoryEntities.forEach { insertCategory(it) }
        }
    }

    override suspend fun updateStats(articleId: String, stats: String) {
        write { execute("UPDATE articles SET stats = ? WHERE id = ?", listOf(stats, articleId)) }
    }

    /**
     * An unknown article id changes no rows and raises no error.
     */
    override suspend fun updateLastViewedArticleTime(articleId: String, time: Long) {
        write { execute("UPDATE articles SET last_viewed_time = ? WHERE id = ?", listOf(time, articleId)) }
    }

    override suspend fun updateRecentlyViewedTimeInSearch(articleId: String, time: Long) {
        write { execute("UPDATE articles SET recently_viewed_time_in_search = ? WHERE id = ?", listOf(time, articleId)) }
    }

    /** Adds one to the reaction's count (viewed, liked or disliked) in the article's stats. */
    override suspend fun incrementActionViewCount(articleId: String, articleAction: ArticleReaction) {
        write {
            // Reading and writing back inside one transaction keeps another increment from
            // interleaving.
            val stats = query("SELECT stats FROM articles WHERE id = ?", listOf(articleId)) { it.string("stats") }.firstOrNull()
            // Stats that are missing or not valid JSON start from an empty object.
            val json = stats?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
            // The reaction's key counts up from 0, so a count of 2 becomes 3 and an absent key
            // becomes 1.
            json.put(articleAction.value, json.optInt(articleAction.value, 0) + 1)
            execute("UPDATE articles SET stats = ? WHERE id = ?", listOf(json.toString(), articleId))
        }
    }

    override suspend fun updateRatedType(articleId: String, type: String) {
        write { execute("UPDATE articles SET rated_type = ? WHERE id = ?", listOf(type, articleId)) }
    }

    override fun getArticleCategories(parentCategoryId: String, departmentId: String, searchKey: String, shouldIgnoreCountCheck: Boolean): Flow<List<ArticleCategoryEntity>> =
        flow("article_categories") {
            // Unless the check is ignored, categories without articles are hidden.
            val count = if (shouldIgnoreCountCheck) "1" else "articles_count > 0"
            // IFNULL lets categories with no name match an empty search; `order` is quoted because
            // it is an SQL keyword.
            query(
                "SELECT * FROM article_categories WHERE department_id = ? AND IFNULL(parent_category_id, '') = ? AND IFNULL(name, '') LIKE '%' || ? || '%' AND $count ORDER BY `order`",
                listOf(departmentId, parentCategoryId, searchKey)
            ) { it.toCategory() }
        }

    /**
     * A one-time read with no flow.
     */
    override suspend fun getArticles(ids: List<String>): List<ArticleEntity> =
        read { query("SELECT * FROM articles WHERE id IN (${ids.joinToString(",") { "?" }})", ids) { it.toArticle() } }

    override suspend fun deleteArticle(id: String): Int = write { execute("DELETE FROM articles WHERE id = ?", listOf(id)) }

    /**
     * Does the same as deleteArticles() but returns no count.
     */
    override suspend fun deleteAllArticles() {
        write { execute("DELETE FROM articles", emptyList()) }
    }

    override suspend fun deleteArticleCategories(ids: List<String>): Int =
        write { execute("DELETE FROM article_categories WHERE id IN (${ids.joinToString(",") { "?" }})", ids) }

    override suspend fun clearAllCategories() {
        write { execute("DELETE FROM article_categories", emptyList()) }
    }

    companion object {
        /**
         * This order fixes the bind positions used by articleValues.
         */
        val ARTICLE_COLUMNS = listOf(
            "id", "category_id", "category_name", "title", "department_id", "language", "creator", "modifier", "created_time",
            "modified_time", "public_url", "stats", "content", "rated_type", "last_viewed_time", "recently_viewed_time_in_search"
        )
        /**
         * This order fixes the bind positions used by insertCategory.
         */
        val CATEGORY_COLUMNS = listOf(
            "id", "name", "articles_count", "articles_modified_time", "children_count", "department_id", "enabled", "order", "parent_category_id"
        )
        /**
         * id is the primary key, which the OR REPLACE in inserts relies on.
         */
        const val CREATE_ARTICLES = "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `category_id` TEXT, `category_name` TEXT, " +
            "`title` TEXT, `department_id` TEXT, `language` TEXT, `creator` TEXT, `modifier` TEXT, `created_time` INTEGER, " +
            "`modified_time` INTEGER, `public_url` TEXT, `stats` TEXT, `content` TEXT, `rated_type` TEXT, `last_viewed_time` INTEGER, " +
            "`recently_viewed_time_in_search` INTEGER, PRIMARY KEY(`id`))"
        /**
         * The count, enabled and order columns are NOT NULL; entities supply them as values that
         * are never null.
         */
        const val CREATE_CATEGORIES = "CREATE TABLE IF NOT EXISTS `article_categories` (`id` TEXT NOT NULL, `name` TEXT, " +
            "`articles_count` INTEGER NOT NULL, `articles_modified_time` INTEGER, `children_count` INTEGER NOT NULL, `department_id` TEXT, " +
            "`enabled` INTEGER NOT NULL, `order` INTEGER NOT NULL, `parent_category_id` TEXT, PRIMARY KEY(`id`))"
    }
}
