/*
 * Implements the update module's hooks with Apptics in-app updates. getAppUpdateModuleConfigData
 * takes the config JSON (network first, else the last published LiveData value), parses it, and
 * records the result in updateDataCached. Context, preferences and engagement manager are all read
 * from AppticsInAppUpdates, so each member works only once that is set up.
 */
package com.zoho.apptics.appupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.appVersionCode
import com.zoho.apptics.core.appVersionName
import org.json.JSONObject

/**
 * [AppUpdateModule] over the update module's own preferences, the core's getupdates call and the
 * store's update manager.
 */
internal object AppUpdateModuleImpl : AppUpdateModule {

    /**
     * Written only after a successful parse. A failed fetch or parse returns null but leaves the
     * earlier value in place.
     */
    override var updateDataCached: AppticsAppUpdateAlertData? = null

    override suspend fun getAppUpdateModuleConfigData(): AppticsAppUpdateAlertData? {
        // With neither a network answer nor a published value, the result is null and the cache is
        // unchanged.
        val json = getAppUpdateModuleConfigJSON() ?: return null
        return try {
            // fromJson throws when "updateid" is missing. Other keys fall back to defaults, for
            // example option "1" and reminderDays 1.
            AppticsAppUpdateAlertData.fromJson(json).also { updateDataCached = it }
        } catch (e: Exception) {
            DebugLogger.error("AppticsInAppUpdates: \n ${e.stackTraceToString()}")
            null
        }
    }

    override fun currentVersion(): Int = context.appVersionCode.toInt()

    /**
     * Only ConnectionResult.SUCCESS counts. Any other status, such as services missing, outdated
     * or disabled, gives false.
     */
    override fun isGoogleServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override suspend fun getUpdateDataFromNetwork(): JSONObject? =
        AppticsInAppUpdates.getColdUpdatesForModule(AppticsModule.Modules.IN_APP_UPDATE)

    /**
     * The server's answer now, else the one the last sync published.
     */
    override suspend fun getAppUpdateModuleConfigJSON(): JSONObject? =
        getUpdateDataFromNetwork() ?: getAppUpdateDataFromAppticsModule().value

    /**
     * Each stat becomes an engagement stamped with the core module's session start time.
     */
    override fun sendStats(updateId: String, stats: AppticsInAppUpdates.AppticsInAppUpdateStats) {
        AppticsInAppUpdates.engagementManager.processEngagement(
            AppticsInAppUpdateEngagement(updateId, stats.value, AppticsModule.sessionStartTime)
        )
    }

    override val appVersionName: String get() = context.appVersionName

    override fun getAppUpdateDataFromAppticsModule(): LiveData<JSONObject?> =
        AppticsInAppUpdates.appUpdateModuleConfiguration

    /**
     * Builds a new manager on every call.
     */
    override fun getUpdateManager(): AppUpdateManager = AppUpdateManagerFactory.create(context)

    override fun getSharedPreferences(): SharedPreferences = AppticsInAppUpdates.preference

    override fun getInstallerPackageName(): String {
        // Android R and later read the installer from the install source info; older releases use
        // getInstallerPackageName.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
        // No recorded installer, for example on a sideloaded install, yields an empty string.
        return installer ?: ""
    }

    /**
     * Looked up on every access rather than stored here.
     */
    override val context: Context get() = AppticsInAppUpdates.context
}
