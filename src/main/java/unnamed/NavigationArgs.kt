/*
 * Base type holding a navigation argument bundle, an id and an optional title.
 */
package unnamed

import android.os.Bundle

abstract class NavigationArgs(
    val arguments: Bundle?,
    val id: String,
    val title: String?
) {
    companion object
}
