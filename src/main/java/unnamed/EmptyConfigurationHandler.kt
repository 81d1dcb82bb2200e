/*
 * A configuration callback that ignores every Configuration it receives.
 */
package unnamed

import android.content.res.Configuration

object EmptyConfigurationHandler : (Configuration) -> Unit {

    override operator fun invoke(configuration: Configuration) = Unit
}
