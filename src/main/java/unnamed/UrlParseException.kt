/*
 * IllegalStateException whose message names the URL that failed to parse and which keeps the
 * underlying cause.
 */
package unnamed

internal class UrlParseException(urlString: String, cause: Throwable) :
    IllegalStateException("Fail to parse url: $urlString", cause)
