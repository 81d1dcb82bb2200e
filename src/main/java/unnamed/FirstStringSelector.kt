/*
 * Two-string function that returns its first argument, null included, ignoring the second.
 */
package unnamed

object FirstStringSelector : (String?, String?) -> String? {
    override fun invoke(first: String?, second: String?): String? {
        return first
    }
}
