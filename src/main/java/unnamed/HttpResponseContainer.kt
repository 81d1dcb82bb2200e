/*
 * Pairs a response with its expected DecoderFactory. Equality and hashing use both fields, so two
 * containers match only when the factory and the response are both equal.
 */
package unnamed

/**
 * Holds a response together with the type it is expected to have.
 */
internal class HttpResponseContainer(
    val expectedType: DecoderFactory,
    val response: Any
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HttpResponseContainer) {
            return false
        }
        if (expectedType != other.expectedType) {
            return false
        }
        if (response != other.response) {
            return false
        }
        return true
    }

    /**
     * Example: a factory hash of 2 and a response hash of 5 give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        val result = expectedType.hashCode() * 31
        return response.hashCode() + result
    }

    override fun toString(): String =
        "HttpResponseContainer(expectedType=$expectedType, response=$response)"
}
