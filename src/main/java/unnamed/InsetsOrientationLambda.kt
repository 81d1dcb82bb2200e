package unnamed

import android.content.res.Configuration

/** Stores the new orientation and shows the insets of type 519 in portrait, hiding them otherwise. */
internal class InsetsOrientationLambda(
  private val screenOrientation: IntFlag,
  private val insetsController: Controller,
) : suspend (Int) -> Unit {
  override suspend fun invoke(orientation: Int) {
    (screenOrientation as MutableIntFlag).setValue(orientation)
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      insetsController.analyticsLogger.show(519)
    } else {
      // Only the hiding path calls applyBehavior after changing visibility.
      val analyticsLogger = insetsController.analyticsLogger
      analyticsLogger.hide(519)
      analyticsLogger.applyBehavior()
    }
  }
}
