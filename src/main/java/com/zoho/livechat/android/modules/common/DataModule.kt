package com.zoho.livechat.android.modules.common

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.gson.Gson
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The library's shared data objects: its Gson, its preferences (the same file as
 * DeviceConfig.getPreferences()), the session preferences ("siq_session") and the Retrofit
 * instance of its REST services, whose requests carry the app's keys.
 */
object DataModule {

    @JvmStatic
    val gson: Gson by lazy { Gson() }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getPreferences(): SharedPreferences =
        android.preference.PreferenceManager.getDefaultSharedPreferences(MobilistenInitProvider.application()!!)

    @JvmStatic
    fun getSessionPreferences(): SharedPreferences =
        MobilistenInitProvider.application()!!.getSharedPreferences(SalesIQConstants.SIQ_OPERATIONS_PREFS, Context.MODE_PRIVATE)

    private val database: MobilistenDatabase by lazy {
        Room.databaseBuilder(MobilistenInitProvider.application()!!, MobilistenDatabase::class.java, DATABASE_NAME).build()
    }

    /**
     * The library's Room database (messages, forms, knowledge base), opened once.
     */
    @JvmStatic
    internal fun getDatabase(): MobilistenDatabase = database

    private const val DATABASE_NAME = "mobilisten.db"

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                LiveChatUtil.getAppkey()?.let { request.header("x-appkey", it) }
                LiveChatUtil.getAccesskey()?.let { request.header("x-accesskey", it) }
                chain.proceed(request.build())
            }
            .build()
    }

    /**
     * Built for the service URL of the moment, so a changed server (a new init) is taken up.
     */
    @JvmStatic
    fun getRetrofitInstance(): Retrofit = Retrofit.Builder()
        .baseUrl(UrlUtil.getServiceUrl() + "/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
}
