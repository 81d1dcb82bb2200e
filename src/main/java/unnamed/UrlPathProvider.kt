/*
 * Returns the path part of urlHolder.url, from the first '/' after the base prefix up to any '?'
 * or '#'. It returns an empty string when there are no segments or no such slash.
 */
package unnamed

class UrlPathProvider(private val urlHolder: UrlHolder) : () -> String {
    override fun invoke(): String {
        val segments: List<String> = this.urlHolder.segments
        if (segments.isEmpty()) {
            return ""
        }
        // The path starts at the first '/' after "<protocol>://"
        val segmentBasedIndex: Int =
            urlHolder.url.indexOf('/', urlHolder.baseUrl.raw.length + 3)
        if (segmentBasedIndex == -1) {
            return ""
        }
        val queryFragmentStartIndex: Int =
            urlHolder.url.indexOfAny(charArrayOf('?', '#'), segmentBasedIndex, false)
        if (queryFragmentStartIndex == -1) {
            val substring: String = urlHolder.url.substring(segmentBasedIndex)
            return substring
        }
        val substring2: String = urlHolder.url.substring(segmentBasedIndex, queryFragmentStartIndex)
        return substring2
    }
}
