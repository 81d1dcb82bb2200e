package unnamed

import android.content.res.Configuration

/** Follows the configuration's orientation and applies each value to the screen orientation and insets. */
internal class OrientationLockLambda(
  private val configuration: ObservableValue<Configuration>,
  private val screenOrientation: IntFlag,
  private val insetsController: Controller,
) {
  suspend operator fun invoke() {
    // Each orientation derived from the observed configuration is handed to
    // InsetsOrientationLambda in the order it is emitted.
    val orientations = observeValue(ConfigurationOrientationGetter(configuration))
    collectValues(orientations, InsetsOrientationLambda(screenOrientation, insetsController))
  }
}
