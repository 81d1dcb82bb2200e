package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

/**
 * Written from NotificationSettingsFragment's calls. The push troubleshooter library's own setup
 * (NotificationTroubleshootSetup.kt, lowered Compose) stays out, so this opens the library's dialog,
 * TroubleshootDialogFragment, as its NotificationTroubleshooter.showTroubleshootDialog does (tag "troubleshoot").
 */
object NotificationTroubleshootSetup {
    fun createViewModel(
        fragmentActivity: FragmentActivity,
        navController: NavController?,
        supportFragmentManager: FragmentManager
    ) = NotificationTroubleshootLauncher()
}

class NotificationTroubleshootLauncher {
    private var fragmentManager: FragmentManager? = null

    fun prepare(supportFragmentManager: FragmentManager) {
        fragmentManager = supportFragmentManager
    }

    fun show() {
        val manager = fragmentManager ?: return
        if (!manager.isStateSaved && manager.findFragmentByTag("troubleshoot") == null) {
            TroubleshootDialogFragment().show(manager, "troubleshoot")
        }
    }
}
