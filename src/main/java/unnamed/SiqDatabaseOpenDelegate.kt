/*
 * Defines how Room builds, tears down and checks the on-disk schema of the database that
 * SiqDatabase_Impl owns. The constructor gives Room a schema version and two identity hashes.
 * createAllTables writes every table and index with IF NOT EXISTS DDL and stamps the first hash
 * into room_master_table, so later opens can compare it. onOpen turns on foreign-key enforcement
 * and starts the invalidation tracker on each connection. onValidateSchema rebuilds the expected
 * shape of each table as TableInfo values and compares each with the live file, stopping at the
 * first mismatch. The DDL strings and the TableInfo constants describe one schema twice, so any
 * change must be made in both places.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zoho.salesiq.data.common.local.SiqDatabase_Impl

// Creates, drops and validates the tables of SiqDatabase.
class SiqDatabaseOpenDelegate(
    val database: SiqDatabase_Impl
) : RoomOpenDelegate(
    27,
    "b860873bb6fda524d4bf731623d70a5f",
    "c7aaae7fa1d9befca917b603b7a11ee2"
) {
    /**
     * Room calls this when the file has no schema yet, and again after dropAllTables when the
     * schema is rebuilt from scratch. Statements run in the order written. Because each one uses
     * IF NOT EXISTS, an existing table or index with the same name is skipped instead of causing
     * an error. An older shape of such a table is therefore left untouched, and onValidateSchema
     * will later reject it. Every table created here has a matching block in onValidateSchema, and
     * every index name here must equal the name given to TableInfo.Index there.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it whenever an insert leaves
        // it NULL. It never hands out a value used before, even after the row holding the highest
        // id is deleted. soid, uuid, view_id, source and potential are NOT NULL with no DEFAULT,
        // so every insert must supply all five or fail.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_visitors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `view_id` INTEGER NOT NULL, `name` TEXT, `ccode` TEXT, `email` TEXT, `ip` TEXT, `source` INTEGER NOT NULL, `source_info` TEXT, `time_spent` INTEGER, `organisation` TEXT, `potential` INTEGER NOT NULL, `last_visited` INTEGER)"
        )
        // The uniqueness key spans four columns, and last_visited is nullable. SQLite treats NULLs
        // as distinct in a unique index. So two rows with soid 1, uuid "a", view_id 5 and
        // last_visited NULL both insert. Two rows with those same values and last_visited 1000
        // conflict, and the second insert then fails or replaces the first, depending on the
        // insert's conflict mode.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_visitors_soid_uuid_view_id_last_visited` ON `vh_visitors` (`soid`, `uuid`, `view_id`, `last_visited`)"
        )
        // Apart from id, only soid and uuid are NOT NULL. A row can therefore be created with just
        // those two values, and every other column can be filled in by a later update. All
        // remaining columns are plain nullable TEXT or INTEGER with no defaults.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_visitor_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `location` TEXT, `opportunity` TEXT, `lead_score` TEXT, `visitor_type` TEXT, `first_visit_time` INTEGER, `first_visit_source` INTEGER, `last_contacted` TEXT, `total_visits` INTEGER, `last_visited_time` INTEGER, `campaign_info` TEXT, `clearbit` TEXT, `crm_potential` TEXT, `crm_info` TEXT, `frequency` TEXT, `week_visits` TEXT, `visitor_source` TEXT, `email_draft` TEXT, `is_notification_enabled` INTEGER, `push_notification_draft` TEXT, `vdid` INTEGER, `top_pages` TEXT)"
        )
        // The uniqueness here is on uuid alone, without soid. Rows with uuid "a" under soid 1 and
        // under soid 2 collide, even though both tables carry a soid column. In vh_visitors, by
        // contrast, soid leads the index, so the same uuid may appear under different soid values
        // there.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_visitor_details_uuid` ON `vh_visitor_details` (`uuid`)"
        )
        // All five columns are NOT NULL, so an insert that leaves any of them out fails. The
        // unique index below allows one row per (soid, view_id) pair: (1, 5) may exist once, while
        // (1, 6) and (2, 5) are separate rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_views` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `view_id` INTEGER NOT NULL, `view_name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL)"
        )
        // CREATE INDEX IF NOT EXISTS checks only the index name. An older index with this name but
        // a different column list would survive this statement and then fail the index comparison
        // in onValidateSchema.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_views_soid_view_id` ON `vh_views` (`soid`, `view_id`)"
        )
        // This is the widest table in the schema. Many NOT NULL columns have no DEFAULT, including
        // chat_status, department, last_modified_time, do_not_route, start_time, reopen, visitor,
        // unread_status, unread_count, show_in_list, is_show_original, is_page_end_reached and
        // tags. Every insert must supply them all or SQLite rejects the row. Only id is generated.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `conv_id` INTEGER NOT NULL, `chat_id` TEXT, `uvid` TEXT, `attended_time` INTEGER, `attender` TEXT, `conversation_status` TEXT, `chat_status` TEXT NOT NULL, `queue_type` TEXT, `department` TEXT NOT NULL, `end_time` INTEGER, `last_message` TEXT, `last_modified_time` INTEGER NOT NULL, `missed_time` INTEGER, `waiting_time` INTEGER, `do_not_route` INTEGER NOT NULL, `routed_users` TEXT, `owner` TEXT, `participants` TEXT, `question` TEXT, `start_time` INTEGER NOT NULL, `supervisors` TEXT, `ex_info` TEXT, `reopen` INTEGER NOT NULL, `visitor` TEXT NOT NULL, `transfer_details` TEXT, `unread_status` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `translation_status` INTEGER, `translation_lang` TEXT, `msg_draft` TEXT, `email_draft` TEXT, `show_in_list` INTEGER NOT NULL, `is_show_original` INTEGER NOT NULL, `message_last_modified_time` INTEGER, `messages_from_sync_time` INTEGER, `messages_to_sync_time` INTEGER, `is_page_end_reached` INTEGER NOT NULL, `type` TEXT, `media_id` INTEGER, `tags` TEXT NOT NULL)"
        )
        // conv_id is unique within a soid. Rows (soid 1, conv_id 7) and (soid 2, conv_id 7)
        // coexist, but a second (1, 7) conflicts. Writing the same conversation twice therefore
        // depends on the conflict mode of the insert, not on anything in this class.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_soid_conv_id` ON `conversations` (`soid`, `conv_id`)"
        )
        // One widget payload per (soid, module, entity_id). All three key columns are NOT NULL, so
        // the unique index below never meets a NULL and always enforces the full triple. For
        // example, (1, "chat", 9) can be stored once, while (1, "visitor", 9) is another row.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `module` TEXT NOT NULL, `entity_id` INTEGER NOT NULL, `widget` TEXT NOT NULL)"
        )
        // Created right after its table, under the exact name that onValidateSchema expects. The
        // name lists the three columns in the same order as the column list.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_soid_module_entity_id` ON `widgets` (`soid`, `module`, `entity_id`)"
        )
        // This table has no id column; the composite PRIMARY KEY(soid, conversation_id) is the row
        // identity. Because the key is not a single INTEGER PRIMARY KEY, it is not a rowid alias.
        // SQLite keeps a hidden rowid and enforces the pair separately. A second row with the same
        // soid and conversation_id conflicts, while the same conversation_id under a different
        // soid does not.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversations_visitor_info` (`soid` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `salutation` TEXT, `phone` TEXT, `email` TEXT, `application_permissions` TEXT, `device_permissions` TEXT, `location_details` TEXT, `browser_details` TEXT, `system_details` TEXT, `time` TEXT, `app_details` TEXT, `conversation_details` TEXT, `tracking_details` TEXT, `integration_details` TEXT, PRIMARY KEY(`soid`, `conversation_id`))"
        )
        // The key is (soid, id), in that order, so id alone may repeat across soid values: reply 3
        // can exist for soid 1 and for soid 2. The column order inside PRIMARY KEY(...) fixes the
        // key positions 1 and 2 that onValidateSchema expects for soid and id.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `canned_replies` (`soid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `usage_count` INTEGER NOT NULL, `department_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `categories` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`soid`, `id`))"
        )
        // soid is declared TEXT here, while every other table that has soid declares it INTEGER. A
        // number written to this column takes TEXT affinity and is stored as text, so 10 becomes
        // '10'. Comparisons against it then follow text rules.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `integrations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` TEXT NOT NULL, `name` TEXT, `enabled` INTEGER, `connected_account` TEXT, `translation_mode` TEXT)"
        )
        // name is nullable, so any number of rows with the same soid and a NULL name coexist. Only
        // non-NULL names are unique within a soid: (soid "1", name "x") blocks a second (soid "1",
        // name "x").
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_integrations_soid_name` ON `integrations` (`soid`, `name`)"
        )
        // Rows are keyed by the TEXT uvid, not a generated id, so an insert with an existing uvid
        // conflicts whatever soid it carries. soid itself is nullable here. unread_status and
        // unread_count are TEXT in this table but INTEGER in conversations, so the two tables do
        // not share a column type for those names.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `live_visitors` (`uvid` TEXT NOT NULL, `soid` INTEGER, `uuid` TEXT, `details` TEXT, `previous_priority` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `integration_data` TEXT, `crm_type` INTEGER, `path_last_sync_time` INTEGER, `attender` INTEGER, `department` INTEGER NOT NULL, `in_time` INTEGER NOT NULL, `name` TEXT NOT NULL, `question` TEXT, `chat_id` TEXT, `conversation_id` INTEGER, `status` INTEGER, `user_id` TEXT, `last_message_info` TEXT, `unread_status` TEXT, `availability` INTEGER NOT NULL, `unread_count` TEXT, `notify_title` TEXT, `notify_content` TEXT, `more_key` TEXT, `bot_forward` TEXT, `transfer_pending` TEXT, PRIMARY KEY(`uvid`))"
        )
        // uvid alone is already the primary key, so every (soid, uvid) pair is unique whatever
        // soid holds. The index gives an ordered path to queries that filter on soid first.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_live_visitors_soid_uvid` ON `live_visitors` (`soid`, `uvid`)"
        )
        // id is TEXT PRIMARY KEY NOT NULL, so article ids are stored as given, never generated.
        // created_time and modified_time are TEXT while published_time is INTEGER, so sorting
        // follows text order for the first two and numeric order for the last. In text order the
        // value '9' sorts after '10'.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `soid` INTEGER NOT NULL, `app_ids` TEXT, `associated_with_all_apps` INTEGER, `category` TEXT, `channels` TEXT, `content` TEXT, `created_time` TEXT, `creator` TEXT, `department_id` TEXT, `description` TEXT, `enabled` INTEGER, `featuring_up_to` TEXT, `modified_time` TEXT, `modifier` TEXT, `published_time` INTEGER, `published` INTEGER, `stats` TEXT, `title` TEXT, PRIMARY KEY(`id`))"
        )
        // This unique index covers the primary key column itself, so it rejects nothing the key
        // would accept. It has to exist under this exact name, because onValidateSchema lists it
        // among the expected indices.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_articles_id` ON `articles` (`id`)"
        )
        // Unlike articles, id here is INTEGER PRIMARY KEY, which makes it an alias of the rowid,
        // so the id value is the row's rowid. There is no AUTOINCREMENT. defaultQuestion is camel
        // case among snake-case neighbours, and both SQL and the validation map must spell it
        // exactly that way.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `faqs` (`id` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `answer` TEXT, `article` TEXT, `category` TEXT, `created_time` TEXT, `department_id` TEXT, `drafted_answer` TEXT, `defaultQuestion` TEXT, `enabled` INTEGER, `last_modified_time` TEXT, `owner` TEXT, `owner_id` TEXT, `published` INTEGER, `published_time` TEXT, `questions` TEXT, `stats` TEXT, `type` TEXT, `version` TEXT, `modifier` TEXT, PRIMARY KEY(`id`))"
        )
        // This index repeats the primary key column, as in articles. onValidateSchema expects it
        // under this name.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_faqs_id` ON `faqs` (`id`)"
        )
        // Rows get a local AUTOINCREMENT id. The NOT NULL pair message_uid and client_message_id
        // carries the uniqueness. No foreign key ties chat_id to the conversations table, so
        // removing a conversation row leaves its messages in this table untouched.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `chat_id` TEXT, `time` INTEGER, `text` TEXT, `message` TEXT, `translated_message` TEXT, `type` TEXT, `sequence_id` INTEGER, `sender_id` TEXT, `sender_name` TEXT, `sender_type` TEXT, `is_non_synced_message` INTEGER, `client_message_id` TEXT NOT NULL, `message_uid` TEXT NOT NULL, `status` TEXT, `reply_to` TEXT, `meta` TEXT, `is_edited` INTEGER, `edited_time` INTEGER, `deleted_time` INTEGER, `last_message_time` INTEGER, `progress` INTEGER, `is_non_sync_message` INTEGER, `mark_downs` TEXT, `recording_data` TEXT, `template_data` TEXT)"
        )
        // Both indexed columns are NOT NULL, so the pair is always enforced. A message with
        // message_uid "u1" and client_message_id "c1" can be stored once, while "u1" with "c2" is
        // a separate row.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_message_uid_client_message_id` ON `messages` (`message_uid`, `client_message_id`)"
        )
        // Every column except id is nullable. thread_id is TEXT while conversation_id and soid are
        // INTEGER, and from_time and to_time are kept as TEXT, so sorting by them follows text
        // order.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversation_thread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_id` TEXT, `soid` INTEGER, `conversation_id` INTEGER, `status` TEXT, `attender` TEXT, `summary` TEXT, `from_time` TEXT, `to_time` TEXT)"
        )
        // All three indexed columns are nullable, so a row missing any of them never conflicts:
        // two rows ("t", 4, NULL) both insert, while two full rows ("t", 4, 1) collide. thread_id
        // comes first, so the index also serves lookups by thread_id alone.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversation_thread_thread_id_conversation_id_soid` ON `conversation_thread` (`thread_id`, `conversation_id`, `soid`)"
        )
        // id is INTEGER PRIMARY KEY with neither NOT NULL nor AUTOINCREMENT. An insert that leaves
        // it NULL gets one more than the current largest rowid, for example 8 when the highest is
        // 7, or 1 in an empty table. After the top row is deleted, its number can be handed out
        // again.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `whatsapp_template` (`id` INTEGER, `soid` INTEGER, `app_id` INTEGER, `message` TEXT, `title` TEXT, `category` TEXT, `components` TEXT, `message_placeholders` TEXT, `recent_time` INTEGER, PRIMARY KEY(`id`))"
        )
        // Unique index on the primary key column, required under this name by the index set in
        // onValidateSchema.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_whatsapp_template_id` ON `whatsapp_template` (`id`)"
        )
        // The local AUTOINCREMENT id is separate from tag_id, which is a nullable TEXT value.
        // Apart from id, soid is the only required column; name, module, color, archived and
        // tag_id may all be NULL.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `soid` INTEGER NOT NULL, `module` TEXT, `color` TEXT, `archived` INTEGER, `tag_id` TEXT)"
        )
        // Only rows with a non-NULL tag_id are unique within a soid. A row (soid 1, tag_id "x")
        // blocks a second (1, "x"), but any number of (1, NULL) rows may exist.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_soid_tag_id` ON `tags` (`soid`, `tag_id`)"
        )
        // This table is the parent of operator_report_items and live_insights_items, through their
        // reportId columns. Its AUTOINCREMENT id is never reused. soid, type and syncTime are NOT
        // NULL; every other column is nullable TEXT.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `type` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, `brandOverview` TEXT, `visitors` TEXT, `visitsByDevices` TEXT, `visitsBySource` TEXT, `visitsByRegion` TEXT, `brandChats` TEXT, `brandCalls` TEXT, `operatorOverview` TEXT, `operatorChat` TEXT, `operatorCalls` TEXT, `timeReport` TEXT, `feedBackRatings` TEXT, `chatActions` TEXT, `chatWaitingTime` TEXT, `chatAbandonment` TEXT, `liveOverview` TEXT, `liveOperatorAvailability` TEXT)"
        )
        // reportId is NOT NULL, and while foreign keys are enforced it must match an existing
        // reports.id. ON DELETE CASCADE means deleting report 5 also deletes every row here with
        // reportId 5. ON UPDATE NO ACTION makes changing a referenced reports.id fail at the end
        // of the statement while child rows still point at it. averageRating is the only REAL
        // column in the schema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `operator_report_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportId` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `name` TEXT, `type` TEXT, `imageUrl` TEXT, `total` INTEGER, `available` INTEGER, `idle` INTEGER, `busy` INTEGER, `engaged` INTEGER, `breakTime` INTEGER, `acceptance` INTEGER, `totalAcceptance` INTEGER, `totalCloser` INTEGER, `closer` INTEGER, `totalHours` INTEGER, `hours` INTEGER, `chats` INTEGER, `averageRating` REAL, `hour` INTEGER, `value` INTEGER, FOREIGN KEY(`reportId`) REFERENCES `reports`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // A plain index on the child key. Without it, every delete from reports would have to scan
        // this whole table to find the rows the cascade removes.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_operator_report_items_reportId` ON `operator_report_items` (`reportId`)"
        )
        // Non-unique, so many rows may share one (soid, itemType) pair. It only orders rows for
        // lookups that filter by soid and then itemType.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_operator_report_items_soid_itemType` ON `operator_report_items` (`soid`, `itemType`)"
        )
        // This table has the same parent link and cascade as operator_report_items, so deleting
        // one reports row clears the matching rows in both child tables within the same statement.
        // Only id, reportId, soid and itemType are required here. rating is TEXT, while chatId is
        // INTEGER.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `live_insights_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportId` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `visitorName` TEXT, `visitorEmail` TEXT, `timeSpent` INTEGER, `chatOwnerName` TEXT, `chatOwnerImgUrl` TEXT, `isBot` INTEGER, `departmentName` TEXT, `chatId` INTEGER, `departmentImgUrl` TEXT, `referenceId` TEXT, `operatorId` TEXT, `operatorName` TEXT, `operatorImgUrl` TEXT, `status` TEXT, `totalChats` INTEGER, `closedChats` INTEGER, `rating` TEXT, `duration` INTEGER, `visitorImgUrl` TEXT, `feedBack` TEXT, FOREIGN KEY(`reportId`) REFERENCES `reports`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // As in operator_report_items, this lets the cascade from reports find child rows through
        // the index instead of a full scan.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_live_insights_items_reportId` ON `live_insights_items` (`reportId`)"
        )
        // Non-unique, mirroring the second index of operator_report_items, under this table's own
        // name.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_live_insights_items_soid_itemType` ON `live_insights_items` (`soid`, `itemType`)"
        )
        // This is Room's own bookkeeping table, and dropAllTables does not drop it. Its single row
        // records the identity hash the schema was built from. On later opens Room compares that
        // stored hash with the hash passed to the constructor.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE with a fixed id keeps exactly one row, because running it again
        // replaces that row instead of adding another. The hash literal is the same string passed
        // first to RoomOpenDelegate above, and the two must stay equal.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b860873bb6fda524d4bf731623d70a5f')"
        )
    }

    /**
     * Drops the 18 tables that createAllTables builds, in the same order. SQLite removes a table's
     * indexes together with the table, so no DROP INDEX statements are needed. room_master_table
     * is kept, and its row is overwritten by the INSERT OR REPLACE the next time createAllTables
     * runs.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS lets this run on a file where some or all of the tables are already gone,
        // without raising an error.
        connection.execSQL("DROP TABLE IF EXISTS `vh_visitors`")
        connection.execSQL("DROP TABLE IF EXISTS `vh_visitor_details`")
        connection.execSQL("DROP TABLE IF EXISTS `vh_views`")
        connection.execSQL("DROP TABLE IF EXISTS `conversations`")
        connection.execSQL("DROP TABLE IF EXISTS `widgets`")
        connection.execSQL("DROP TABLE IF EXISTS `conversations_visitor_info`")
        connection.execSQL("DROP TABLE IF EXISTS `canned_replies`")
        connection.execSQL("DROP TABLE IF EXISTS `integrations`")
        connection.execSQL("DROP TABLE IF EXISTS `live_visitors`")
        connection.execSQL("DROP TABLE IF EXISTS `articles`")
        connection.execSQL("DROP TABLE IF EXISTS `faqs`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
        connection.execSQL("DROP TABLE IF EXISTS `conversation_thread`")
        connection.execSQL("DROP TABLE IF EXISTS `whatsapp_template`")
        connection.execSQL("DROP TABLE IF EXISTS `tags`")
        // reports is dropped before its two child tables. With foreign keys on, dropping a parent
        // first performs an implicit delete of all its rows, and ON DELETE CASCADE removes the
        // matching child rows. No constraint error then stops the drops that follow.
        connection.execSQL("DROP TABLE IF EXISTS `reports`")
        // By the time this runs, the cascade from dropping reports has already emptied this table
        // while foreign keys are enforced. This drop then removes the table and its two indexes.
        connection.execSQL("DROP TABLE IF EXISTS `operator_report_items`")
        connection.execSQL("DROP TABLE IF EXISTS `live_insights_items`")
    }

    /**
     * Runs no statements, so a new database starts with only the empty tables from createAllTables
     * and the single room_master_table row.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every opened connection, not once per file, because both steps below act on the
     * connection rather than on the stored schema.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs no statements before the migration steps start.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
    }

    /**
     * After migrations finish, this hook only clears the triggers handled by the helper below; it
     * adds no other statements.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
        // A Room helper that drops the content-sync triggers Room sets up for FTS tables.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the 18 tables in the order createAllTables builds them, each in the same steps. It
     * builds the expected columns, foreign keys and indices, wraps them in a TableInfo, reads the
     * live TableInfo from the connection, and compares the two. The first mismatch returns a
     * failed result at once, so later tables are not checked in that call. Only when all 18 match
     * does control reach the success result at the end.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Keyed by column name, so the order of the put calls does not affect the comparison. Each
        // TableInfo.Column takes the column name, declared type, not-null flag, primary-key
        // position (0 when the column is not part of the key), default value and one further flag.
        val _columnsVhVisitors: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 marks id as the only primary-key column. A composite key numbers its columns
        // 1, 2 and so on, as in conversations_visitor_info and canned_replies.
        _columnsVhVisitors.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // The true flag must match the NOT NULL in the DDL. If NOT NULL is removed from soid in
        // createAllTables while this flag stays true, every newly created file fails validation.
        _columnsVhVisitors.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsVhVisitors.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsVhVisitors.put("view_id", TableInfo.Column("view_id", "INTEGER", true, 0, null, 1))
        _columnsVhVisitors.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("ccode", TableInfo.Column("ccode", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("ip", TableInfo.Column("ip", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("source", TableInfo.Column("source", "INTEGER", true, 0, null, 1))
        _columnsVhVisitors.put("source_info", TableInfo.Column("source_info", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("time_spent", TableInfo.Column("time_spent", "INTEGER", false, 0, null, 1))
        _columnsVhVisitors.put("organisation", TableInfo.Column("organisation", "TEXT", false, 0, null, 1))
        _columnsVhVisitors.put("potential", TableInfo.Column("potential", "INTEGER", true, 0, null, 1))
        _columnsVhVisitors.put("last_visited", TableInfo.Column("last_visited", "INTEGER", false, 0, null, 1))
        // Left empty because vh_visitors declares no REFERENCES clause. An expected set that
        // differs from what the file reports counts as a mismatch.
        val _foreignKeysVhVisitors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Filled below with the single unique index that createAllTables builds for this table.
        val _indicesVhVisitors: MutableSet<TableInfo.Index> = mutableSetOf()
        // The arguments are the index name, the uniqueness flag, the ordered column list and one
        // sort order per column. All four must mirror the CREATE UNIQUE INDEX statement; for
        // example, listing uuid before soid here would fail the check.
        _indicesVhVisitors.add(TableInfo.Index("index_vh_visitors_soid_uuid_view_id_last_visited", true, listOf("soid", "uuid", "view_id", "last_visited"), listOf("ASC", "ASC", "ASC", "ASC")))
        // The expected shape of vh_visitors, built only from the constants above.
        val _infoVhVisitors: TableInfo = TableInfo("vh_visitors", _columnsVhVisitors, _foreignKeysVhVisitors, _indicesVhVisitors)
        // Reads the live table's columns, foreign keys and indices from the connection. If the
        // file has no such table, the result has no columns and so never equals the expected info.
        val _existingVhVisitors: TableInfo = TableInfo.read(connection, "vh_visitors")
        // TableInfo equality compares the table name, columns, foreign keys and indices. A
        // difference in any one of them, such as a column that reads TEXT where INTEGER is
        // expected, takes this branch.
        if (!_infoVhVisitors.equals(_existingVhVisitors)) {
            // The message names the table and its entity class, then prints the expected and found
            // descriptions side by side so the differing column or index can be spotted. Room
            // treats a false result as an error.
            return RoomOpenDelegate.ValidationResult(false,
                    "vh_visitors(com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity).\n"
                            + " Expected:\n" + _infoVhVisitors + "\n"
                            + " Found:\n" + _existingVhVisitors)
        }
        // Same steps for vh_visitor_details. This map has 27 entries, one per column in its CREATE
        // TABLE, and only id carries a primary-key position.
        val _columnsVhVisitorDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVhVisitorDetails.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsVhVisitorDetails.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsVhVisitorDetails.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsVhVisitorDetails.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("location", TableInfo.Column("location", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("opportunity", TableInfo.Column("opportunity", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("lead_score", TableInfo.Column("lead_score", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("visitor_type", TableInfo.Column("visitor_type", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("first_visit_time", TableInfo.Column("first_visit_time", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("first_visit_source", TableInfo.Column("first_visit_source", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("last_contacted", TableInfo.Column("last_contacted", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("total_visits", TableInfo.Column("total_visits", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("last_visited_time", TableInfo.Column("last_visited_time", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("campaign_info", TableInfo.Column("campaign_info", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("clearbit", TableInfo.Column("clearbit", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("crm_potential", TableInfo.Column("crm_potential", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("crm_info", TableInfo.Column("crm_info", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("frequency", TableInfo.Column("frequency", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("week_visits", TableInfo.Column("week_visits", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("visitor_source", TableInfo.Column("visitor_source", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("email_draft", TableInfo.Column("email_draft", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("is_notification_enabled", TableInfo.Column("is_notification_enabled", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("push_notification_draft", TableInfo.Column("push_notification_draft", "TEXT", false, 0, null, 1))
        _columnsVhVisitorDetails.put("vdid", TableInfo.Column("vdid", "INTEGER", false, 0, null, 1))
        _columnsVhVisitorDetails.put("top_pages", TableInfo.Column("top_pages", "TEXT", false, 0, null, 1))
        val _foreignKeysVhVisitorDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVhVisitorDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        // A single-column index gets one-element column and order lists. The uniqueness flag true
        // mirrors CREATE UNIQUE INDEX on uuid.
        _indicesVhVisitorDetails.add(TableInfo.Index("index_vh_visitor_details_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoVhVisitorDetails: TableInfo = TableInfo("vh_visitor_details", _columnsVhVisitorDetails, _foreignKeysVhVisitorDetails, _indicesVhVisitorDetails)
        val _existingVhVisitorDetails: TableInfo = TableInfo.read(connection, "vh_visitor_details")
        if (!_infoVhVisitorDetails.equals(_existingVhVisitorDetails)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "vh_visitor_details(com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity).\n"
                            + " Expected:\n" + _infoVhVisitorDetails + "\n"
                            + " Found:\n" + _existingVhVisitorDetails)
        }
        // vh_views expects five columns, all marked not-null, matching the all-NOT NULL DDL.
        val _columnsVhViews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVhViews.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsVhViews.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsVhViews.put("view_id", TableInfo.Column("view_id", "INTEGER", true, 0, null, 1))
        _columnsVhViews.put("view_name", TableInfo.Column("view_name", "TEXT", true, 0, null, 1))
        _columnsVhViews.put("is_selected", TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1))
        val _foreignKeysVhViews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVhViews: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesVhViews.add(TableInfo.Index("index_vh_views_soid_view_id", true, listOf("soid", "view_id"), listOf("ASC", "ASC")))
        val _infoVhViews: TableInfo = TableInfo("vh_views", _columnsVhViews, _foreignKeysVhViews, _indicesVhViews)
        val _existingVhViews: TableInfo = TableInfo.read(connection, "vh_views")
        if (!_infoVhViews.equals(_existingVhViews)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "vh_views(com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity).\n"
                            + " Expected:\n" + _infoVhViews + "\n"
                            + " Found:\n" + _existingVhViews)
        }
        // All 44 columns of conversations must appear here with the same type and nullability as
        // the DDL. A column added to the CREATE TABLE but not to this map makes the found info
        // differ from the expected one, and validation fails.
        val _columnsConversations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConversations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsConversations.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("app_id", TableInfo.Column("app_id", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("reference_id", TableInfo.Column("reference_id", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("conv_id", TableInfo.Column("conv_id", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("chat_id", TableInfo.Column("chat_id", "TEXT", false, 0, null, 1))
        _columnsConversations.put("uvid", TableInfo.Column("uvid", "TEXT", false, 0, null, 1))
        _columnsConversations.put("attended_time", TableInfo.Column("attended_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("attender", TableInfo.Column("attender", "TEXT", false, 0, null, 1))
        _columnsConversations.put("conversation_status", TableInfo.Column("conversation_status", "TEXT", false, 0, null, 1))
        _columnsConversations.put("chat_status", TableInfo.Column("chat_status", "TEXT", true, 0, null, 1))
        _columnsConversations.put("queue_type", TableInfo.Column("queue_type", "TEXT", false, 0, null, 1))
        _columnsConversations.put("department", TableInfo.Column("department", "TEXT", true, 0, null, 1))
        _columnsConversations.put("end_time", TableInfo.Column("end_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("last_message", TableInfo.Column("last_message", "TEXT", false, 0, null, 1))
        _columnsConversations.put("last_modified_time", TableInfo.Column("last_modified_time", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("missed_time", TableInfo.Column("missed_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("waiting_time", TableInfo.Column("waiting_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("do_not_route", TableInfo.Column("do_not_route", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("routed_users", TableInfo.Column("routed_users", "TEXT", false, 0, null, 1))
        _columnsConversations.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, 1))
        _columnsConversations.put("participants", TableInfo.Column("participants", "TEXT", false, 0, null, 1))
        _columnsConversations.put("question", TableInfo.Column("question", "TEXT", false, 0, null, 1))
        _columnsConversations.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("supervisors", TableInfo.Column("supervisors", "TEXT", false, 0, null, 1))
        _columnsConversations.put("ex_info", TableInfo.Column("ex_info", "TEXT", false, 0, null, 1))
        _columnsConversations.put("reopen", TableInfo.Column("reopen", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("visitor", TableInfo.Column("visitor", "TEXT", true, 0, null, 1))
        _columnsConversations.put("transfer_details", TableInfo.Column("transfer_details", "TEXT", false, 0, null, 1))
        _columnsConversations.put("unread_status", TableInfo.Column("unread_status", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("unread_count", TableInfo.Column("unread_count", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("translation_status", TableInfo.Column("translation_status", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("translation_lang", TableInfo.Column("translation_lang", "TEXT", false, 0, null, 1))
        _columnsConversations.put("msg_draft", TableInfo.Column("msg_draft", "TEXT", false, 0, null, 1))
        _columnsConversations.put("email_draft", TableInfo.Column("email_draft", "TEXT", false, 0, null, 1))
        _columnsConversations.put("show_in_list", TableInfo.Column("show_in_list", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("is_show_original", TableInfo.Column("is_show_original", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("message_last_modified_time", TableInfo.Column("message_last_modified_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("messages_from_sync_time", TableInfo.Column("messages_from_sync_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("messages_to_sync_time", TableInfo.Column("messages_to_sync_time", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("is_page_end_reached", TableInfo.Column("is_page_end_reached", "INTEGER", true, 0, null, 1))
        _columnsConversations.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsConversations.put("media_id", TableInfo.Column("media_id", "INTEGER", false, 0, null, 1))
        _columnsConversations.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        val _foreignKeysConversations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversations: MutableSet<TableInfo.Index> = mutableSetOf()
        // The column list soid then conv_id, both ASC, must follow the order in the CREATE UNIQUE
        // INDEX statement.
        _indicesConversations.add(TableInfo.Index("index_conversations_soid_conv_id", true, listOf("soid", "conv_id"), listOf("ASC", "ASC")))
        val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
        val _existingConversations: TableInfo = TableInfo.read(connection, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversations(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity).\n"
                            + " Expected:\n" + _infoConversations + "\n"
                            + " Found:\n" + _existingConversations)
        }
        // widgets expects five columns, all not-null, and one three-column unique index.
        val _columnsWidgets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWidgets.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsWidgets.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsWidgets.put("module", TableInfo.Column("module", "TEXT", true, 0, null, 1))
        _columnsWidgets.put("entity_id", TableInfo.Column("entity_id", "INTEGER", true, 0, null, 1))
        _columnsWidgets.put("widget", TableInfo.Column("widget", "TEXT", true, 0, null, 1))
        val _foreignKeysWidgets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgets: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWidgets.add(TableInfo.Index("index_widgets_soid_module_entity_id", true, listOf("soid", "module", "entity_id"), listOf("ASC", "ASC", "ASC")))
        val _infoWidgets: TableInfo = TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets)
        val _existingWidgets: TableInfo = TableInfo.read(connection, "widgets")
        if (!_infoWidgets.equals(_existingWidgets)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "widgets(com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity).\n"
                            + " Expected:\n" + _infoWidgets + "\n"
                            + " Found:\n" + _existingWidgets)
        }
        // conversations_visitor_info has no generated id, so its two key columns carry the
        // primary-key positions.
        val _columnsConversationsVisitorInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // soid gets key position 1 and conversation_id position 2 (next line), matching the order
        // in PRIMARY KEY(soid, conversation_id). Reversing the order in the DDL would swap the
        // positions the file reports and fail this check.
        _columnsConversationsVisitorInfo.put("soid", TableInfo.Column("soid", "INTEGER", true, 1, null, 1))
        // The second key column; both key columns are marked not-null, as the DDL declares them
        // NOT NULL.
        _columnsConversationsVisitorInfo.put("conversation_id", TableInfo.Column("conversation_id", "INTEGER", true, 2, null, 1))
        _columnsConversationsVisitorInfo.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("salutation", TableInfo.Column("salutation", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("application_permissions", TableInfo.Column("application_permissions", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("device_permissions", TableInfo.Column("device_permissions", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("location_details", TableInfo.Column("location_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("browser_details", TableInfo.Column("browser_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("system_details", TableInfo.Column("system_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("time", TableInfo.Column("time", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("app_details", TableInfo.Column("app_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("conversation_details", TableInfo.Column("conversation_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("tracking_details", TableInfo.Column("tracking_details", "TEXT", false, 0, null, 1))
        _columnsConversationsVisitorInfo.put("integration_details", TableInfo.Column("integration_details", "TEXT", false, 0, null, 1))
        val _foreignKeysConversationsVisitorInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversationsVisitorInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConversationsVisitorInfo: TableInfo = TableInfo("conversations_visitor_info", _columnsConversationsVisitorInfo, _foreignKeysConversationsVisitorInfo, _indicesConversationsVisitorInfo)
        val _existingConversationsVisitorInfo: TableInfo = TableInfo.read(connection, "conversations_visitor_info")
        if (!_infoConversationsVisitorInfo.equals(_existingConversationsVisitorInfo)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversations_visitor_info(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity).\n"
                            + " Expected:\n" + _infoConversationsVisitorInfo + "\n"
                            + " Found:\n" + _existingConversationsVisitorInfo)
        }
        // canned_replies also uses a composite key, with soid first and id second.
        val _columnsCannedReplies: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 for soid and position 2 for id on the next line mirror PRIMARY KEY(soid, id).
        // The same id number can therefore exist under different soid values.
        _columnsCannedReplies.put("soid", TableInfo.Column("soid", "INTEGER", true, 1, null, 1))
        _columnsCannedReplies.put("id", TableInfo.Column("id", "INTEGER", true, 2, null, 1))
        _columnsCannedReplies.put("usage_count", TableInfo.Column("usage_count", "INTEGER", true, 0, null, 1))
        _columnsCannedReplies.put("department_id", TableInfo.Column("department_id", "INTEGER", true, 0, null, 1))
        _columnsCannedReplies.put("message", TableInfo.Column("message", "TEXT", true, 0, null, 1))
        _columnsCannedReplies.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null, 1))
        _columnsCannedReplies.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null, 1))
        val _foreignKeysCannedReplies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCannedReplies: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCannedReplies: TableInfo = TableInfo("canned_replies", _columnsCannedReplies, _foreignKeysCannedReplies, _indicesCannedReplies)
        val _existingCannedReplies: TableInfo = TableInfo.read(connection, "canned_replies")
        if (!_infoCannedReplies.equals(_existingCannedReplies)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "canned_replies(com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity).\n"
                            + " Expected:\n" + _infoCannedReplies + "\n"
                            + " Found:\n" + _existingCannedReplies)
        }
        // integrations expects a generated INTEGER id and a TEXT soid.
        val _columnsIntegrations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIntegrations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // TEXT here matches the DDL of this table only. Changing soid to INTEGER would require the
        // CREATE TABLE, this entry and a migration to change together.
        _columnsIntegrations.put("soid", TableInfo.Column("soid", "TEXT", true, 0, null, 1))
        _columnsIntegrations.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsIntegrations.put("enabled", TableInfo.Column("enabled", "INTEGER", false, 0, null, 1))
        _columnsIntegrations.put("connected_account", TableInfo.Column("connected_account", "TEXT", false, 0, null, 1))
        _columnsIntegrations.put("translation_mode", TableInfo.Column("translation_mode", "TEXT", false, 0, null, 1))
        val _foreignKeysIntegrations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIntegrations: MutableSet<TableInfo.Index> = mutableSetOf()
        // The second indexed column, name, is nullable, so the uniqueness applies only to rows
        // with a non-NULL name.
        _indicesIntegrations.add(TableInfo.Index("index_integrations_soid_name", true, listOf("soid", "name"), listOf("ASC", "ASC")))
        val _infoIntegrations: TableInfo = TableInfo("integrations", _columnsIntegrations, _foreignKeysIntegrations, _indicesIntegrations)
        val _existingIntegrations: TableInfo = TableInfo.read(connection, "integrations")
        if (!_infoIntegrations.equals(_existingIntegrations)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "integrations(com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity).\n"
                            + " Expected:\n" + _infoIntegrations + "\n"
                            + " Found:\n" + _existingIntegrations)
        }
        // live_visitors is keyed by uvid rather than an id column.
        val _columnsLiveVisitors: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TEXT with key position 1 and not-null true, mirroring uvid TEXT NOT NULL and PRIMARY
        // KEY(uvid).
        _columnsLiveVisitors.put("uvid", TableInfo.Column("uvid", "TEXT", true, 1, null, 1))
        _columnsLiveVisitors.put("soid", TableInfo.Column("soid", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("uuid", TableInfo.Column("uuid", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("details", TableInfo.Column("details", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("previous_priority", TableInfo.Column("previous_priority", "INTEGER", true, 0, null, 1))
        _columnsLiveVisitors.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null, 1))
        _columnsLiveVisitors.put("integration_data", TableInfo.Column("integration_data", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("crm_type", TableInfo.Column("crm_type", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("path_last_sync_time", TableInfo.Column("path_last_sync_time", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("attender", TableInfo.Column("attender", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("department", TableInfo.Column("department", "INTEGER", true, 0, null, 1))
        _columnsLiveVisitors.put("in_time", TableInfo.Column("in_time", "INTEGER", true, 0, null, 1))
        _columnsLiveVisitors.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsLiveVisitors.put("question", TableInfo.Column("question", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("chat_id", TableInfo.Column("chat_id", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("conversation_id", TableInfo.Column("conversation_id", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("status", TableInfo.Column("status", "INTEGER", false, 0, null, 1))
        _columnsLiveVisitors.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("last_message_info", TableInfo.Column("last_message_info", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("unread_status", TableInfo.Column("unread_status", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("availability", TableInfo.Column("availability", "INTEGER", true, 0, null, 1))
        _columnsLiveVisitors.put("unread_count", TableInfo.Column("unread_count", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("notify_title", TableInfo.Column("notify_title", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("notify_content", TableInfo.Column("notify_content", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("more_key", TableInfo.Column("more_key", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("bot_forward", TableInfo.Column("bot_forward", "TEXT", false, 0, null, 1))
        _columnsLiveVisitors.put("transfer_pending", TableInfo.Column("transfer_pending", "TEXT", false, 0, null, 1))
        val _foreignKeysLiveVisitors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLiveVisitors: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index puts soid, which is nullable here, before uvid, the primary key.
        _indicesLiveVisitors.add(TableInfo.Index("index_live_visitors_soid_uvid", true, listOf("soid", "uvid"), listOf("ASC", "ASC")))
        val _infoLiveVisitors: TableInfo = TableInfo("live_visitors", _columnsLiveVisitors, _foreignKeysLiveVisitors, _indicesLiveVisitors)
        val _existingLiveVisitors: TableInfo = TableInfo.read(connection, "live_visitors")
        if (!_infoLiveVisitors.equals(_existingLiveVisitors)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "live_visitors(com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity).\n"
                            + " Expected:\n" + _infoLiveVisitors + "\n"
                            + " Found:\n" + _existingLiveVisitors)
        }
        // articles expects 19 columns with a TEXT key.
        val _columnsArticles: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TEXT type, not-null and key position 1, mirroring `id` TEXT NOT NULL with PRIMARY
        // KEY(id).
        _columnsArticles.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsArticles.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsArticles.put("app_ids", TableInfo.Column("app_ids", "TEXT", false, 0, null, 1))
        _columnsArticles.put("associated_with_all_apps", TableInfo.Column("associated_with_all_apps", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsArticles.put("channels", TableInfo.Column("channels", "TEXT", false, 0, null, 1))
        _columnsArticles.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
        _columnsArticles.put("created_time", TableInfo.Column("created_time", "TEXT", false, 0, null, 1))
        _columnsArticles.put("creator", TableInfo.Column("creator", "TEXT", false, 0, null, 1))
        _columnsArticles.put("department_id", TableInfo.Column("department_id", "TEXT", false, 0, null, 1))
        _columnsArticles.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsArticles.put("enabled", TableInfo.Column("enabled", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("featuring_up_to", TableInfo.Column("featuring_up_to", "TEXT", false, 0, null, 1))
        _columnsArticles.put("modified_time", TableInfo.Column("modified_time", "TEXT", false, 0, null, 1))
        _columnsArticles.put("modifier", TableInfo.Column("modifier", "TEXT", false, 0, null, 1))
        _columnsArticles.put("published_time", TableInfo.Column("published_time", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("published", TableInfo.Column("published", "INTEGER", false, 0, null, 1))
        _columnsArticles.put("stats", TableInfo.Column("stats", "TEXT", false, 0, null, 1))
        _columnsArticles.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        val _foreignKeysArticles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticles: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesArticles.add(TableInfo.Index("index_articles_id", true, listOf("id"), listOf("ASC")))
        val _infoArticles: TableInfo = TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles)
        val _existingArticles: TableInfo = TableInfo.read(connection, "articles")
        if (!_infoArticles.equals(_existingArticles)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "articles(com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity).\n"
                            + " Expected:\n" + _infoArticles + "\n"
                            + " Found:\n" + _existingArticles)
        }
        // faqs expects an INTEGER id as its only key column, with soid as the only other not-null
        // column.
        val _columnsFaqs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFaqs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFaqs.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsFaqs.put("answer", TableInfo.Column("answer", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("article", TableInfo.Column("article", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("created_time", TableInfo.Column("created_time", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("department_id", TableInfo.Column("department_id", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("drafted_answer", TableInfo.Column("drafted_answer", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("defaultQuestion", TableInfo.Column("defaultQuestion", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("enabled", TableInfo.Column("enabled", "INTEGER", false, 0, null, 1))
        _columnsFaqs.put("last_modified_time", TableInfo.Column("last_modified_time", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("owner", TableInfo.Column("owner", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("owner_id", TableInfo.Column("owner_id", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("published", TableInfo.Column("published", "INTEGER", false, 0, null, 1))
        _columnsFaqs.put("published_time", TableInfo.Column("published_time", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("questions", TableInfo.Column("questions", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("stats", TableInfo.Column("stats", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("version", TableInfo.Column("version", "TEXT", false, 0, null, 1))
        _columnsFaqs.put("modifier", TableInfo.Column("modifier", "TEXT", false, 0, null, 1))
        val _foreignKeysFaqs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFaqs: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFaqs.add(TableInfo.Index("index_faqs_id", true, listOf("id"), listOf("ASC")))
        val _infoFaqs: TableInfo = TableInfo("faqs", _columnsFaqs, _foreignKeysFaqs, _indicesFaqs)
        val _existingFaqs: TableInfo = TableInfo.read(connection, "faqs")
        if (!_infoFaqs.equals(_existingFaqs)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "faqs(com.zoho.salesiq.data.faqs.datasource.local.entities.FaqEntity).\n"
                            + " Expected:\n" + _infoFaqs + "\n"
                            + " Found:\n" + _existingFaqs)
        }
        // messages expects 27 columns. Only id, soid, client_message_id and message_uid are marked
        // not-null.
        val _columnsMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsMessages.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsMessages.put("chat_id", TableInfo.Column("chat_id", "TEXT", false, 0, null, 1))
        _columnsMessages.put("time", TableInfo.Column("time", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsMessages.put("message", TableInfo.Column("message", "TEXT", false, 0, null, 1))
        _columnsMessages.put("translated_message", TableInfo.Column("translated_message", "TEXT", false, 0, null, 1))
        _columnsMessages.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsMessages.put("sequence_id", TableInfo.Column("sequence_id", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("sender_id", TableInfo.Column("sender_id", "TEXT", false, 0, null, 1))
        _columnsMessages.put("sender_name", TableInfo.Column("sender_name", "TEXT", false, 0, null, 1))
        _columnsMessages.put("sender_type", TableInfo.Column("sender_type", "TEXT", false, 0, null, 1))
        _columnsMessages.put("is_non_synced_message", TableInfo.Column("is_non_synced_message", "INTEGER", false, 0, null, 1))
        // client_message_id and message_uid are not-null here because the DDL declares them NOT
        // NULL. The two columns form the unique index listed below.
        _columnsMessages.put("client_message_id", TableInfo.Column("client_message_id", "TEXT", true, 0, null, 1))
        _columnsMessages.put("message_uid", TableInfo.Column("message_uid", "TEXT", true, 0, null, 1))
        _columnsMessages.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsMessages.put("reply_to", TableInfo.Column("reply_to", "TEXT", false, 0, null, 1))
        _columnsMessages.put("meta", TableInfo.Column("meta", "TEXT", false, 0, null, 1))
        _columnsMessages.put("is_edited", TableInfo.Column("is_edited", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("edited_time", TableInfo.Column("edited_time", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("deleted_time", TableInfo.Column("deleted_time", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("last_message_time", TableInfo.Column("last_message_time", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("progress", TableInfo.Column("progress", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("is_non_sync_message", TableInfo.Column("is_non_sync_message", "INTEGER", false, 0, null, 1))
        _columnsMessages.put("mark_downs", TableInfo.Column("mark_downs", "TEXT", false, 0, null, 1))
        _columnsMessages.put("recording_data", TableInfo.Column("recording_data", "TEXT", false, 0, null, 1))
        _columnsMessages.put("template_data", TableInfo.Column("template_data", "TEXT", false, 0, null, 1))
        val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        // The column order message_uid then client_message_id follows the DDL's index and the name
        // built from it.
        _indicesMessages.add(TableInfo.Index("index_messages_message_uid_client_message_id", true, listOf("message_uid", "client_message_id"), listOf("ASC", "ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "messages(com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages)
        }
        // conversation_thread expects every column except id to be nullable.
        val _columnsConversationThread: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsConversationThread.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsConversationThread.put("thread_id", TableInfo.Column("thread_id", "TEXT", false, 0, null, 1))
        _columnsConversationThread.put("soid", TableInfo.Column("soid", "INTEGER", false, 0, null, 1))
        _columnsConversationThread.put("conversation_id", TableInfo.Column("conversation_id", "INTEGER", false, 0, null, 1))
        _columnsConversationThread.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsConversationThread.put("attender", TableInfo.Column("attender", "TEXT", false, 0, null, 1))
        _columnsConversationThread.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null, 1))
        _columnsConversationThread.put("from_time", TableInfo.Column("from_time", "TEXT", false, 0, null, 1))
        _columnsConversationThread.put("to_time", TableInfo.Column("to_time", "TEXT", false, 0, null, 1))
        val _foreignKeysConversationThread: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversationThread: MutableSet<TableInfo.Index> = mutableSetOf()
        // Three columns, each with its own ASC entry, in the order thread_id, conversation_id,
        // soid, which is the order of the CREATE UNIQUE INDEX statement.
        _indicesConversationThread.add(TableInfo.Index("index_conversation_thread_thread_id_conversation_id_soid", true, listOf("thread_id", "conversation_id", "soid"), listOf("ASC", "ASC", "ASC")))
        val _infoConversationThread: TableInfo = TableInfo("conversation_thread", _columnsConversationThread, _foreignKeysConversationThread, _indicesConversationThread)
        val _existingConversationThread: TableInfo = TableInfo.read(connection, "conversation_thread")
        if (!_infoConversationThread.equals(_existingConversationThread)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversation_thread(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity).\n"
                            + " Expected:\n" + _infoConversationThread + "\n"
                            + " Found:\n" + _existingConversationThread)
        }
        // This template table expects nine columns, all nullable.
        val _columnsWhatsappTemplate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // not-null false together with key position 1 mirrors the DDL's `id` INTEGER without NOT
        // NULL. Adding NOT NULL to the CREATE TABLE alone would make the column read back as
        // not-null and fail this check. This is the only primary-key column in the schema whose
        // expected flag is false.
        _columnsWhatsappTemplate.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsWhatsappTemplate.put("soid", TableInfo.Column("soid", "INTEGER", false, 0, null, 1))
        _columnsWhatsappTemplate.put("app_id", TableInfo.Column("app_id", "INTEGER", false, 0, null, 1))
        _columnsWhatsappTemplate.put("message", TableInfo.Column("message", "TEXT", false, 0, null, 1))
        _columnsWhatsappTemplate.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsWhatsappTemplate.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsWhatsappTemplate.put("components", TableInfo.Column("components", "TEXT", false, 0, null, 1))
        _columnsWhatsappTemplate.put("message_placeholders", TableInfo.Column("message_placeholders", "TEXT", false, 0, null, 1))
        _columnsWhatsappTemplate.put("recent_time", TableInfo.Column("recent_time", "INTEGER", false, 0, null, 1))
        val _foreignKeysWhatsappTemplate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWhatsappTemplate: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWhatsappTemplate.add(TableInfo.Index("index_whatsapp_template_id", true, listOf("id"), listOf("ASC")))
        val _infoWhatsappTemplate: TableInfo = TableInfo("whatsapp_template", _columnsWhatsappTemplate, _foreignKeysWhatsappTemplate, _indicesWhatsappTemplate)
        val _existingWhatsappTemplate: TableInfo = TableInfo.read(connection, "whatsapp_template")
        if (!_infoWhatsappTemplate.equals(_existingWhatsappTemplate)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "whatsapp_template(com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateEntity).\n"
                            + " Expected:\n" + _infoWhatsappTemplate + "\n"
                            + " Found:\n" + _existingWhatsappTemplate)
        }
        // tags expects a generated id and only soid as a required value column.
        val _columnsTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTags.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsTags.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsTags.put("module", TableInfo.Column("module", "TEXT", false, 0, null, 1))
        _columnsTags.put("color", TableInfo.Column("color", "TEXT", false, 0, null, 1))
        _columnsTags.put("archived", TableInfo.Column("archived", "INTEGER", false, 0, null, 1))
        _columnsTags.put("tag_id", TableInfo.Column("tag_id", "TEXT", false, 0, null, 1))
        val _foreignKeysTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTags: MutableSet<TableInfo.Index> = mutableSetOf()
        // The uniqueness covers soid then tag_id. tag_id is nullable, so only rows with a tag_id
        // take part in the constraint.
        _indicesTags.add(TableInfo.Index("index_tags_soid_tag_id", true, listOf("soid", "tag_id"), listOf("ASC", "ASC")))
        val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags)
        val _existingTags: TableInfo = TableInfo.read(connection, "tags")
        if (!_infoTags.equals(_existingTags)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "tags(com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity).\n"
                            + " Expected:\n" + _infoTags + "\n"
                            + " Found:\n" + _existingTags)
        }
        // reports expects 21 columns. Only id, soid, type and syncTime are marked not-null.
        val _columnsReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsReports.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsReports.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsReports.put("syncTime", TableInfo.Column("syncTime", "INTEGER", true, 0, null, 1))
        _columnsReports.put("brandOverview", TableInfo.Column("brandOverview", "TEXT", false, 0, null, 1))
        _columnsReports.put("visitors", TableInfo.Column("visitors", "TEXT", false, 0, null, 1))
        _columnsReports.put("visitsByDevices", TableInfo.Column("visitsByDevices", "TEXT", false, 0, null, 1))
        _columnsReports.put("visitsBySource", TableInfo.Column("visitsBySource", "TEXT", false, 0, null, 1))
        _columnsReports.put("visitsByRegion", TableInfo.Column("visitsByRegion", "TEXT", false, 0, null, 1))
        _columnsReports.put("brandChats", TableInfo.Column("brandChats", "TEXT", false, 0, null, 1))
        _columnsReports.put("brandCalls", TableInfo.Column("brandCalls", "TEXT", false, 0, null, 1))
        _columnsReports.put("operatorOverview", TableInfo.Column("operatorOverview", "TEXT", false, 0, null, 1))
        _columnsReports.put("operatorChat", TableInfo.Column("operatorChat", "TEXT", false, 0, null, 1))
        _columnsReports.put("operatorCalls", TableInfo.Column("operatorCalls", "TEXT", false, 0, null, 1))
        _columnsReports.put("timeReport", TableInfo.Column("timeReport", "TEXT", false, 0, null, 1))
        _columnsReports.put("feedBackRatings", TableInfo.Column("feedBackRatings", "TEXT", false, 0, null, 1))
        _columnsReports.put("chatActions", TableInfo.Column("chatActions", "TEXT", false, 0, null, 1))
        _columnsReports.put("chatWaitingTime", TableInfo.Column("chatWaitingTime", "TEXT", false, 0, null, 1))
        _columnsReports.put("chatAbandonment", TableInfo.Column("chatAbandonment", "TEXT", false, 0, null, 1))
        _columnsReports.put("liveOverview", TableInfo.Column("liveOverview", "TEXT", false, 0, null, 1))
        _columnsReports.put("liveOperatorAvailability", TableInfo.Column("liveOperatorAvailability", "TEXT", false, 0, null, 1))
        val _foreignKeysReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No indices are expected, because createAllTables creates none on reports. The links to
        // it are declared on the child tables below.
        val _indicesReports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReports: TableInfo = TableInfo("reports", _columnsReports, _foreignKeysReports, _indicesReports)
        val _existingReports: TableInfo = TableInfo.read(connection, "reports")
        if (!_infoReports.equals(_existingReports)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "reports(com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity).\n"
                            + " Expected:\n" + _infoReports + "\n"
                            + " Found:\n" + _existingReports)
        }
        // operator_report_items is the first table here whose foreign-key set is not empty.
        val _columnsOperatorReportItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOperatorReportItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsOperatorReportItems.put("reportId", TableInfo.Column("reportId", "INTEGER", true, 0, null, 1))
        _columnsOperatorReportItems.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsOperatorReportItems.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null, 1))
        _columnsOperatorReportItems.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsOperatorReportItems.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsOperatorReportItems.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsOperatorReportItems.put("total", TableInfo.Column("total", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("available", TableInfo.Column("available", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("idle", TableInfo.Column("idle", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("busy", TableInfo.Column("busy", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("engaged", TableInfo.Column("engaged", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("breakTime", TableInfo.Column("breakTime", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("acceptance", TableInfo.Column("acceptance", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("totalAcceptance", TableInfo.Column("totalAcceptance", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("totalCloser", TableInfo.Column("totalCloser", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("closer", TableInfo.Column("closer", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("totalHours", TableInfo.Column("totalHours", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("hours", TableInfo.Column("hours", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("chats", TableInfo.Column("chats", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("averageRating", TableInfo.Column("averageRating", "REAL", false, 0, null, 1))
        _columnsOperatorReportItems.put("hour", TableInfo.Column("hour", "INTEGER", false, 0, null, 1))
        _columnsOperatorReportItems.put("value", TableInfo.Column("value", "INTEGER", false, 0, null, 1))
        val _foreignKeysOperatorReportItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // child columns and the parent columns. The two action strings must appear in this order
        // to match ON DELETE CASCADE and ON UPDATE NO ACTION in the DDL.
        _foreignKeysOperatorReportItems.add(TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION",
                listOf("reportId"), listOf("id")))
        val _indicesOperatorReportItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // The uniqueness flag is false, mirroring a plain CREATE INDEX rather than CREATE UNIQUE
        // INDEX.
        _indicesOperatorReportItems.add(TableInfo.Index("index_operator_report_items_reportId", false, listOf("reportId"), listOf("ASC")))
        // Also non-unique, with two ASC orders for the two columns soid and itemType.
        _indicesOperatorReportItems.add(TableInfo.Index("index_operator_report_items_soid_itemType", false, listOf("soid", "itemType"), listOf("ASC", "ASC")))
        val _infoOperatorReportItems: TableInfo = TableInfo("operator_report_items", _columnsOperatorReportItems, _foreignKeysOperatorReportItems, _indicesOperatorReportItems)
        val _existingOperatorReportItems: TableInfo = TableInfo.read(connection, "operator_report_items")
        if (!_infoOperatorReportItems.equals(_existingOperatorReportItems)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "operator_report_items(com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity).\n"
                            + " Expected:\n" + _infoOperatorReportItems + "\n"
                            + " Found:\n" + _existingOperatorReportItems)
        }
        // live_insights_items expects 24 columns and the same foreign key to reports as
        // operator_report_items.
        val _columnsLiveInsightsItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLiveInsightsItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsLiveInsightsItems.put("reportId", TableInfo.Column("reportId", "INTEGER", true, 0, null, 1))
        _columnsLiveInsightsItems.put("soid", TableInfo.Column("soid", "INTEGER", true, 0, null, 1))
        _columnsLiveInsightsItems.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null, 1))
        _columnsLiveInsightsItems.put("visitorName", TableInfo.Column("visitorName", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("visitorEmail", TableInfo.Column("visitorEmail", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("timeSpent", TableInfo.Column("timeSpent", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("chatOwnerName", TableInfo.Column("chatOwnerName", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("chatOwnerImgUrl", TableInfo.Column("chatOwnerImgUrl", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("isBot", TableInfo.Column("isBot", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("departmentName", TableInfo.Column("departmentName", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("chatId", TableInfo.Column("chatId", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("departmentImgUrl", TableInfo.Column("departmentImgUrl", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("referenceId", TableInfo.Column("referenceId", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("operatorId", TableInfo.Column("operatorId", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("operatorName", TableInfo.Column("operatorName", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("operatorImgUrl", TableInfo.Column("operatorImgUrl", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("totalChats", TableInfo.Column("totalChats", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("closedChats", TableInfo.Column("closedChats", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, 1))
        _columnsLiveInsightsItems.put("visitorImgUrl", TableInfo.Column("visitorImgUrl", "TEXT", false, 0, null, 1))
        _columnsLiveInsightsItems.put("feedBack", TableInfo.Column("feedBack", "TEXT", false, 0, null, 1))
        val _foreignKeysLiveInsightsItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Same referenced table, actions and key columns as operator_report_items, so both child
        // tables are checked against the same cascade rule.
        _foreignKeysLiveInsightsItems.add(TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION",
                listOf("reportId"), listOf("id")))
        val _indicesLiveInsightsItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLiveInsightsItems.add(TableInfo.Index("index_live_insights_items_reportId", false, listOf("reportId"), listOf("ASC")))
        _indicesLiveInsightsItems.add(TableInfo.Index("index_live_insights_items_soid_itemType", false, listOf("soid", "itemType"), listOf("ASC", "ASC")))
        val _infoLiveInsightsItems: TableInfo = TableInfo("live_insights_items", _columnsLiveInsightsItems, _foreignKeysLiveInsightsItems, _indicesLiveInsightsItems)
        val _existingLiveInsightsItems: TableInfo = TableInfo.read(connection, "live_insights_items")
        if (!_infoLiveInsightsItems.equals(_existingLiveInsightsItems)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "live_insights_items(com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity).\n"
                            + " Expected:\n" + _infoLiveInsightsItems + "\n"
                            + " Found:\n" + _existingLiveInsightsItems)
        }
        // Reached only when all 18 tables matched. The null message means there is no mismatch to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
