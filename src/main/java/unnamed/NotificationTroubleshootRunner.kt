/*
 * Implements the push-notification troubleshoot steps: grading the stored notification settings
 * for the default soid, sending a test notification and waiting for its callback, reacting to a
 * bad result, reporting, and finishing. The diagnose and test steps return a ResultStatus, which
 * the caller can pass on to handleStatus and reportStatus. helper.viewModel holds the running
 * troubleshoot job and status that these steps reset or update. The shared preference
 * "test_notification_push_unique_id" is read, cleared and then dispatched once by either finishing
 * path.
 */
package unnamed

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.provider.CursorUtility
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class NotificationTroubleshootRunner(private val activity: FragmentActivity, private val navigator: NavController?, private val helper: NotificationTroubleshooter, private val fragmentManager: FragmentManager) :
        TroubleshootRunner {
    /**
     * Progress is pushed at 10 before any reading, and settings rows are collected in TYPE order.
     */
    override suspend fun diagnoseNotifications(pushStatus: suspend (progress: Int) -> Unit): ResultStatus {

        pushStatus(10)

        var list: ArrayList<NotificationSetting> = ArrayList()
        // Any exception during the query is swallowed, so the list may be empty or partly filled,
        // and every missing type then counts as disabled.
        try {
            var muid = AppUtils.getDefaultSoid()
            var sql = "SELECT * FROM SIQ_NOTIFICATION_SETTINGS WHERE SOID = '$muid' ORDER BY TYPE"
            CursorUtility.executeRawQuery(sql)?.use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(NotificationSetting(cursor))
                }
            }
        } catch (e: Exception) {}


        // A type is enabled only if its first matching row has status true; with no row the result
        // is false, so an empty list grades as Failure.
        val isEnabled: (Int) -> Boolean = { notifType -> list.firstOrNull { it.type == notifType }?.status == true }

        // Types 0, 3, 4, 5 and 6 are required; types 1, 2, 7, 10, 9 and 8 only lower the result to a warning
        return if (isEnabled(0) && isEnabled(3) && isEnabled(4) && isEnabled(5) && isEnabled(6)) {if (
                isEnabled(1) && isEnabled(2) && isEnabled(7) && isEnabled(10) && isEnabled(9) && isEnabled(8)
        ) {
            ResultStatus.Success
        } else {
            ResultStatus.Warning
        }
        } else ResultStatus.Failure
    }

    override suspend fun runTestNotification(progress: suspend (Int) -> Unit): ResultStatus {
        progress(10)
        PushRegistrationManager.sendTestNotification(activity.getString(R.string.test_notification_message))
        progress(50)
        // The deferred completes once from cleanupCallback, and later callback calls do not change
        // the returned result.
        val result = CompletableDeferred<ResultStatus>()
        ChatCallRules.cleanupCallback = { success: Boolean ->
            result.complete(if (success) ResultStatus.Success else ResultStatus.Failure)
        }
        // If no callback arrives within 5000 ms, withTimeoutOrNull yields null and the step
        // reports Failure.
        return withTimeoutOrNull(5000) { result.await() } ?: ResultStatus.Failure
    }

    /**
     * Success is ignored; Failure and Warning go to the notification settings screen when a
     * NavController exists, otherwise the troubleshoot flow is torn down and reset.
     */
    override fun handleStatus(status: ResultStatus) {
        when (status) {
            ResultStatus.Failure, ResultStatus.Warning -> {
                if (navigator != null) {
                    navigator.navigate(R.id.notificationSettingsFragment, null, null)

                } else {
                    val currentFragment = fragmentManager.findFragmentByTag("troubleshoot")
                    // A fragment under this tag that is not a TroubleshootDialogFragment is left
                    // open.
                    currentFragment?.let { (it as? TroubleshootDialogFragment)?.dismiss() }
                    with(helper.viewModel) {
                        troubleshootJob?.cancel()
                        isTroubleshootStarted = false
                        reSetNotificationDiagnoseList()
                    }
                }
            }

            else -> return
        }
    }

    override fun reportStatus(status: ResultStatus) {
        CoroutineScope(Dispatchers.Main).launch {
            val reportMessage = helper.getReportMessage(status)

            // The running status is set to Success whatever status is being reported, before the
            // report dialog is shown.
            helper.viewModel.troubleshootRunningStatus.value = ResultStatus.Success

            TroubleshootDialogBuilder.showReportDialog(status, reportMessage, fragmentManager)
        }
    }

    override fun finishTroubleshoot(isDiagnoseComplete:Boolean) {
    if (isDiagnoseComplete) {
            val sharedPref = SalesIQApplication.getSharedPref()
            val testNotificationUnique =
                    sharedPref.getLong("test_notification_push_unique_id", 0L)
            // The stored id is zeroed before dispatching, so a later call finds 0 and does not
            // dispatch it again.
            if (testNotificationUnique != 0L) {
                sharedPref.edit().putLong("test_notification_push_unique_id", 0L).apply()
                ChatCallRules.dispatchCall(
                        3, testNotificationUnique
                )
            }
        } else {
            val sharedPrefs = SalesIQApplication.getSharedPref()
            val editor = sharedPrefs.edit()
            // commit writes synchronously, so the shown flag is stored before the dialog opens and
            // troubleshooting starts.
            editor?.putBoolean("is_notification_troubleshoot_shown", true)
            editor?.commit()
        NotificationTroubleshooter.showTroubleshootDialog(fragmentManager)

        helper.startTroubleshoot()

    }}

    override fun showTestPushView(isDiagnoseComplete:Boolean) {
        if(isDiagnoseComplete){
            val sharedPref = SalesIQApplication.getSharedPref()
            val testNotificationUnique =
                sharedPref.getLong("test_notification_push_unique_id", 0L)
            if (testNotificationUnique != 0L) {
                sharedPref.edit().putLong("test_notification_push_unique_id", 0L).apply()
                ChatCallRules.dispatchCall(
                    3, testNotificationUnique
                )
            }
            AppUtils.showComposeSnackbar(
                activity.applicationContext,
                fragmentManager.primaryNavigationFragment?.requireView() ?: return,
                ComposeView(activity.applicationContext).apply {
                    setViewCompositionStrategy(MediaStrategy.typeEighteen)
                    setContent {
                        TabbedCallSplitServiceImpl.CallPropertiesVisibility()
                    }
                }
            )
        } else{
            // When diagnosis is incomplete, the test push dialog is shown on the main thread with
            // a no-op callback.
            CoroutineScope(Dispatchers.Main).launch {
            TroubleshootDialogBuilder.showTestPushDialog(activity,null,null,function = {})
        }}

    }

}
