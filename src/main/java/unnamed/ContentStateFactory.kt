/*
 * Builds a gd8 from latestContent's current value, cast to a function.
 */
package unnamed

class ContentStateFactory(private val latestContent:qje) : () -> gd8 {
    override fun invoke() = gd8(latestContent.value as (Any?) -> Any?)
}
