package unnamed

import kotlin.jvm.Transient

/**
 * Exception carrying a rejected response and its cached text.
 *
 * @param response The corresponding response instance.
 * @param cachedResponseText The cached response text.
 */
open class BadResponseException(
    @Transient val response: ReceivedResponse,
    cachedResponseText: String,
) : IllegalStateException("Bad response: $response. Text: \"$cachedResponseText\"") {

    /**
     * Substitutes a placeholder text. Because response is transient, it is left out of Java
     * serialization.
     */
    @Deprecated("Use the constructor that takes cachedResponseText.")
    constructor(response: ReceivedResponse) : this(response, "<no response text provided>")
}
