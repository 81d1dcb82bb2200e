/*
 * Declares what the in-app update feature depends on. That covers suspend calls that fetch update
 * configuration and alert data, with a cached copy, and sending stats for an update id. It also
 * exposes the Play Core AppUpdateManager, preferences, installer package name, version details and
 * context.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import org.json.JSONObject

import com.google.android.play.core.appupdate.AppUpdateManager

internal interface AppUpdateModule {

    suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData?
    var updateDataCached: AppticsAppUpdateAlertData?
    fun currentVersion(): Int
    fun isGoogleServicesAvailable(context: Context):Boolean
    suspend fun getUpdateDataFromNetwork(): JSONObject?
    suspend fun getAppUpdateModuleConfigJSON(): JSONObject?
    fun sendStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats)

    val appVersionName: String
    fun getAppUpdateDataFromAppticsModule(): LiveData<JSONObject?>
    fun getUpdateManager(): AppUpdateManager
    fun getSharedPreferences(): SharedPreferences
    fun getInstallerPackageName(): String
    val context: Context
}
