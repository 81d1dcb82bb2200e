/*
 * A merge function that never merges: every call throws IllegalStateException, whatever its
 * arguments.
 */
package unnamed

object PaneTitleMerger : Function2<String?, String?, String?> {
    override fun invoke(
        str1: String?,
        str2: String?
    ): String {
        throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
    }
}
