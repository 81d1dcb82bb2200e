/*
 * Runs as a no-argument callback that moves the activity into picture-in-picture when the system
 * allows it and otherwise closes it. On API 24 and up it checks the picture-in-picture app op. If
 * allowed, it hides the player overlay and enters PiP, using built params from API 26. If denied,
 * it shows a toast on the main thread and finishes. Below API 24 it just finishes.
 */
package unnamed

import android.app.AppOpsManager
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.zoho.rtcp_player.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnterPipModeAction(
    private val activity: AppCompatActivity,
    private val scope: CoroutineScope,
    private val hidePlayerOverlay: MutableState<Boolean>
): Function0<Unit> {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 24) {
            // 0 is MODE_ALLOWED; any other mode counts as denied.
            val isEnabled = (activity.getSystemService("appops") as AppOpsManager).
                    checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        activity.applicationInfo.uid, activity.packageName
                    ) == 0
            if (isEnabled) {
                hidePlayerOverlay.value = true
                if (Build.VERSION.SDK_INT >= 26) {
                    val pipParams = PipParamsFactory.create().build()
                    NotificationBuilderFactory.enterPip(activity, pipParams)
                } else {
                    activity.enterPictureInPictureMode()
                }
            } else {
                scope.launch(Dispatchers.Main) {
                    val toast = Toast.makeText(activity, R.string.streaming_no_pip_permission, 1)
                    toast.show()
                }
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }
}
