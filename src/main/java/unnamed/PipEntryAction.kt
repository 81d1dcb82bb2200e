/*
 * Click handler that enters picture-in-picture when the app-ops check allows it and otherwise
 * finishes the activity. The overlay flag is set to true before PiP is entered.
 */
package unnamed

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PipEntryAction(
    private val activity: AppCompatActivity,
    private val scope: CoroutineScope,
    private val hidePlayerOverlay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Below API N the op is never checked, and PiP counts as unavailable.
        val isPipAvailable = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
                // an ignored or denied op leads to the finish path.
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    activity.applicationInfo.uid,
                    activity.packageName,
                ) == AppOpsManager.MODE_ALLOWED
            }

            else -> false
        }

        if (!isPipAvailable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                activity.finish()
            } else {
                // On N and above, a toast about the missing permission is launched on the main
                // dispatcher, and finish runs without waiting for it.
                scope.launch(Dispatchers.Main) { PipPermissionToastAction(activity).invoke() }
                activity.finish()
            }
            return
        }

        hidePlayerOverlay.value = true

        // API O and above use the params overload with default builder values, and older versions
        // use the deprecated no-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        } else {
            @Suppress("DEPRECATION")
            activity.enterPictureInPictureMode()
        }
    }
}
