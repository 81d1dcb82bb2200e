/*
 * Times two button states. A Pause button that is showing is hidden after one second, and an Error
 * state that lasts thirty seconds finishes the held activity.
 */
package unnamed

import android.app.Activity

class ButtonAutoHideCoroutine(
  private val showButton: ika<Boolean>,
  private val activity: ActivityHolder,
  private val buttonState: ika<ButtonState>,
) : suspend (qv3) -> Unit {
  override suspend fun invoke(scope: qv3) {
    if (buttonState.value == ButtonState.Pause && showButton.value) {
      Delays.delay(1_000.toLong())
      showButton.value = false
    }
    if (buttonState.value == ButtonState.Error) {
      Delays.delay(30_000.toLong())
      // Rechecked after the wait, so a state that left Error during the delay keeps the activity
      // open.
      if (buttonState.value == ButtonState.Error) {
        (activity.value as Activity).finish()
      }
    }
  }
}
