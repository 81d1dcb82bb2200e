/*
 * Supplies local persistence objects for the dependency graph: a Room database with its upgrade
 * migrations, and the conversations DAO taken from that database. It also supplies a Gson set up
 * for the data layer and a conversation repository built from the local source, remote repository,
 * messages repository, Gson and application. Each provider is a @JvmStatic companion function, and
 * this class keeps no state between calls.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao

abstract class DatabaseModule : ProviderFactory {
    companion object {

        @JvmStatic
        fun provideConversationsDao(
            apiModule: ApiModule,
            siqDatabase: SiqDatabase,
        ): ConversationsDao {
            val conversationsDao = siqDatabase.getConversationsDao()
            // The DAO is passed through requireProvided before it is returned to the graph.
            ProvisionChecks.requireProvided(conversationsDao)
            return conversationsDao
        }

        @JvmStatic
        fun provideSyncService(
            apiModule: ApiModule,
            localDataSource: ConversationLocalDataSource,
            remoteRepository: ChatRemoteRepository,
            messagesRepository: MessagesRepository4,
            application: Application,
            gson: Gson,
        ): ConversationRepositoryImpl {
            // The constructor takes gson before application, the reverse of this function's
            // parameter order, so keep the two in step when either signature changes.
            return ConversationRepositoryImpl(localDataSource, remoteRepository, messagesRepository, gson, application)
        }

        /**
         * IDENTITY keeps JSON keys exactly as the field names. serializeNulls writes null fields
         * as explicit nulls instead of omitting them. disableHtmlEscaping leaves characters such
         * as <, > and & unescaped.
         */
        @JvmStatic
        fun provideGson(
            networkModule: NetworkModule,
        ): Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .serializeNulls()
            .disableHtmlEscaping()
            .create()

        @JvmStatic
        fun provideDatabase(
            networkModule: NetworkModule,
            context: Context,
        ): SiqDatabase {
            // Opens, or creates, the file zoho_salesiq.db in the app's database directory.
            return Room.databaseBuilder(
                context,
                SiqDatabase::class.java,
                "zoho_salesiq.db",
            ).apply {
                // Room chains these steps to bring an older file up to the current schema version;
                // for example, version 1 reaches 3 by running 1_2 and then 2_3. Any upgrade that
                // the registered steps cannot cover end to end falls to
                // fallbackToDestructiveMigration, which drops and recreates the tables and loses
                // stored data.
                addMigrations(SiqDatabase.MIGRATION_1_2)
                    .addMigrations(SiqDatabase.MIGRATION_2_3)
                    .addMigrations(SiqDatabase.MIGRATION_3_4)
                    .addMigrations(SiqDatabase.MIGRATION_4_5)
                    .addMigrations(SiqDatabase.MIGRATION_5_6)
                    .addMigrations(SiqDatabase.MIGRATION_6_7)
                    .addMigrations(SiqDatabase.MIGRATION_7_8)
                    .addMigrations(SiqDatabase.MIGRATION_8_9)
                    .addMigrations(SiqDatabase.MIGRATION_9_10)
                    .addMigrations(SiqDatabase.MIGRATION_10_11)
                    .addMigrations(SiqDatabase.MIGRATION_11_12)
                    .addMigrations(SiqDatabase.MIGRATION_12_13)
                    .addMigrations(SiqDatabase.MIGRATION_13_14)
                    .addMigrations(SiqDatabase.MIGRATION_14_15)
                    .addMigrations(SiqDatabase.MIGRATION_15_16)
                    .addMigrations(SiqDatabase.migration_16_17)
                    .addMigrations(SiqDatabase.MIGRATION_17_18)
                    .addMigrations(SiqDatabase.MIGRATION_18_19)
                    .addMigrations(SiqDatabase.MIGRATION_21_22)
                    .addMigrations(SiqDatabase.MIGRATION_22_23)
                    .addMigrations(SiqDatabase.MIGRATION_23_24)
                    .addMigrations(SiqDatabase.MIGRATION_25_26)
                    .addMigrations(SiqDatabase.MIGRATION_26_27)
            }.fallbackToDestructiveMigration()
                .build()
        }
    }
}
