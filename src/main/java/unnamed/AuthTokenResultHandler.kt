/*
 * fromCallbacks wraps two lambdas in an anonymous handler whose methods forward to them unchanged,
 * so a caller can pass plain functions where this interface is required.
 */
package unnamed

/**
 * Receives the outcome of MdmHeaders.fetchRequiredHeaderTokens: the token's required headers, or
 * the failure.
 */
interface AuthTokenResultHandler {
    fun onSuccess(tokens: HashMap<Any?, Any?>)

    fun onFailure(e: Exception)

    companion object {
        fun fromCallbacks(onSuccess: (HashMap<Any?, Any?>) -> Unit, onFailure: (Exception) -> Unit): AuthTokenResultHandler {
            val success = onSuccess
            val failure = onFailure
            return object : AuthTokenResultHandler {
                /**
                 * The tokens map is handed to the lambda as the same reference, not a copy.
                 */
                override fun onSuccess(tokens: HashMap<Any?, Any?>) = success(tokens)

                override fun onFailure(e: Exception) = failure(e)
            }
        }
    }
}
