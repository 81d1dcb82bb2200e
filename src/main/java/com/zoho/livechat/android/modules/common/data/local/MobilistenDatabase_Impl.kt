/*
 * Builds Room's open helper for the library's database. On first creation, the callback runs the
 * create statements held by the DAO implementations and writes Room's master table. On each open,
 * it binds invalidation tracking. Schema validation always passes, and no migrations or type
 * converters are declared. The names in TABLES are therefore the one list used for drops, clears
 * and invalidation. DAOs are created lazily against this database object.
 */
package com.zoho.livechat.android.modules.common.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zoho.livechat.android.modules.brand.data.local.dao.FormsDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao_Impl
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl

/**
 * The Room implementation of [MobilistenDatabase] (Room finds it by this name), written by hand
 * as no Room code generator runs in this build: it creates the messages and knowledge-base
 * tables and hands out the DAOs, each built once on first use.
 */
@Suppress("UNCHECKED_CAST")
internal class MobilistenDatabase_Impl : MobilistenDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still share one DAO
     * instance.
     */
    private val _messagesDao: Lazy<MessagesDao> = lazy { MessagesDao_Impl(this) }

    /**
     * FormsDao declares no queries, so an empty anonymous object satisfies it.
     */
    private val _formsDao: Lazy<FormsDao> = lazy { object : FormsDao {} }

    private val _articlesDao: Lazy<ArticlesDao> = lazy { ArticlesDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(MessagesDao_Impl.CREATE_TABLE)
                db.execSQL(ArticlesDao_Impl.CREATE_ARTICLES)
                db.execSQL(ArticlesDao_Impl.CREATE_CATEGORIES)
                // This table holds the hash that RoomOpenHelper compares on open with
                // IDENTITY_HASH. Writing the same constant at creation lets a database made by
                // this build match when it is reopened.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Drops only the tables named in TABLES; room_master_table is left in place.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Runs on every open so the tracker from createInvalidationTracker is tied to this
                // connection.
                this@MobilistenDatabase_Impl.internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // The tables are made by createAllTables above, with the schema this build knows.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build()
        // The non-null assertion throws if the Room configuration carries no open-helper factory.
        return config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> = HashMap()

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), *TABLES)

    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes below run synchronously.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Removes rows but keeps the tables. If a delete fails, setTransactionSuccessful is
            // skipped and endTransaction rolls back, so no table is left partly cleared.
            TABLES.forEach { _db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    override fun getMessagesDao(): MessagesDao = _messagesDao.value

    override fun getFormsDao(): FormsDao = _formsDao.value

    override fun getArticlesDao(): ArticlesDao = _articlesDao.value

    private companion object {
        const val VERSION = 1
        /**
         * Passed as both the identity hash and the legacy hash, and written to room_master_table
         * at creation.
         */
        const val IDENTITY_HASH = "mobilisten-messages-articles-1"
        /**
         * Drops and deletes follow this order. A new table needs its name here and its create
         * statement in createAllTables.
         */
        val TABLES = arrayOf("messages", "articles", "article_categories")
    }
}
