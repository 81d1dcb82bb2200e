/*
 * Sets up the shared data layer for Dagger and merges the listed feature data modules into the
 * same graph. It builds one Gson, one OkHttpClient, one Retrofit and one Room database per
 * component and shares them. Gson feeds the client's LoggingInterceptor, and the client plus the
 * project's converter factory feed Retrofit, so Dagger builds them in that order. The database
 * needs only the application as its context.
 */
package com.zoho.salesiq.data.common.di

import androidx.room.Room

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.data.articles.di.ArticlesDataModule
import com.zoho.salesiq.data.channels.di.ChannelsDataModule
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory
import com.zoho.salesiq.data.common.remote.interceptors.HostSelectionInterceptor
import com.zoho.salesiq.data.common.remote.interceptors.LoggingInterceptor
import com.zoho.salesiq.data.common.remote.interceptors.SiqHeaderInterceptor
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule
import com.zoho.salesiq.data.faqs.di.FaqsDataModule
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule
import com.zoho.salesiq.data.messages.di.MessagesDataModule
import com.zoho.salesiq.data.portal.di.PortalDataModule
import com.zoho.salesiq.data.resources.di.ResourcesDataModule
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule

import dagger.Module
import dagger.Provides
import dagger.android.support.DaggerApplication

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * Including these modules adds their bindings to any component that installs this one, alongside
 * the singletons provided below.
 */
@Module(
    includes = [VisitorHistoryModule::class,
        ConversationsDataModule::class,
        WidgetsDataModule::class,
        IntegrationsDataModule::class,
        DepartmentsDataModule::class,
        OperatorsDataModule::class,
        PortalDataModule::class,
        ResourcesDataModule::class,
        LiveVisitorDataModule::class,
        ArticlesDataModule::class,
        FaqsDataModule::class,
        MessagesDataModule::class,
        ChannelsDataModule::class
    ]
)
class DataModule {

    @Provides
    @Singleton
    fun okHttpClient(gson: Gson): OkHttpClient {
        // The standard OkHttp logger stays in the chain, but level NONE makes it write nothing;
        // the project's LoggingInterceptor is added after it and receives the shared Gson.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order added, so headers are set and the host chosen
        // before either logger sees the request. Connecting may take up to 30 seconds, and each
        // read or write may wait up to 60.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(SiqHeaderInterceptor())
            .addInterceptor(HostSelectionInterceptor())
            .addInterceptor(logging)
            .addInterceptor(LoggingInterceptor(gson))
            .build()
    }

    @Provides
    @Singleton
    fun gson(): Gson {
        val gsonBuilder = GsonBuilder()
        // IDENTITY keeps JSON names equal to the field names; SiqGsonTypeAdapter reads this
        // strategy back when a field has no SerializedName.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        // Maps whose keys are not primitives or strings are written as arrays of key/value pairs
        // instead of using each key's toString.
        gsonBuilder.enableComplexMapKeySerialization()
        // Characters such as <, >, & and = are written as they are rather than as unicode escapes.
        gsonBuilder.disableHtmlEscaping()
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    fun retrofit(
        okHttpClient: OkHttpClient,
        siqRetrofitConverterFactory: SiqRetrofitConverterFactory
    ): Retrofit {
        // The service URL is read once, when Dagger first builds this singleton.
        return Retrofit.Builder()
            .baseUrl(SSOConstants.getServiceUrl())
            .addConverterFactory(siqRetrofitConverterFactory)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun siqDatabase(
        application: DaggerApplication
    ): SiqDatabase {
        // The migrations chain versions 1 through 14 one step at a time, so a database at any of
        // those versions is upgraded in place. If Room finds no path, for example from a version
        // outside this chain, the destructive fallback drops and recreates the tables, and local
        // data is lost.
        return Room.databaseBuilder(
            application,
            SiqDatabase::class.java,
            "zoho_salesiq.db"
        )
            .addMigrations(SiqDatabase.MIGRATION_1_2)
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
            .fallbackToDestructiveMigration()
            .build()
    }

}
