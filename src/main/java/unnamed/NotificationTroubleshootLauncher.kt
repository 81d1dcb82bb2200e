package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

/**
 * NotificationSettingsFragment opens the push troubleshooter through it. createViewModel builds
 * what it needs (the troubleshooter,
 * its diagnose list seeded once, the app's runner NotificationTroubleshootRunner, the not-success values), and show()
 * opens the library's dialog, TroubleshootDialogFragment, with the notification check (tag "notification_check",
 * as TroubleshootDialogContentLambda.kt shows it; the run's own dialog is "troubleshoot").
 */
object NotificationTroubleshootSetup {
    fun createViewModel(
        fragmentActivity: FragmentActivity,
        navController: NavController?,
        supportFragmentManager: FragmentManager
    ): NotificationTroubleshootLauncher {
        val notificationTroubleshooter = NotificationTroubleshooter(fragmentActivity, null, null, null)
        // The setup's checks, under the runner's names: PushServiceCheck = InAppNotification (the app's notification
        // settings), NotificationPermissionCheck = SystemNotifications, ChannelSettingsCheck = NotificationChannels,
        // BackgroundRestrictionCheck = DataSaver.
        val diagnoseItems = arrayOf(
            NetworkCheck.NETWORK_CHECK,
            InAppNotification,
            SystemNotifications,
            NotificationChannels,
            BatteryOptimization,
            DoNotDisturb,
            DataSaver,
            LinkType
        )
        val viewModel = notificationTroubleshooter.viewModel
        if (viewModel.notificationDiagnoseList.isEmpty()) {
            viewModel.notificationDiagnoseList.addAll(diagnoseItems)
            viewModel.notificationDiagnoseItems.addAll(viewModel.notificationDiagnoseList.toNotCompletedList())
            diagnoseItems.forEach { item ->
                viewModel.animationStatus[item.name] = LoadingStatus.NOT_STARTED
            }
        }
        viewModel.notificationTroubleShootListener = NotificationTroubleshootRunner(
            fragmentActivity,
            navController,
            notificationTroubleshooter,
            supportFragmentManager
        )
        viewModel.itemsNotSuccessValues = NotSuccessValues(
            ResultStatus.Failure,
            ResultStatus.Failure,
            ResultStatus.Failure,
            ResultStatus.Warning,
            ResultStatus.Warning,
            DoNotDisturbState(ResultStatus.Warning, false),
        )
        return NotificationTroubleshootLauncher()
    }
}

class NotificationTroubleshootLauncher {
    private var fragmentManager: FragmentManager? = null

    fun prepare(supportFragmentManager: FragmentManager) {
        fragmentManager = supportFragmentManager
    }

    fun show() {
        val manager = fragmentManager ?: return
        if (!manager.isStateSaved && manager.findFragmentByTag("notification_check") == null) {
            TroubleshootDialogFragment().show(manager, "notification_check")
        }
    }
}
