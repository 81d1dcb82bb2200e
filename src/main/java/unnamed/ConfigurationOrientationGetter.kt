package unnamed

import android.content.res.Configuration

/** Reads the orientation of the current configuration. */
internal class ConfigurationOrientationGetter(
  private val configuration: ObservableValue<Configuration>,
) : () -> Int? {
  /**
   * The value is read on each call, so it reflects the current configuration.
   */
  override fun invoke(): Int? =
    configuration.value.orientation
}
