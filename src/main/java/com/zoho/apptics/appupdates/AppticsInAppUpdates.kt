package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The in-app update module: the app asks it to check for an update when a screen opens. The
 * update alert the server gives for this version ("appupdate") is shown as a native alert
 * ([AppticsNativeAlertFragment]); when the app came from the Play Store, only once the store
 * offers a newer version. Its choices (update, remind later, never again) are kept and sent as
 * popup stats.
 */
object AppticsInAppUpdates : AppticsModule() {

    enum class AppticsInAppUpdateStats(val value: Int) {
        IMPRESSION(0),
        UPDATE_CLICKED(1),
        REMIND_LATER_CLICKED(2),
        IGNORE_CLICKED(3)
    }

    private const val PLAY_STORE_PACKAGE = "com.android.vending"
    private const val ALERT_TAG = "appticsUpdateAlert"
    private const val UPDATE_REQUEST_CODE = 500

    internal var appUpdateModule: AppUpdateModule = AppUpdateModuleImpl

    private var completionCallback: (() -> Unit)? = null

    override fun getModuleName() = Modules.IN_APP_UPDATE

    override val moduleActivityLifeCycle: ActivityLifeCycleListener? get() = null

    override val moduleAppLifeCycle: AppLifeCycleListener? get() = null

    override val moduleFragmentLifeCycle: FragmentLifeCycleListener? get() = null

    override fun onInit() {
        DebugLogger.debug("AppticsInAppUpdates: module onInit")
    }

    /**
     * Fetches this version's update alert and shows it on [activity] when it is due.
     * [onCompletion] runs once the user has answered the alert, or at once when none is shown.
     */
    @JvmStatic
    @JvmOverloads
    fun checkAndShowVersionAlert(activity: AppCompatActivity, onCompletion: (() -> Unit)? = null) {
        completionCallback = onCompletion
        CoroutineScope(Dispatchers.Main).launch {
            val updateData = withContext(Dispatchers.IO) { appUpdateModule.getAppUpdateModuleConfigData() }
            if (updateData == null || !isAlertDue(updateData)) {
                DebugLogger.debug("AppticsInAppUpdates: no update alert due.")
                callCompletionCallback()
                return@launch
            }
            if (appUpdateModule.getInstallerPackageName() == PLAY_STORE_PACKAGE) {
                appUpdateModule.getUpdateManager().appUpdateInfo.addOnCompleteListener { task ->
                    onStoreAnswer(activity, updateData, task)
                }
            } else {
                showAlert(activity, updateData)
            }
        }
    }

    private fun onStoreAnswer(activity: AppCompatActivity, updateData: AppticsAppUpdateAlertData, task: Task<AppUpdateInfo>) {
        val info = if (task.isSuccessful) task.result else null
        if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && info.availableVersionCode() > appUpdateModule.currentVersion()
        ) {
            showAlert(activity, updateData)
        } else {
            DebugLogger.debug("AppticsInAppUpdates: the store offers no update yet.")
            callCompletionCallback()
        }
    }

    private fun isAlertDue(updateData: AppticsAppUpdateAlertData): Boolean {
        val preferences = appUpdateModule.getSharedPreferences()
        if (updateData.option == "3") return true
        if (preferences.getString("ignoredUpdateId", null) == updateData.updateId) return false
        if (preferences.getString("remindLaterUpdateId", null) == updateData.updateId) {
            val remindAt = preferences.getLong("remindLaterTime", 0) + updateData.reminderDays * 24 * 60 * 60 * 1000L
            if (currentTime < remindAt) return false
        }
        return true
    }

    private fun showAlert(activity: AppCompatActivity, updateData: AppticsAppUpdateAlertData) {
        if (activity.isFinishing) {
            callCompletionCallback()
            return
        }
        // An alert already showing calls the completion callback once it is answered.
        if (activity.supportFragmentManager.findFragmentByTag(ALERT_TAG) != null) return
        val alert = AppticsNativeAlertFragment()
        alert.arguments = Bundle().apply { putParcelable("updateData", updateData) }
        alert.show(activity.supportFragmentManager, ALERT_TAG)
        sendStats(updateData.updateId, AppticsInAppUpdateStats.IMPRESSION)
    }

    /**
     * Called from the activity's onActivityResult: the user is back from the store page opened by
     * the alert.
     */
    @JvmStatic
    fun doOnActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == UPDATE_REQUEST_CODE) {
            DebugLogger.debug("AppticsInAppUpdates: back from the store, result $resultCode")
        }
    }

    internal fun openStore(activity: Activity, updateData: AppticsAppUpdateAlertData) {
        val url = updateData.storeUrl.ifEmpty {
            "https://play.google.com/store/apps/details?id=${activity.packageName}"
        }
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)), UPDATE_REQUEST_CODE)
    }

    internal fun sendStats(updateId: String, stats: AppticsInAppUpdateStats) {
        appUpdateModule.sendStats(updateId, stats)
    }

    internal fun callCompletionCallback() {
        completionCallback?.invoke()
        completionCallback = null
    }

    internal fun updateRemindLaterStatus() {
        val updateId = appUpdateModule.updateDataCached?.updateId ?: return
        appUpdateModule.getSharedPreferences().edit()
            .putString("remindLaterUpdateId", updateId)
            .putLong("remindLaterTime", currentTime)
            .apply()
    }

    internal fun markUpdateIgnored() {
        val updateId = appUpdateModule.updateDataCached?.updateId ?: return
        appUpdateModule.getSharedPreferences().edit().putString("ignoredUpdateId", updateId).apply()
    }
}
