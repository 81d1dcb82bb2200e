/*
 * Plays haptic feedback on the window root view of the Activity held in the activity state, then
 * sets the flag that shows the leave confirmation dialog; the cast fails unless that state holds
 * an Activity.
 */
package unnamed

import android.app.Activity
import android.view.HapticFeedbackConstants
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class HapticLeaveDialogLambda(private val activity: State<*>, private val showLeaveConfirmationDialog: MutableState<Boolean>): () -> Unit {
  override operator fun invoke(): Unit {
    // Feedback type 3, played even when haptics are disabled globally
    (activity.value as Activity).window.decorView.performHapticFeedback(3, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    showLeaveConfirmationDialog.value = true
  }
}
