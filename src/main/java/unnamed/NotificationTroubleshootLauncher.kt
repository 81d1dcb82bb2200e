package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zoho.salesiq.R

/**
 * Written from NotificationSettingsFragment's calls. The push troubleshooter library's own setup
 * (NotificationTroubleshootSetup.kt, lowered Compose) stays out with the library, so the
 * troubleshooter the settings screen shows is the app's own one, resolveNotificationsFragment,
 * opened through the activity's navigation host.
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
        val navHost = fragmentManager?.primaryNavigationFragment ?: return
        NavHostFragment.findNavController(navHost).navigate(R.id.resolveNotificationsFragment)
    }
}
