/*
 * Formats a pair as key=value, or as the bare key when the value is null, e.g. ("a", null) gives
 * "a".
 */
package unnamed

object KeyValueFormatter : (Pair<String, String?>) -> CharSequence {
    override fun invoke(keyValuePair: Pair<String, String?>): CharSequence {
        return if (keyValuePair.second == null) {
            keyValuePair.first
        } else {
            "${keyValuePair.first}=${keyValuePair.second.toString()}"
        }
    }
}
