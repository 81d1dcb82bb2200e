/*
 * Forwards each header to the block, skipping Content-Length and Content-Type. Headers in
 * RepeatableHeaders.names go out once per value. Other Cookie values are joined with "; " and the
 * rest with commas.
 */
package unnamed

class HeadersForwarder(
    private val block: (String, String) -> Unit
) : (String, List<String>) -> Unit {
    override fun invoke(key: String, values: List<String>) {
        if ("Content-Length" == key || "Content-Type" == key) return
        when {
            key in RepeatableHeaders.names -> values.forEach { block(key, it) }
            else -> {
                val headerValue = when (key) {
                    "Cookie" -> values.joinToString("; ")
                    else -> values.joinToString(",")
                }
                block(key, headerValue)
            }
        }
    }
}
