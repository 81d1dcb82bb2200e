/*
 * Returns the query part of the holder's URL: the text after the first '?' up to any following
 * '#', or an empty string when there is no '?'.
 */
package unnamed

class QueryStringExtractor(
    private val urlHolder: UrlHolder,
) : () -> String {
    override fun invoke(): String {
        val url = urlHolder.url
        // For "a?x=1#f" this gives 2, so the result is "x=1".
        val indexOf = url.indexOf('?') + 1
        if (indexOf == 0) {
            return ""
        }

        val i = url.indexOf('#', indexOf)
        return if (i == -1) {
            urlHolder.url.substring(indexOf)
        } else {
            urlHolder.url.substring(indexOf, i)
        }
    }
}
