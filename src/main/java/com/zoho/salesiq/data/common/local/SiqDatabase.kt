/*
 * Declares the Room database, which has one accessor per DAO and a companion that holds the
 * Migration objects for stepping the stored schema from one version to the next. The accessors are
 * abstract, and SiqDatabase_Impl supplies each one by building the DAO lazily on first use. Each
 * migration is a SqlMigration or a DataMigration value. Both are typed as Migration, so they can
 * be handed to Room together. Room picks migrations by their start and end versions.
 */
package com.zoho.salesiq.data.common.local

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao
import com.zoho.salesiq.data.reports.datasources.local.dao.ReportsDao
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao
import com.zoho.salesiq.data.tags.datasources.local.dao.TagsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.whatappTemplates.dataSoruce.local.WhatsappTemplateDao
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao
import unnamed.DataMigration
import unnamed.SqlMigration

/**
 * This class is abstract, so SiqDatabase_Impl is the class that actually gets instantiated. Some
 * DAOs are exposed as properties and some as functions, and each override must keep the same form
 * as its declaration here.
 */
abstract class SiqDatabase : RoomDatabase() {
    abstract val visitorListDoa: VisitorListDao
    abstract val visitorDetailsDoa: VisitorDetailsDao
    abstract val visitorHistoryViewsDao: VisitorHistoryViewsDao
    abstract val integrationsDao: IntegrationsDao
    abstract val resourcesDao: ResourcesDao
    abstract val conversationsDao: ConversationsDao
    abstract val reportsDao: ReportsDao
    abstract val tagsDao: TagsDao
    abstract fun liveVisitorsDao(): LiveVisitorsDao
    abstract fun articlesDao(): ArticlesDao
    abstract fun faqsDao(): FaqsDao
    abstract val widgetsDoa: WidgetsDao
    abstract fun messagesDao(): MessagesDao
    abstract fun whatsappTemplateDao(): WhatsappTemplateDao


    /**
     * Companion vals are created once, when the companion is first accessed, and every caller
     * shares the same Migration objects.
     */
    companion object {


        /**
         * The first two arguments repeat the from and to versions in each name, here 1 and 2. The
         * third argument is different on every object and is passed on to SqlMigration.
         */
        val MIGRATION_1_2: Migration = SqlMigration(1, 2, 23)

        val MIGRATION_2_3: Migration = SqlMigration(2, 3, 29)

        /**
         * DataMigration objects take the same kind of version pair. Their third arguments run from
         * 0 to 7 across the companion and are counted separately from the SqlMigration numbers.
         */
        val MIGRATION_3_4: Migration = DataMigration(
            3, 4,
            0
        )

        val MIGRATION_4_5: Migration = DataMigration(
            4, 5,
            1
        )

        val MIGRATION_5_6: Migration = DataMigration(
            5, 6,
            2
        )
        val MIGRATION_6_7: Migration = DataMigration(
            6, 7,
            3
        )
        val MIGRATION_7_8: Migration = DataMigration(
            7, 8,
            4
        )

        val MIGRATION_8_9: Migration = DataMigration(
            8, 9,
            5
        )

        val MIGRATION_9_10: Migration = DataMigration(9, 10, 6)

        /**
         * From version 10 the steps switch back to SqlMigration, and the third argument rises by
         * one for each version pair, from 15 at 10 to 11 up to 20 at 15 to 16.
         */
        val MIGRATION_10_11: Migration = SqlMigration(10, 11, 15)

        val MIGRATION_11_12: Migration = SqlMigration(11, 12, 16)

        val MIGRATION_12_13: Migration = SqlMigration(12, 13, 17)

        val MIGRATION_13_14: Migration = SqlMigration(13, 14, 18)

        val MIGRATION_14_15: Migration = SqlMigration(14, 15, 19)

        val MIGRATION_15_16: Migration = SqlMigration(15, 16, 20)


        val Migration_16_17: Migration = DataMigration(
            16, 17, 7
        )
        val MIGRATION_17_18: Migration = SqlMigration(
            17, 18, 21
        )


        val MIGRATION_18_19: Migration = SqlMigration(
            18, 19, 22
        )

        /**
         * Each object moves the schema exactly one version, so an upgrade across several versions
         * runs several of these in sequence.
         */
        val MIGRATION_21_22: Migration = SqlMigration(
            21, 22, 24
        )

        val MIGRATION_22_23: Migration = SqlMigration(
            22, 23, 25
        )

        val MIGRATION_23_24: Migration = SqlMigration(
            23, 24, 26
        )

        val MIGRATION_25_26: Migration = SqlMigration(
            25, 26, 27
        )

        val MIGRATION_26_27: Migration = SqlMigration(
            26, 27, 28
        )

    }

}
