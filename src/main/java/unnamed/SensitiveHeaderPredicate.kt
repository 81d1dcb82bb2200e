/*
 * Matches exactly two header names, case-sensitively; any other name yields false.
 */
package unnamed

object SensitiveHeaderPredicate : (String) -> Boolean {
    override fun invoke(headerName: String): Boolean =
        headerName == "x-client-access-token" || headerName == "x-rtcp-access-key"
}
