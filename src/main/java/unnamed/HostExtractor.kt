/*
 * Returns null for a null host and "" for an empty one. Otherwise it returns the url text after
 * the scheme up to the first ':' or '@'.
 */
package unnamed

class HostExtractor(private val holder: UrlHolder) : () -> String? {
    override fun invoke(): String? {
        val host = holder.host
        if (host == null) {
            return null
        }
        if (host.isEmpty()) {
            return ""
        }
        // Skip the scheme name and the "://" separator
        val start = holder.scheme.name.length + 3
        val end = holder.url.indexOfAny(charArrayOf(':', '@'), start, false)
        val result = holder.url.substring(start, end)
        return result
    }
}
