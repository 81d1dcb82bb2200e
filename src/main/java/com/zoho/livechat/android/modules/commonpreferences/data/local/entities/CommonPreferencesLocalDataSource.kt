package com.zoho.livechat.android.modules.commonpreferences.data.local.entities

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult

/**
 * The library's persisted preferences, kept in the same file as DeviceConfig.getPreferences() (the
 * application's default preferences), so values written there and here are one set. Every call
 * returns its outcome as a SalesIQResult instead of throwing.
 */
@Suppress("DEPRECATION")
internal class CommonPreferencesLocalDataSource private constructor(application: Application) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    fun getBoolean(key: String, defaultValue: Boolean): SalesIQResult<Boolean> =
        runCatching { preferences.getBoolean(key, defaultValue) }.toSalesIQResult()

    fun setBoolean(key: String, value: Boolean): SalesIQResult<Unit> =
        runCatching { preferences.edit().putBoolean(key, value).apply() }.toSalesIQResult()

    fun getInt(key: String, defaultValue: Int): SalesIQResult<Int> =
        runCatching { preferences.getInt(key, defaultValue) }.toSalesIQResult()

    fun putInt(key: String, value: Int): SalesIQResult<Unit> =
        runCatching { preferences.edit().putInt(key, value).apply() }.toSalesIQResult()

    fun getString(key: String, defaultValue: String?): SalesIQResult<String?> =
        runCatching { preferences.getString(key, defaultValue) }.toSalesIQResult()

    fun putString(key: String, value: String): SalesIQResult<Unit> =
        runCatching { preferences.edit().putString(key, value).apply() }.toSalesIQResult()

    fun putLong(key: String, value: Long): SalesIQResult<Unit> =
        runCatching { preferences.edit().putLong(key, value).apply() }.toSalesIQResult()

    fun contains(key: String): SalesIQResult<Boolean> =
        runCatching { preferences.contains(key) }.toSalesIQResult()

    /**
     * The visitor's id on the wms channel, stored as "wmsid" from the channel's session frame.
     */
    fun getVisitorWmsId(): String? = preferences.getString("wmsid", null)

    companion object {
        @Volatile
        private var instance: CommonPreferencesLocalDataSource? = null

        fun getInstance(application: Application): CommonPreferencesLocalDataSource =
            instance ?: synchronized(this) {
                instance ?: CommonPreferencesLocalDataSource(application).also { instance = it }
            }
    }
}
