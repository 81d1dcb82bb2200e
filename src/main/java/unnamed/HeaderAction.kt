/*
 * Bundles an icon resource, content description, enabled flag and click callback for one header
 * action.
 */
package unnamed

data class HeaderAction(
    val iconRes: Int,
    val contentDescription: String,
    val enabled: Boolean,
    val onClick: () -> Unit
)
