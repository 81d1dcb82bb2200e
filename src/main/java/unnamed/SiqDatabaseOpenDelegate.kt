package unnamed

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
     * Every statement uses IF NOT EXISTS, so rerunning this over an existing file leaves existing
     * tables and indices as they are, even when their shape differs. Such a difference only shows
     * up later in onValidateSchema. Each table, column, type, NOT NULL flag, key and index written
     * here must be mirrored there, or validation fails on a freshly created database.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // The id is AUTOINCREMENT, so the id of a deleted row is never handed out again.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_visitors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `view_id` INTEGER NOT NULL, `name` TEXT, `ccode` TEXT, `email` TEXT, `ip` TEXT, `source` INTEGER NOT NULL, `source_info` TEXT, `time_spent` INTEGER, `organisation` TEXT, `potential` INTEGER NOT NULL, `last_visited` INTEGER)"
        )
        // last_visited is nullable, and SQLite treats NULLs as distinct in a unique index. Several
        // rows with equal soid, uuid and view_id can coexist while last_visited is NULL, but two
        // rows with the same non-null last_visited conflict.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_visitors_soid_uuid_view_id_last_visited` ON `vh_visitors` (`soid`, `uuid`, `view_id`, `last_visited`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_visitor_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT, `email` TEXT, `phone` TEXT, `location` TEXT, `opportunity` TEXT, `lead_score` TEXT, `visitor_type` TEXT, `first_visit_time` INTEGER, `first_visit_source` INTEGER, `last_contacted` TEXT, `total_visits` INTEGER, `last_visited_time` INTEGER, `campaign_info` TEXT, `clearbit` TEXT, `crm_potential` TEXT, `crm_info` TEXT, `frequency` TEXT, `week_visits` TEXT, `visitor_source` TEXT, `email_draft` TEXT, `is_notification_enabled` INTEGER, `push_notification_draft` TEXT, `vdid` INTEGER, `top_pages` TEXT)"
        )
        // Uniqueness is on uuid alone, not on (soid, uuid), so one uuid cannot be stored under two
        // different soid values in this table.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_visitor_details_uuid` ON `vh_visitor_details` (`uuid`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `vh_views` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `view_id` INTEGER NOT NULL, `view_name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL)"
        )
        // At most one view row per (soid, view_id). All columns are NOT NULL, so no NULL exception
        // applies.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_vh_views_soid_view_id` ON `vh_views` (`soid`, `view_id`)"
        )
        // The AUTOINCREMENT id is the row key, but the index below also makes (soid, conv_id)
        // unique. A second insert with an existing pair conflicts even though its id is new.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `reference_id` INTEGER NOT NULL, `conv_id` INTEGER NOT NULL, `chat_id` TEXT, `uvid` TEXT, `attended_time` INTEGER, `attender` TEXT, `conversation_status` TEXT, `chat_status` TEXT NOT NULL, `queue_type` TEXT, `department` TEXT NOT NULL, `end_time` INTEGER, `last_message` TEXT, `last_modified_time` INTEGER NOT NULL, `missed_time` INTEGER, `waiting_time` INTEGER, `do_not_route` INTEGER NOT NULL, `routed_users` TEXT, `owner` TEXT, `participants` TEXT, `question` TEXT, `start_time` INTEGER NOT NULL, `supervisors` TEXT, `ex_info` TEXT, `reopen` INTEGER NOT NULL, `visitor` TEXT NOT NULL, `transfer_details` TEXT, `unread_status` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `translation_status` INTEGER, `translation_lang` TEXT, `msg_draft` TEXT, `email_draft` TEXT, `show_in_list` INTEGER NOT NULL, `is_show_original` INTEGER NOT NULL, `message_last_modified_time` INTEGER, `messages_from_sync_time` INTEGER, `messages_to_sync_time` INTEGER, `is_page_end_reached` INTEGER NOT NULL, `type` TEXT, `media_id` INTEGER, `tags` TEXT NOT NULL)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_soid_conv_id` ON `conversations` (`soid`, `conv_id`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `module` TEXT NOT NULL, `entity_id` INTEGER NOT NULL, `widget` TEXT NOT NULL)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_soid_module_entity_id` ON `widgets` (`soid`, `module`, `entity_id`)"
        )
        // The composite primary key (soid, conversation_id) allows one row per pair. Both columns
        // are NOT NULL and there is no AUTOINCREMENT, so the caller supplies both values.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversations_visitor_info` (`soid` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `salutation` TEXT, `phone` TEXT, `email` TEXT, `application_permissions` TEXT, `device_permissions` TEXT, `location_details` TEXT, `browser_details` TEXT, `system_details` TEXT, `time` TEXT, `app_details` TEXT, `conversation_details` TEXT, `tracking_details` TEXT, `integration_details` TEXT, PRIMARY KEY(`soid`, `conversation_id`))"
        )
        // id is only unique together with soid. The same id may appear once under each soid.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `canned_replies` (`soid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `usage_count` INTEGER NOT NULL, `department_id` INTEGER NOT NULL, `message` TEXT NOT NULL, `categories` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`soid`, `id`))"
        )
        // soid is TEXT here, unlike the INTEGER soid of the other tables, and validation expects
        // TEXT. name is nullable, so several rows with a NULL name can share a soid without
        // breaking the unique index below.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `integrations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` TEXT NOT NULL, `name` TEXT, `enabled` INTEGER, `connected_account` TEXT, `translation_mode` TEXT)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_integrations_soid_name` ON `integrations` (`soid`, `name`)"
        )
        // uvid alone is the primary key, so a uvid can occur once in the whole table whatever its
        // soid. soid is nullable here, unlike most tables.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `live_visitors` (`uvid` TEXT NOT NULL, `soid` INTEGER, `uuid` TEXT, `details` TEXT, `previous_priority` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `integration_data` TEXT, `crm_type` INTEGER, `path_last_sync_time` INTEGER, `attender` INTEGER, `department` INTEGER NOT NULL, `in_time` INTEGER NOT NULL, `name` TEXT NOT NULL, `question` TEXT, `chat_id` TEXT, `conversation_id` INTEGER, `status` INTEGER, `user_id` TEXT, `last_message_info` TEXT, `unread_status` TEXT, `availability` INTEGER NOT NULL, `unread_count` TEXT, `notify_title` TEXT, `notify_content` TEXT, `more_key` TEXT, `bot_forward` TEXT, `transfer_pending` TEXT, PRIMARY KEY(`uvid`))"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_live_visitors_soid_uvid` ON `live_visitors` (`soid`, `uvid`)"
        )
        // The TEXT primary key is not a rowid alias, so every row needs a caller-supplied id. NOT
        // NULL rejects a missing one.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `soid` INTEGER NOT NULL, `app_ids` TEXT, `associated_with_all_apps` INTEGER, `category` TEXT, `channels` TEXT, `content` TEXT, `created_time` TEXT, `creator` TEXT, `department_id` TEXT, `description` TEXT, `enabled` INTEGER, `featuring_up_to` TEXT, `modified_time` TEXT, `modifier` TEXT, `published_time` INTEGER, `published` INTEGER, `stats` TEXT, `title` TEXT, PRIMARY KEY(`id`))"
        )
        // Validation lists this index, so it has to exist alongside the primary key on the same
        // column.
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_articles_id` ON `articles` (`id`)"
        )
        // id is an INTEGER PRIMARY KEY without AUTOINCREMENT. It aliases the rowid, and ids freed
        // by deletes can come back when SQLite picks the id itself.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `faqs` (`id` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `answer` TEXT, `article` TEXT, `category` TEXT, `created_time` TEXT, `department_id` TEXT, `drafted_answer` TEXT, `defaultQuestion` TEXT, `enabled` INTEGER, `last_modified_time` TEXT, `owner` TEXT, `owner_id` TEXT, `published` INTEGER, `published_time` TEXT, `questions` TEXT, `stats` TEXT, `type` TEXT, `version` TEXT, `modifier` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_faqs_id` ON `faqs` (`id`)"
        )
        // Both indexed columns are NOT NULL, so every duplicate (message_uid, client_message_id)
        // pair conflicts. soid is not part of the index, so the pair is unique across all soid
        // values.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `chat_id` TEXT, `time` INTEGER, `text` TEXT, `message` TEXT, `translated_message` TEXT, `type` TEXT, `sequence_id` INTEGER, `sender_id` TEXT, `sender_name` TEXT, `sender_type` TEXT, `is_non_synced_message` INTEGER, `client_message_id` TEXT NOT NULL, `message_uid` TEXT NOT NULL, `status` TEXT, `reply_to` TEXT, `meta` TEXT, `is_edited` INTEGER, `edited_time` INTEGER, `deleted_time` INTEGER, `last_message_time` INTEGER, `progress` INTEGER, `is_non_sync_message` INTEGER, `mark_downs` TEXT, `recording_data` TEXT, `template_data` TEXT)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_message_uid_client_message_id` ON `messages` (`message_uid`, `client_message_id`)"
        )
        // All three columns of the unique index below are nullable. A row with a NULL in any of
        // them never conflicts under that index.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `conversation_thread` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `thread_id` TEXT, `soid` INTEGER, `conversation_id` INTEGER, `status` TEXT, `attender` TEXT, `summary` TEXT, `from_time` TEXT, `to_time` TEXT)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_conversation_thread_thread_id_conversation_id_soid` ON `conversation_thread` (`thread_id`, `conversation_id`, `soid`)"
        )
        // id is an INTEGER PRIMARY KEY without NOT NULL. Because it aliases the rowid, inserting
        // NULL makes SQLite assign a fresh id rather than store NULL. Validation below marks it
        // nullable to match this declaration.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `whatsapp_template` (`id` INTEGER, `soid` INTEGER, `app_id` INTEGER, `message` TEXT, `title` TEXT, `category` TEXT, `components` TEXT, `message_placeholders` TEXT, `recent_time` INTEGER, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_whatsapp_template_id` ON `whatsapp_template` (`id`)"
        )
        // tag_id is nullable, so rows with a NULL tag_id never collide under the (soid, tag_id)
        // unique index below.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `soid` INTEGER NOT NULL, `module` TEXT, `color` TEXT, `archived` INTEGER, `tag_id` TEXT)"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_soid_tag_id` ON `tags` (`soid`, `tag_id`)"
        )
        // reports is the parent of operator_report_items and live_insights_items. Deleting a
        // report removes its item rows through ON DELETE CASCADE, but only on a connection where
        // foreign keys are enabled (see onOpen).
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soid` INTEGER NOT NULL, `type` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, `brandOverview` TEXT, `visitors` TEXT, `visitsByDevices` TEXT, `visitsBySource` TEXT, `visitsByRegion` TEXT, `brandChats` TEXT, `brandCalls` TEXT, `operatorOverview` TEXT, `operatorChat` TEXT, `operatorCalls` TEXT, `timeReport` TEXT, `feedBackRatings` TEXT, `chatActions` TEXT, `chatWaitingTime` TEXT, `chatAbandonment` TEXT, `liveOverview` TEXT, `liveOperatorAvailability` TEXT)"
        )
        // While foreign keys are on, reportId must name an existing reports.id. Under ON UPDATE NO
        // ACTION, changing the id of a report that items still reference fails at the end of the
        // statement.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `operator_report_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportId` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `name` TEXT, `type` TEXT, `imageUrl` TEXT, `total` INTEGER, `available` INTEGER, `idle` INTEGER, `busy` INTEGER, `engaged` INTEGER, `breakTime` INTEGER, `acceptance` INTEGER, `totalAcceptance` INTEGER, `totalCloser` INTEGER, `closer` INTEGER, `totalHours` INTEGER, `hours` INTEGER, `chats` INTEGER, `averageRating` REAL, `hour` INTEGER, `value` INTEGER, FOREIGN KEY(`reportId`) REFERENCES `reports`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This indexes the child key of the cascade. Without it, each delete on reports would scan
        // this whole table for rows to remove.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_operator_report_items_reportId` ON `operator_report_items` (`reportId`)"
        )
        // This index is not unique: many items can share a soid and itemType.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_operator_report_items_soid_itemType` ON `operator_report_items` (`soid`, `itemType`)"
        )
        // This has the same parent link as operator_report_items: reportId must exist in reports,
        // and item rows go away with their report.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `live_insights_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportId` INTEGER NOT NULL, `soid` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `visitorName` TEXT, `visitorEmail` TEXT, `timeSpent` INTEGER, `chatOwnerName` TEXT, `chatOwnerImgUrl` TEXT, `isBot` INTEGER, `departmentName` TEXT, `chatId` INTEGER, `departmentImgUrl` TEXT, `referenceId` TEXT, `operatorId` TEXT, `operatorName` TEXT, `operatorImgUrl` TEXT, `status` TEXT, `totalChats` INTEGER, `closedChats` INTEGER, `rating` TEXT, `duration` INTEGER, `visitorImgUrl` TEXT, `feedBack` TEXT, FOREIGN KEY(`reportId`) REFERENCES `reports`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This indexes the child key for the cascade from reports, as in operator_report_items.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_live_insights_items_reportId` ON `live_insights_items` (`reportId`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_live_insights_items_soid_itemType` ON `live_insights_items` (`soid`, `itemType`)"
        )
        // room_master_table is neither dropped by dropAllTables nor checked by onValidateSchema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // INSERT OR REPLACE on the fixed id keeps exactly one row, overwritten on every run. The
        // hash literal is the same string as the second constructor argument, and the two must be
        // changed together.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b860873bb6fda524d4bf731623d70a5f')"
        )
    }

    /**
     * IF EXISTS makes each drop a no-op for a missing table, and SQLite drops each table's indices
     * with it. reports is dropped before its two child tables. With foreign keys on, SQLite first
     * empties reports, which cascades deletes into the children just before they are dropped
     * themselves. room_master_table is left in place.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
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
        connection.execSQL("DROP TABLE IF EXISTS `reports`")
        connection.execSQL("DROP TABLE IF EXISTS `operator_report_items`")
        connection.execSQL("DROP TABLE IF EXISTS `live_insights_items`")
    }

    /**
     * This step does nothing here.
     */
    public override fun c(connection: SQLiteConnection) {
    }

    public override fun onOpen(connection: SQLiteConnection) {
        // SQLite starts each connection with foreign key enforcement off, so this must run on
        // every open. Without it, the ON DELETE CASCADE links from reports do nothing and deleted
        // reports leave orphan item rows.
        connection.execSQL("PRAGMA foreign_keys = ON")
        database.internalInitInvalidationTracker(connection)
    }

    /**
     * This step does nothing here.
     */
    public override fun e(connection: SQLiteConnection) {
    }

    public override fun f(connection: SQLiteConnection) {
        g74.x(connection)
    }

    /**
     * Tables are checked one at a time, in the same order they are created, and the method returns
     * at the first mismatch. Later tables go unchecked in that run. The failure text names the
     * table and its entity class, then prints the expected and found descriptions.
     * room_master_table is not checked.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each map key must equal the column name passed inside it. The last argument is true
        // exactly for the columns declared NOT NULL in the CREATE TABLE above. The first argument
        // is 1 for id, the sole primary key column, and 0 for the rest. The type string must
        // repeat the declared type, INTEGER or TEXT.
        val _columnsVhVisitors: MutableMap<String, a2f> = mutableMapOf()
        _columnsVhVisitors.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsVhVisitors.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsVhVisitors.put("uuid", a2f(0, 1, "uuid", "TEXT", null, true))
        _columnsVhVisitors.put("view_id", a2f(0, 1, "view_id", "INTEGER", null, true))
        _columnsVhVisitors.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsVhVisitors.put("ccode", a2f(0, 1, "ccode", "TEXT", null, false))
        _columnsVhVisitors.put("email", a2f(0, 1, "email", "TEXT", null, false))
        _columnsVhVisitors.put("ip", a2f(0, 1, "ip", "TEXT", null, false))
        _columnsVhVisitors.put("source", a2f(0, 1, "source", "INTEGER", null, true))
        _columnsVhVisitors.put("source_info", a2f(0, 1, "source_info", "TEXT", null, false))
        _columnsVhVisitors.put("time_spent", a2f(0, 1, "time_spent", "INTEGER", null, false))
        _columnsVhVisitors.put("organisation", a2f(0, 1, "organisation", "TEXT", null, false))
        _columnsVhVisitors.put("potential", a2f(0, 1, "potential", "INTEGER", null, true))
        _columnsVhVisitors.put("last_visited", a2f(0, 1, "last_visited", "INTEGER", null, false))
        val _foreignKeysVhVisitors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVhVisitors: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index name, the unique flag and the column order (soid, uuid, view_id, last_visited)
        // must match the CREATE UNIQUE INDEX. The order list needs one "ASC" per column: four
        // here.
        _indicesVhVisitors.add(TableInfo.Index("index_vh_visitors_soid_uuid_view_id_last_visited", true, listOf("soid", "uuid", "view_id", "last_visited"), listOf("ASC", "ASC", "ASC", "ASC")))
        val _infoVhVisitors: TableInfo = TableInfo("vh_visitors", _columnsVhVisitors, _foreignKeysVhVisitors, _indicesVhVisitors)
        // This reads the table's current schema through this connection.
        val _existingVhVisitors: TableInfo = TableInfo.read(connection, "vh_visitors")
        // Any difference in columns, foreign keys or indices counts as a mismatch.
        if (!_infoVhVisitors.equals(_existingVhVisitors)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "vh_visitors(com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity).\n"
                            + " Expected:\n" + _infoVhVisitors + "\n"
                            + " Found:\n" + _existingVhVisitors)
        }
        // As in vh_visitors, only id, soid and uuid are non-null. The remaining 24 columns pass
        // false.
        val _columnsVhVisitorDetails: MutableMap<String, a2f> = mutableMapOf()
        _columnsVhVisitorDetails.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsVhVisitorDetails.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsVhVisitorDetails.put("uuid", a2f(0, 1, "uuid", "TEXT", null, true))
        _columnsVhVisitorDetails.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsVhVisitorDetails.put("email", a2f(0, 1, "email", "TEXT", null, false))
        _columnsVhVisitorDetails.put("phone", a2f(0, 1, "phone", "TEXT", null, false))
        _columnsVhVisitorDetails.put("location", a2f(0, 1, "location", "TEXT", null, false))
        _columnsVhVisitorDetails.put("opportunity", a2f(0, 1, "opportunity", "TEXT", null, false))
        _columnsVhVisitorDetails.put("lead_score", a2f(0, 1, "lead_score", "TEXT", null, false))
        _columnsVhVisitorDetails.put("visitor_type", a2f(0, 1, "visitor_type", "TEXT", null, false))
        _columnsVhVisitorDetails.put("first_visit_time", a2f(0, 1, "first_visit_time", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("first_visit_source", a2f(0, 1, "first_visit_source", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("last_contacted", a2f(0, 1, "last_contacted", "TEXT", null, false))
        _columnsVhVisitorDetails.put("total_visits", a2f(0, 1, "total_visits", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("last_visited_time", a2f(0, 1, "last_visited_time", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("campaign_info", a2f(0, 1, "campaign_info", "TEXT", null, false))
        _columnsVhVisitorDetails.put("clearbit", a2f(0, 1, "clearbit", "TEXT", null, false))
        _columnsVhVisitorDetails.put("crm_potential", a2f(0, 1, "crm_potential", "TEXT", null, false))
        _columnsVhVisitorDetails.put("crm_info", a2f(0, 1, "crm_info", "TEXT", null, false))
        _columnsVhVisitorDetails.put("frequency", a2f(0, 1, "frequency", "TEXT", null, false))
        _columnsVhVisitorDetails.put("week_visits", a2f(0, 1, "week_visits", "TEXT", null, false))
        _columnsVhVisitorDetails.put("visitor_source", a2f(0, 1, "visitor_source", "TEXT", null, false))
        _columnsVhVisitorDetails.put("email_draft", a2f(0, 1, "email_draft", "TEXT", null, false))
        _columnsVhVisitorDetails.put("is_notification_enabled", a2f(0, 1, "is_notification_enabled", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("push_notification_draft", a2f(0, 1, "push_notification_draft", "TEXT", null, false))
        _columnsVhVisitorDetails.put("vdid", a2f(0, 1, "vdid", "INTEGER", null, false))
        _columnsVhVisitorDetails.put("top_pages", a2f(0, 1, "top_pages", "TEXT", null, false))
        val _foreignKeysVhVisitorDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVhVisitorDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        // This is the single-column unique index on uuid declared above.
        _indicesVhVisitorDetails.add(TableInfo.Index("index_vh_visitor_details_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoVhVisitorDetails: TableInfo = TableInfo("vh_visitor_details", _columnsVhVisitorDetails, _foreignKeysVhVisitorDetails, _indicesVhVisitorDetails)
        val _existingVhVisitorDetails: TableInfo = TableInfo.read(connection, "vh_visitor_details")
        if (!_infoVhVisitorDetails.equals(_existingVhVisitorDetails)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "vh_visitor_details(com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity).\n"
                            + " Expected:\n" + _infoVhVisitorDetails + "\n"
                            + " Found:\n" + _existingVhVisitorDetails)
        }
        // All five columns are declared NOT NULL, so all pass true.
        val _columnsVhViews: MutableMap<String, a2f> = mutableMapOf()
        _columnsVhViews.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsVhViews.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsVhViews.put("view_id", a2f(0, 1, "view_id", "INTEGER", null, true))
        _columnsVhViews.put("view_name", a2f(0, 1, "view_name", "TEXT", null, true))
        _columnsVhViews.put("is_selected", a2f(0, 1, "is_selected", "INTEGER", null, true))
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
        // Of the 44 columns, the ones passing true are exactly those declared NOT NULL above, for
        // example chat_status, department, visitor and tags.
        val _columnsConversations: MutableMap<String, a2f> = mutableMapOf()
        _columnsConversations.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsConversations.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsConversations.put("app_id", a2f(0, 1, "app_id", "INTEGER", null, true))
        _columnsConversations.put("reference_id", a2f(0, 1, "reference_id", "INTEGER", null, true))
        _columnsConversations.put("conv_id", a2f(0, 1, "conv_id", "INTEGER", null, true))
        _columnsConversations.put("chat_id", a2f(0, 1, "chat_id", "TEXT", null, false))
        _columnsConversations.put("uvid", a2f(0, 1, "uvid", "TEXT", null, false))
        _columnsConversations.put("attended_time", a2f(0, 1, "attended_time", "INTEGER", null, false))
        _columnsConversations.put("attender", a2f(0, 1, "attender", "TEXT", null, false))
        _columnsConversations.put("conversation_status", a2f(0, 1, "conversation_status", "TEXT", null, false))
        _columnsConversations.put("chat_status", a2f(0, 1, "chat_status", "TEXT", null, true))
        _columnsConversations.put("queue_type", a2f(0, 1, "queue_type", "TEXT", null, false))
        _columnsConversations.put("department", a2f(0, 1, "department", "TEXT", null, true))
        _columnsConversations.put("end_time", a2f(0, 1, "end_time", "INTEGER", null, false))
        _columnsConversations.put("last_message", a2f(0, 1, "last_message", "TEXT", null, false))
        _columnsConversations.put("last_modified_time", a2f(0, 1, "last_modified_time", "INTEGER", null, true))
        _columnsConversations.put("missed_time", a2f(0, 1, "missed_time", "INTEGER", null, false))
        _columnsConversations.put("waiting_time", a2f(0, 1, "waiting_time", "INTEGER", null, false))
        _columnsConversations.put("do_not_route", a2f(0, 1, "do_not_route", "INTEGER", null, true))
        _columnsConversations.put("routed_users", a2f(0, 1, "routed_users", "TEXT", null, false))
        _columnsConversations.put("owner", a2f(0, 1, "owner", "TEXT", null, false))
        _columnsConversations.put("participants", a2f(0, 1, "participants", "TEXT", null, false))
        _columnsConversations.put("question", a2f(0, 1, "question", "TEXT", null, false))
        _columnsConversations.put("start_time", a2f(0, 1, "start_time", "INTEGER", null, true))
        _columnsConversations.put("supervisors", a2f(0, 1, "supervisors", "TEXT", null, false))
        _columnsConversations.put("ex_info", a2f(0, 1, "ex_info", "TEXT", null, false))
        _columnsConversations.put("reopen", a2f(0, 1, "reopen", "INTEGER", null, true))
        _columnsConversations.put("visitor", a2f(0, 1, "visitor", "TEXT", null, true))
        _columnsConversations.put("transfer_details", a2f(0, 1, "transfer_details", "TEXT", null, false))
        _columnsConversations.put("unread_status", a2f(0, 1, "unread_status", "INTEGER", null, true))
        _columnsConversations.put("unread_count", a2f(0, 1, "unread_count", "INTEGER", null, true))
        _columnsConversations.put("translation_status", a2f(0, 1, "translation_status", "INTEGER", null, false))
        _columnsConversations.put("translation_lang", a2f(0, 1, "translation_lang", "TEXT", null, false))
        _columnsConversations.put("msg_draft", a2f(0, 1, "msg_draft", "TEXT", null, false))
        _columnsConversations.put("email_draft", a2f(0, 1, "email_draft", "TEXT", null, false))
        _columnsConversations.put("show_in_list", a2f(0, 1, "show_in_list", "INTEGER", null, true))
        _columnsConversations.put("is_show_original", a2f(0, 1, "is_show_original", "INTEGER", null, true))
        _columnsConversations.put("message_last_modified_time", a2f(0, 1, "message_last_modified_time", "INTEGER", null, false))
        _columnsConversations.put("messages_from_sync_time", a2f(0, 1, "messages_from_sync_time", "INTEGER", null, false))
        _columnsConversations.put("messages_to_sync_time", a2f(0, 1, "messages_to_sync_time", "INTEGER", null, false))
        _columnsConversations.put("is_page_end_reached", a2f(0, 1, "is_page_end_reached", "INTEGER", null, true))
        _columnsConversations.put("type", a2f(0, 1, "type", "TEXT", null, false))
        _columnsConversations.put("media_id", a2f(0, 1, "media_id", "INTEGER", null, false))
        _columnsConversations.put("tags", a2f(0, 1, "tags", "TEXT", null, true))
        val _foreignKeysConversations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversations: MutableSet<TableInfo.Index> = mutableSetOf()
        // (soid, conv_id) must stay unique and in this column order.
        _indicesConversations.add(TableInfo.Index("index_conversations_soid_conv_id", true, listOf("soid", "conv_id"), listOf("ASC", "ASC")))
        val _infoConversations: TableInfo = TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations)
        val _existingConversations: TableInfo = TableInfo.read(connection, "conversations")
        if (!_infoConversations.equals(_existingConversations)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversations(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationEntity).\n"
                            + " Expected:\n" + _infoConversations + "\n"
                            + " Found:\n" + _existingConversations)
        }
        val _columnsWidgets: MutableMap<String, a2f> = mutableMapOf()
        _columnsWidgets.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsWidgets.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsWidgets.put("module", a2f(0, 1, "module", "TEXT", null, true))
        _columnsWidgets.put("entity_id", a2f(0, 1, "entity_id", "INTEGER", null, true))
        _columnsWidgets.put("widget", a2f(0, 1, "widget", "TEXT", null, true))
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
        val _columnsConversationsVisitorInfo: MutableMap<String, a2f> = mutableMapOf()
        // The first argument is 1 here and 2 on the next line: the places of soid and
        // conversation_id in PRIMARY KEY(`soid`, `conversation_id`).
        _columnsConversationsVisitorInfo.put("soid", a2f(1, 1, "soid", "INTEGER", null, true))
        _columnsConversationsVisitorInfo.put("conversation_id", a2f(2, 1, "conversation_id", "INTEGER", null, true))
        _columnsConversationsVisitorInfo.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("first_name", a2f(0, 1, "first_name", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("last_name", a2f(0, 1, "last_name", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("salutation", a2f(0, 1, "salutation", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("phone", a2f(0, 1, "phone", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("email", a2f(0, 1, "email", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("application_permissions", a2f(0, 1, "application_permissions", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("device_permissions", a2f(0, 1, "device_permissions", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("location_details", a2f(0, 1, "location_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("browser_details", a2f(0, 1, "browser_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("system_details", a2f(0, 1, "system_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("time", a2f(0, 1, "time", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("app_details", a2f(0, 1, "app_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("conversation_details", a2f(0, 1, "conversation_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("tracking_details", a2f(0, 1, "tracking_details", "TEXT", null, false))
        _columnsConversationsVisitorInfo.put("integration_details", a2f(0, 1, "integration_details", "TEXT", null, false))
        val _foreignKeysConversationsVisitorInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversationsVisitorInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index set is left empty because the table declares no index. Its only key is the
        // composite primary key, which the column entries carry.
        val _infoConversationsVisitorInfo: TableInfo = TableInfo("conversations_visitor_info", _columnsConversationsVisitorInfo, _foreignKeysConversationsVisitorInfo, _indicesConversationsVisitorInfo)
        val _existingConversationsVisitorInfo: TableInfo = TableInfo.read(connection, "conversations_visitor_info")
        if (!_infoConversationsVisitorInfo.equals(_existingConversationsVisitorInfo)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversations_visitor_info(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity).\n"
                            + " Expected:\n" + _infoConversationsVisitorInfo + "\n"
                            + " Found:\n" + _existingConversationsVisitorInfo)
        }
        val _columnsCannedReplies: MutableMap<String, a2f> = mutableMapOf()
        // As in conversations_visitor_info, 1 and 2 follow the order of PRIMARY KEY(`soid`, `id`).
        _columnsCannedReplies.put("soid", a2f(1, 1, "soid", "INTEGER", null, true))
        _columnsCannedReplies.put("id", a2f(2, 1, "id", "INTEGER", null, true))
        _columnsCannedReplies.put("usage_count", a2f(0, 1, "usage_count", "INTEGER", null, true))
        _columnsCannedReplies.put("department_id", a2f(0, 1, "department_id", "INTEGER", null, true))
        _columnsCannedReplies.put("message", a2f(0, 1, "message", "TEXT", null, true))
        _columnsCannedReplies.put("categories", a2f(0, 1, "categories", "TEXT", null, true))
        _columnsCannedReplies.put("enabled", a2f(0, 1, "enabled", "INTEGER", null, true))
        val _foreignKeysCannedReplies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCannedReplies: MutableSet<TableInfo.Index> = mutableSetOf()
        // This table declares no index either, so an empty set is expected.
        val _infoCannedReplies: TableInfo = TableInfo("canned_replies", _columnsCannedReplies, _foreignKeysCannedReplies, _indicesCannedReplies)
        val _existingCannedReplies: TableInfo = TableInfo.read(connection, "canned_replies")
        if (!_infoCannedReplies.equals(_existingCannedReplies)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "canned_replies(com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity).\n"
                            + " Expected:\n" + _infoCannedReplies + "\n"
                            + " Found:\n" + _existingCannedReplies)
        }
        val _columnsIntegrations: MutableMap<String, a2f> = mutableMapOf()
        _columnsIntegrations.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        // soid is TEXT to match the integrations table declaration.
        _columnsIntegrations.put("soid", a2f(0, 1, "soid", "TEXT", null, true))
        _columnsIntegrations.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsIntegrations.put("enabled", a2f(0, 1, "enabled", "INTEGER", null, false))
        _columnsIntegrations.put("connected_account", a2f(0, 1, "connected_account", "TEXT", null, false))
        _columnsIntegrations.put("translation_mode", a2f(0, 1, "translation_mode", "TEXT", null, false))
        val _foreignKeysIntegrations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIntegrations: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesIntegrations.add(TableInfo.Index("index_integrations_soid_name", true, listOf("soid", "name"), listOf("ASC", "ASC")))
        val _infoIntegrations: TableInfo = TableInfo("integrations", _columnsIntegrations, _foreignKeysIntegrations, _indicesIntegrations)
        val _existingIntegrations: TableInfo = TableInfo.read(connection, "integrations")
        if (!_infoIntegrations.equals(_existingIntegrations)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "integrations(com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity).\n"
                            + " Expected:\n" + _infoIntegrations + "\n"
                            + " Found:\n" + _existingIntegrations)
        }
        val _columnsLiveVisitors: MutableMap<String, a2f> = mutableMapOf()
        // uvid takes 1 as the sole primary key column. Its type is TEXT, not INTEGER.
        _columnsLiveVisitors.put("uvid", a2f(1, 1, "uvid", "TEXT", null, true))
        _columnsLiveVisitors.put("soid", a2f(0, 1, "soid", "INTEGER", null, false))
        _columnsLiveVisitors.put("uuid", a2f(0, 1, "uuid", "TEXT", null, false))
        _columnsLiveVisitors.put("details", a2f(0, 1, "details", "TEXT", null, false))
        _columnsLiveVisitors.put("previous_priority", a2f(0, 1, "previous_priority", "INTEGER", null, true))
        _columnsLiveVisitors.put("priority", a2f(0, 1, "priority", "INTEGER", null, true))
        _columnsLiveVisitors.put("integration_data", a2f(0, 1, "integration_data", "TEXT", null, false))
        _columnsLiveVisitors.put("crm_type", a2f(0, 1, "crm_type", "INTEGER", null, false))
        _columnsLiveVisitors.put("path_last_sync_time", a2f(0, 1, "path_last_sync_time", "INTEGER", null, false))
        _columnsLiveVisitors.put("attender", a2f(0, 1, "attender", "INTEGER", null, false))
        _columnsLiveVisitors.put("department", a2f(0, 1, "department", "INTEGER", null, true))
        _columnsLiveVisitors.put("in_time", a2f(0, 1, "in_time", "INTEGER", null, true))
        _columnsLiveVisitors.put("name", a2f(0, 1, "name", "TEXT", null, true))
        _columnsLiveVisitors.put("question", a2f(0, 1, "question", "TEXT", null, false))
        _columnsLiveVisitors.put("chat_id", a2f(0, 1, "chat_id", "TEXT", null, false))
        _columnsLiveVisitors.put("conversation_id", a2f(0, 1, "conversation_id", "INTEGER", null, false))
        _columnsLiveVisitors.put("status", a2f(0, 1, "status", "INTEGER", null, false))
        _columnsLiveVisitors.put("user_id", a2f(0, 1, "user_id", "TEXT", null, false))
        _columnsLiveVisitors.put("last_message_info", a2f(0, 1, "last_message_info", "TEXT", null, false))
        // unread_status and unread_count are TEXT in this table, as declared in the live_visitors
        // CREATE TABLE.
        _columnsLiveVisitors.put("unread_status", a2f(0, 1, "unread_status", "TEXT", null, false))
        _columnsLiveVisitors.put("availability", a2f(0, 1, "availability", "INTEGER", null, true))
        _columnsLiveVisitors.put("unread_count", a2f(0, 1, "unread_count", "TEXT", null, false))
        _columnsLiveVisitors.put("notify_title", a2f(0, 1, "notify_title", "TEXT", null, false))
        _columnsLiveVisitors.put("notify_content", a2f(0, 1, "notify_content", "TEXT", null, false))
        _columnsLiveVisitors.put("more_key", a2f(0, 1, "more_key", "TEXT", null, false))
        _columnsLiveVisitors.put("bot_forward", a2f(0, 1, "bot_forward", "TEXT", null, false))
        _columnsLiveVisitors.put("transfer_pending", a2f(0, 1, "transfer_pending", "TEXT", null, false))
        val _foreignKeysLiveVisitors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLiveVisitors: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLiveVisitors.add(TableInfo.Index("index_live_visitors_soid_uvid", true, listOf("soid", "uvid"), listOf("ASC", "ASC")))
        val _infoLiveVisitors: TableInfo = TableInfo("live_visitors", _columnsLiveVisitors, _foreignKeysLiveVisitors, _indicesLiveVisitors)
        val _existingLiveVisitors: TableInfo = TableInfo.read(connection, "live_visitors")
        if (!_infoLiveVisitors.equals(_existingLiveVisitors)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "live_visitors(com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity).\n"
                            + " Expected:\n" + _infoLiveVisitors + "\n"
                            + " Found:\n" + _existingLiveVisitors)
        }
        val _columnsArticles: MutableMap<String, a2f> = mutableMapOf()
        // The primary key id is TEXT here, as declared in the articles CREATE TABLE.
        _columnsArticles.put("id", a2f(1, 1, "id", "TEXT", null, true))
        _columnsArticles.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsArticles.put("app_ids", a2f(0, 1, "app_ids", "TEXT", null, false))
        _columnsArticles.put("associated_with_all_apps", a2f(0, 1, "associated_with_all_apps", "INTEGER", null, false))
        _columnsArticles.put("category", a2f(0, 1, "category", "TEXT", null, false))
        _columnsArticles.put("channels", a2f(0, 1, "channels", "TEXT", null, false))
        _columnsArticles.put("content", a2f(0, 1, "content", "TEXT", null, false))
        _columnsArticles.put("created_time", a2f(0, 1, "created_time", "TEXT", null, false))
        _columnsArticles.put("creator", a2f(0, 1, "creator", "TEXT", null, false))
        _columnsArticles.put("department_id", a2f(0, 1, "department_id", "TEXT", null, false))
        _columnsArticles.put("description", a2f(0, 1, "description", "TEXT", null, false))
        _columnsArticles.put("enabled", a2f(0, 1, "enabled", "INTEGER", null, false))
        _columnsArticles.put("featuring_up_to", a2f(0, 1, "featuring_up_to", "TEXT", null, false))
        _columnsArticles.put("modified_time", a2f(0, 1, "modified_time", "TEXT", null, false))
        _columnsArticles.put("modifier", a2f(0, 1, "modifier", "TEXT", null, false))
        _columnsArticles.put("published_time", a2f(0, 1, "published_time", "INTEGER", null, false))
        _columnsArticles.put("published", a2f(0, 1, "published", "INTEGER", null, false))
        _columnsArticles.put("stats", a2f(0, 1, "stats", "TEXT", null, false))
        _columnsArticles.put("title", a2f(0, 1, "title", "TEXT", null, false))
        val _foreignKeysArticles: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticles: MutableSet<TableInfo.Index> = mutableSetOf()
        // This expects the extra unique index on id next to the primary key.
        _indicesArticles.add(TableInfo.Index("index_articles_id", true, listOf("id"), listOf("ASC")))
        val _infoArticles: TableInfo = TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles)
        val _existingArticles: TableInfo = TableInfo.read(connection, "articles")
        if (!_infoArticles.equals(_existingArticles)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "articles(com.zoho.salesiq.data.articles.datasource.local.entities.ArticleEntity).\n"
                            + " Expected:\n" + _infoArticles + "\n"
                            + " Found:\n" + _existingArticles)
        }
        val _columnsFaqs: MutableMap<String, a2f> = mutableMapOf()
        // id is the primary key and NOT NULL, so it passes 1 and true.
        _columnsFaqs.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsFaqs.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsFaqs.put("answer", a2f(0, 1, "answer", "TEXT", null, false))
        _columnsFaqs.put("article", a2f(0, 1, "article", "TEXT", null, false))
        _columnsFaqs.put("category", a2f(0, 1, "category", "TEXT", null, false))
        _columnsFaqs.put("created_time", a2f(0, 1, "created_time", "TEXT", null, false))
        _columnsFaqs.put("department_id", a2f(0, 1, "department_id", "TEXT", null, false))
        _columnsFaqs.put("drafted_answer", a2f(0, 1, "drafted_answer", "TEXT", null, false))
        _columnsFaqs.put("defaultQuestion", a2f(0, 1, "defaultQuestion", "TEXT", null, false))
        _columnsFaqs.put("enabled", a2f(0, 1, "enabled", "INTEGER", null, false))
        _columnsFaqs.put("last_modified_time", a2f(0, 1, "last_modified_time", "TEXT", null, false))
        _columnsFaqs.put("owner", a2f(0, 1, "owner", "TEXT", null, false))
        _columnsFaqs.put("owner_id", a2f(0, 1, "owner_id", "TEXT", null, false))
        _columnsFaqs.put("published", a2f(0, 1, "published", "INTEGER", null, false))
        _columnsFaqs.put("published_time", a2f(0, 1, "published_time", "TEXT", null, false))
        _columnsFaqs.put("questions", a2f(0, 1, "questions", "TEXT", null, false))
        _columnsFaqs.put("stats", a2f(0, 1, "stats", "TEXT", null, false))
        _columnsFaqs.put("type", a2f(0, 1, "type", "TEXT", null, false))
        _columnsFaqs.put("version", a2f(0, 1, "version", "TEXT", null, false))
        _columnsFaqs.put("modifier", a2f(0, 1, "modifier", "TEXT", null, false))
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
        val _columnsMessages: MutableMap<String, a2f> = mutableMapOf()
        _columnsMessages.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsMessages.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsMessages.put("chat_id", a2f(0, 1, "chat_id", "TEXT", null, false))
        _columnsMessages.put("time", a2f(0, 1, "time", "INTEGER", null, false))
        _columnsMessages.put("text", a2f(0, 1, "text", "TEXT", null, false))
        _columnsMessages.put("message", a2f(0, 1, "message", "TEXT", null, false))
        _columnsMessages.put("translated_message", a2f(0, 1, "translated_message", "TEXT", null, false))
        _columnsMessages.put("type", a2f(0, 1, "type", "TEXT", null, false))
        _columnsMessages.put("sequence_id", a2f(0, 1, "sequence_id", "INTEGER", null, false))
        _columnsMessages.put("sender_id", a2f(0, 1, "sender_id", "TEXT", null, false))
        _columnsMessages.put("sender_name", a2f(0, 1, "sender_name", "TEXT", null, false))
        _columnsMessages.put("sender_type", a2f(0, 1, "sender_type", "TEXT", null, false))
        _columnsMessages.put("is_non_synced_message", a2f(0, 1, "is_non_synced_message", "INTEGER", null, false))
        // client_message_id and message_uid are the only non-null columns besides id and soid.
        // Both are needed for the unique index below.
        _columnsMessages.put("client_message_id", a2f(0, 1, "client_message_id", "TEXT", null, true))
        _columnsMessages.put("message_uid", a2f(0, 1, "message_uid", "TEXT", null, true))
        _columnsMessages.put("status", a2f(0, 1, "status", "TEXT", null, false))
        _columnsMessages.put("reply_to", a2f(0, 1, "reply_to", "TEXT", null, false))
        _columnsMessages.put("meta", a2f(0, 1, "meta", "TEXT", null, false))
        _columnsMessages.put("is_edited", a2f(0, 1, "is_edited", "INTEGER", null, false))
        _columnsMessages.put("edited_time", a2f(0, 1, "edited_time", "INTEGER", null, false))
        _columnsMessages.put("deleted_time", a2f(0, 1, "deleted_time", "INTEGER", null, false))
        _columnsMessages.put("last_message_time", a2f(0, 1, "last_message_time", "INTEGER", null, false))
        _columnsMessages.put("progress", a2f(0, 1, "progress", "INTEGER", null, false))
        _columnsMessages.put("is_non_sync_message", a2f(0, 1, "is_non_sync_message", "INTEGER", null, false))
        _columnsMessages.put("mark_downs", a2f(0, 1, "mark_downs", "TEXT", null, false))
        _columnsMessages.put("recording_data", a2f(0, 1, "recording_data", "TEXT", null, false))
        _columnsMessages.put("template_data", a2f(0, 1, "template_data", "TEXT", null, false))
        val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesMessages.add(TableInfo.Index("index_messages_message_uid_client_message_id", true, listOf("message_uid", "client_message_id"), listOf("ASC", "ASC")))
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
        val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "messages(com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages)
        }
        val _columnsConversationThread: MutableMap<String, a2f> = mutableMapOf()
        // Only id is non-null here, so every column of the unique index below passes false.
        _columnsConversationThread.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsConversationThread.put("thread_id", a2f(0, 1, "thread_id", "TEXT", null, false))
        _columnsConversationThread.put("soid", a2f(0, 1, "soid", "INTEGER", null, false))
        _columnsConversationThread.put("conversation_id", a2f(0, 1, "conversation_id", "INTEGER", null, false))
        _columnsConversationThread.put("status", a2f(0, 1, "status", "TEXT", null, false))
        _columnsConversationThread.put("attender", a2f(0, 1, "attender", "TEXT", null, false))
        _columnsConversationThread.put("summary", a2f(0, 1, "summary", "TEXT", null, false))
        _columnsConversationThread.put("from_time", a2f(0, 1, "from_time", "TEXT", null, false))
        _columnsConversationThread.put("to_time", a2f(0, 1, "to_time", "TEXT", null, false))
        val _foreignKeysConversationThread: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConversationThread: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesConversationThread.add(TableInfo.Index("index_conversation_thread_thread_id_conversation_id_soid", true, listOf("thread_id", "conversation_id", "soid"), listOf("ASC", "ASC", "ASC")))
        val _infoConversationThread: TableInfo = TableInfo("conversation_thread", _columnsConversationThread, _foreignKeysConversationThread, _indicesConversationThread)
        val _existingConversationThread: TableInfo = TableInfo.read(connection, "conversation_thread")
        if (!_infoConversationThread.equals(_existingConversationThread)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "conversation_thread(com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationThreadEntity).\n"
                            + " Expected:\n" + _infoConversationThread + "\n"
                            + " Found:\n" + _existingConversationThread)
        }
        val _columnsWhatsappTemplate: MutableMap<String, a2f> = mutableMapOf()
        // The primary key passes false for not-null, matching `id INTEGER` declared without NOT
        // NULL.
        _columnsWhatsappTemplate.put("id", a2f(1, 1, "id", "INTEGER", null, false))
        _columnsWhatsappTemplate.put("soid", a2f(0, 1, "soid", "INTEGER", null, false))
        _columnsWhatsappTemplate.put("app_id", a2f(0, 1, "app_id", "INTEGER", null, false))
        _columnsWhatsappTemplate.put("message", a2f(0, 1, "message", "TEXT", null, false))
        _columnsWhatsappTemplate.put("title", a2f(0, 1, "title", "TEXT", null, false))
        _columnsWhatsappTemplate.put("category", a2f(0, 1, "category", "TEXT", null, false))
        _columnsWhatsappTemplate.put("components", a2f(0, 1, "components", "TEXT", null, false))
        _columnsWhatsappTemplate.put("message_placeholders", a2f(0, 1, "message_placeholders", "TEXT", null, false))
        _columnsWhatsappTemplate.put("recent_time", a2f(0, 1, "recent_time", "INTEGER", null, false))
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
        val _columnsTags: MutableMap<String, a2f> = mutableMapOf()
        // soid is non-null while tag_id is not. That matches the nullable column in the (soid,
        // tag_id) index.
        _columnsTags.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsTags.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsTags.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsTags.put("module", a2f(0, 1, "module", "TEXT", null, false))
        _columnsTags.put("color", a2f(0, 1, "color", "TEXT", null, false))
        _columnsTags.put("archived", a2f(0, 1, "archived", "INTEGER", null, false))
        _columnsTags.put("tag_id", a2f(0, 1, "tag_id", "TEXT", null, false))
        val _foreignKeysTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTags: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTags.add(TableInfo.Index("index_tags_soid_tag_id", true, listOf("soid", "tag_id"), listOf("ASC", "ASC")))
        val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags)
        val _existingTags: TableInfo = TableInfo.read(connection, "tags")
        if (!_infoTags.equals(_existingTags)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "tags(com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity).\n"
                            + " Expected:\n" + _infoTags + "\n"
                            + " Found:\n" + _existingTags)
        }
        val _columnsReports: MutableMap<String, a2f> = mutableMapOf()
        _columnsReports.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsReports.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsReports.put("type", a2f(0, 1, "type", "TEXT", null, true))
        _columnsReports.put("syncTime", a2f(0, 1, "syncTime", "INTEGER", null, true))
        _columnsReports.put("brandOverview", a2f(0, 1, "brandOverview", "TEXT", null, false))
        _columnsReports.put("visitors", a2f(0, 1, "visitors", "TEXT", null, false))
        _columnsReports.put("visitsByDevices", a2f(0, 1, "visitsByDevices", "TEXT", null, false))
        _columnsReports.put("visitsBySource", a2f(0, 1, "visitsBySource", "TEXT", null, false))
        _columnsReports.put("visitsByRegion", a2f(0, 1, "visitsByRegion", "TEXT", null, false))
        _columnsReports.put("brandChats", a2f(0, 1, "brandChats", "TEXT", null, false))
        _columnsReports.put("brandCalls", a2f(0, 1, "brandCalls", "TEXT", null, false))
        _columnsReports.put("operatorOverview", a2f(0, 1, "operatorOverview", "TEXT", null, false))
        _columnsReports.put("operatorChat", a2f(0, 1, "operatorChat", "TEXT", null, false))
        _columnsReports.put("operatorCalls", a2f(0, 1, "operatorCalls", "TEXT", null, false))
        _columnsReports.put("timeReport", a2f(0, 1, "timeReport", "TEXT", null, false))
        _columnsReports.put("feedBackRatings", a2f(0, 1, "feedBackRatings", "TEXT", null, false))
        _columnsReports.put("chatActions", a2f(0, 1, "chatActions", "TEXT", null, false))
        _columnsReports.put("chatWaitingTime", a2f(0, 1, "chatWaitingTime", "TEXT", null, false))
        _columnsReports.put("chatAbandonment", a2f(0, 1, "chatAbandonment", "TEXT", null, false))
        _columnsReports.put("liveOverview", a2f(0, 1, "liveOverview", "TEXT", null, false))
        _columnsReports.put("liveOperatorAvailability", a2f(0, 1, "liveOperatorAvailability", "TEXT", null, false))
        val _foreignKeysReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReports: MutableSet<TableInfo.Index> = mutableSetOf()
        // reports has no index and no foreign key of its own. The links point from its child
        // tables to it.
        val _infoReports: TableInfo = TableInfo("reports", _columnsReports, _foreignKeysReports, _indicesReports)
        val _existingReports: TableInfo = TableInfo.read(connection, "reports")
        if (!_infoReports.equals(_existingReports)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "reports(com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity).\n"
                            + " Expected:\n" + _infoReports + "\n"
                            + " Found:\n" + _existingReports)
        }
        val _columnsOperatorReportItems: MutableMap<String, a2f> = mutableMapOf()
        _columnsOperatorReportItems.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsOperatorReportItems.put("reportId", a2f(0, 1, "reportId", "INTEGER", null, true))
        _columnsOperatorReportItems.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsOperatorReportItems.put("itemType", a2f(0, 1, "itemType", "TEXT", null, true))
        _columnsOperatorReportItems.put("name", a2f(0, 1, "name", "TEXT", null, false))
        _columnsOperatorReportItems.put("type", a2f(0, 1, "type", "TEXT", null, false))
        _columnsOperatorReportItems.put("imageUrl", a2f(0, 1, "imageUrl", "TEXT", null, false))
        _columnsOperatorReportItems.put("total", a2f(0, 1, "total", "INTEGER", null, false))
        _columnsOperatorReportItems.put("available", a2f(0, 1, "available", "INTEGER", null, false))
        _columnsOperatorReportItems.put("idle", a2f(0, 1, "idle", "INTEGER", null, false))
        _columnsOperatorReportItems.put("busy", a2f(0, 1, "busy", "INTEGER", null, false))
        _columnsOperatorReportItems.put("engaged", a2f(0, 1, "engaged", "INTEGER", null, false))
        _columnsOperatorReportItems.put("breakTime", a2f(0, 1, "breakTime", "INTEGER", null, false))
        _columnsOperatorReportItems.put("acceptance", a2f(0, 1, "acceptance", "INTEGER", null, false))
        _columnsOperatorReportItems.put("totalAcceptance", a2f(0, 1, "totalAcceptance", "INTEGER", null, false))
        _columnsOperatorReportItems.put("totalCloser", a2f(0, 1, "totalCloser", "INTEGER", null, false))
        _columnsOperatorReportItems.put("closer", a2f(0, 1, "closer", "INTEGER", null, false))
        _columnsOperatorReportItems.put("totalHours", a2f(0, 1, "totalHours", "INTEGER", null, false))
        _columnsOperatorReportItems.put("hours", a2f(0, 1, "hours", "INTEGER", null, false))
        _columnsOperatorReportItems.put("chats", a2f(0, 1, "chats", "INTEGER", null, false))
        // averageRating is the only REAL column in this database and must keep that type.
        _columnsOperatorReportItems.put("averageRating", a2f(0, 1, "averageRating", "REAL", null, false))
        _columnsOperatorReportItems.put("hour", a2f(0, 1, "hour", "INTEGER", null, false))
        _columnsOperatorReportItems.put("value", a2f(0, 1, "value", "INTEGER", null, false))
        val _foreignKeysOperatorReportItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments run table, delete action, update action, child columns, parent columns. So
        // "CASCADE" then "NO ACTION" matches "ON UPDATE NO ACTION ON DELETE CASCADE", which the
        // SQL writes in the other order.
        _foreignKeysOperatorReportItems.add(TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION",
                listOf("reportId"), listOf("id")))
        val _indicesOperatorReportItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // These two indices pass false for unique, matching the plain CREATE INDEX statements.
        _indicesOperatorReportItems.add(TableInfo.Index("index_operator_report_items_reportId", false, listOf("reportId"), listOf("ASC")))
        _indicesOperatorReportItems.add(TableInfo.Index("index_operator_report_items_soid_itemType", false, listOf("soid", "itemType"), listOf("ASC", "ASC")))
        val _infoOperatorReportItems: TableInfo = TableInfo("operator_report_items", _columnsOperatorReportItems, _foreignKeysOperatorReportItems, _indicesOperatorReportItems)
        val _existingOperatorReportItems: TableInfo = TableInfo.read(connection, "operator_report_items")
        if (!_infoOperatorReportItems.equals(_existingOperatorReportItems)) {
            return RoomOpenDelegate.ValidationResult(false,
                    "operator_report_items(com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity).\n"
                            + " Expected:\n" + _infoOperatorReportItems + "\n"
                            + " Found:\n" + _existingOperatorReportItems)
        }
        val _columnsLiveInsightsItems: MutableMap<String, a2f> = mutableMapOf()
        _columnsLiveInsightsItems.put("id", a2f(1, 1, "id", "INTEGER", null, true))
        _columnsLiveInsightsItems.put("reportId", a2f(0, 1, "reportId", "INTEGER", null, true))
        _columnsLiveInsightsItems.put("soid", a2f(0, 1, "soid", "INTEGER", null, true))
        _columnsLiveInsightsItems.put("itemType", a2f(0, 1, "itemType", "TEXT", null, true))
        _columnsLiveInsightsItems.put("visitorName", a2f(0, 1, "visitorName", "TEXT", null, false))
        _columnsLiveInsightsItems.put("visitorEmail", a2f(0, 1, "visitorEmail", "TEXT", null, false))
        _columnsLiveInsightsItems.put("timeSpent", a2f(0, 1, "timeSpent", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("chatOwnerName", a2f(0, 1, "chatOwnerName", "TEXT", null, false))
        _columnsLiveInsightsItems.put("chatOwnerImgUrl", a2f(0, 1, "chatOwnerImgUrl", "TEXT", null, false))
        _columnsLiveInsightsItems.put("isBot", a2f(0, 1, "isBot", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("departmentName", a2f(0, 1, "departmentName", "TEXT", null, false))
        _columnsLiveInsightsItems.put("chatId", a2f(0, 1, "chatId", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("departmentImgUrl", a2f(0, 1, "departmentImgUrl", "TEXT", null, false))
        _columnsLiveInsightsItems.put("referenceId", a2f(0, 1, "referenceId", "TEXT", null, false))
        _columnsLiveInsightsItems.put("operatorId", a2f(0, 1, "operatorId", "TEXT", null, false))
        _columnsLiveInsightsItems.put("operatorName", a2f(0, 1, "operatorName", "TEXT", null, false))
        _columnsLiveInsightsItems.put("operatorImgUrl", a2f(0, 1, "operatorImgUrl", "TEXT", null, false))
        _columnsLiveInsightsItems.put("status", a2f(0, 1, "status", "TEXT", null, false))
        _columnsLiveInsightsItems.put("totalChats", a2f(0, 1, "totalChats", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("closedChats", a2f(0, 1, "closedChats", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("rating", a2f(0, 1, "rating", "TEXT", null, false))
        _columnsLiveInsightsItems.put("duration", a2f(0, 1, "duration", "INTEGER", null, false))
        _columnsLiveInsightsItems.put("visitorImgUrl", a2f(0, 1, "visitorImgUrl", "TEXT", null, false))
        _columnsLiveInsightsItems.put("feedBack", a2f(0, 1, "feedBack", "TEXT", null, false))
        val _foreignKeysLiveInsightsItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This is the same reports link as in operator_report_items: delete action "CASCADE",
        // update action "NO ACTION".
        _foreignKeysLiveInsightsItems.add(TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION",
                listOf("reportId"), listOf("id")))
        val _indicesLiveInsightsItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // This is non-unique, like the operator_report_items indices.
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
        // This is reached only when all 18 tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
