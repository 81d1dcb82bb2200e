/*
 * Returns the password part of the URL: null with no password, empty for an empty password,
 * otherwise the text from the colon after "://" up to the first '@'.
 */
package unnamed

class UserInfoLambda(private val urlHolder: UrlHolder) : () -> String? {

    override fun invoke(): String? {
        val password = urlHolder.password ?: return null
        if (password.length == 0) {
            return ""
        }
        // The part between the scheme's "://" plus ':' and the '@'
        val holder = urlHolder
        val start = holder.url.indexOf(':', holder.scheme.name.length + 3) + 1
        val end = urlHolder.url.indexOf('@', 0)
        return urlHolder.url.substring(start, end)
    }
}
