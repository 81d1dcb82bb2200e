package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil
import com.zoho.salesiq.storeupdationalert.UpdateAlarmManager

/**
 * The in-app update prompt's buttons (BaseActivity): 0, 3 and 5 update now, 1 ignore, 2 and 4
 * remind me later. They do what the update notification's actions do
 * (UpdateAlertPushNotificationActionReceiver) and then hide the prompt.
 */
class ButtonClickListener(private val activity: BaseActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0, 3, 5 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.salesiq"))
            )
            1 -> {
                // Ignore also cancels the alarm, so no further daily alerts follow.
                AppUpdateUtil.clearEnabledUpdate()
                UpdateAlarmManager.resetRepeatingAlarm()
                AppUpdateUtil.clearUpdatePushNotification()
                activity.hideVersionControl()
            }
            else -> {
                // Remind me keeps the alarm, so the alert comes back on its next run.
                AppUpdateUtil.clearEnabledUpdate()
                AppUpdateUtil.clearUpdatePushNotification()
                activity.hideVersionControl()
            }
        }
    }
}
