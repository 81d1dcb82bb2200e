/*
 * Plain data holder; value and stringArray have defaults, so callers may omit them.
 */
package unnamed

data class UserItem(
    val type: Int,
    val section: Int,
    val header: String?,
    val value: String = "",
    val iconResource: Int,
    val stringArray: List<String> = emptyList()
)
