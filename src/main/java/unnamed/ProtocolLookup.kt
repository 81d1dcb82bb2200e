package unnamed

object ProtocolLookupProvider {
    /**
     * Lower-cases name with an ASCII fast path, else Character.toLowerCase, and returns the known
     * scheme or a new one with port 0.
     */
    fun createOrDefault(name: String): UrlScheme {
        // Index of the first character that changes when lower-cased, or -1 if none does
        var firstChangedIndex = -1
        for (i in name.indices) {
            val current = name[i]
            val lowered = when {
                // 'A' + 32 gives 'a', the ASCII upper-to-lower offset.
                current in 'A'..'Z' -> current + 32
                current.code < 128 -> current
                else -> Character.toLowerCase(current)
            }
            if (lowered != current) {
                firstChangedIndex = i
                break
            }
        }

        // Copies the unchanged prefix and lower-cases from the first changed character on; an
        // already lower-case name is reused as is.
        val normalizedName = if (firstChangedIndex != -1) {
            buildString(name.length) {
                append(name, 0, firstChangedIndex)
                for (i in firstChangedIndex..name.lastIndex) {
                    val element = name[i]
                    append(
                        when {
                            element in 'A'..'Z' -> element + 32
                            element.code < 128 -> element
                            else -> Character.toLowerCase(element)
                        }
                    )
                }
            }
        } else {
            name
        }

        // Unknown names, including empty ones, get port 0.
        return byName[normalizedName] ?: UrlScheme(normalizedName, 0)
    }

    /**
     * Protocol for HTTP calls.
     */
    val HTTP: UrlScheme
        get() = UrlScheme.HTTP

    /**
     * Protocol for HTTPS calls.
     */
    val HTTPS: UrlScheme
        get() = UrlScheme.HTTPS

    /**
     * Protocol for HTTP calls through **SOCKS proxy**.
     */
    val SOCKS: UrlScheme
        get() = UrlScheme.SOCKS

    /**
     * Protocol for WebSocket calls.
     */
    val WS: UrlScheme
        get() = UrlScheme.WS

    /**
     * Protocol for WebSocket calls through TLS.
     */
    val WSS: UrlScheme
        get() = UrlScheme.WSS

    val byName: Map<String, UrlScheme>
        get() = UrlScheme.byName
}
