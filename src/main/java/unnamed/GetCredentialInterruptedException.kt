/*
 * A typed exception for an interrupted credential retrieval, carrying a fixed type string and an
 * optional message.
 */
package unnamed

class GetCredentialInterruptedException @JvmOverloads constructor(
    errorMessage: CharSequence? = null,
) :
    TypedException(
        type = TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION,
        errorMessage = errorMessage,
    ) {
    companion object {
        const val TYPE_GET_CREDENTIAL_INTERRUPTED_EXCEPTION =
            "android.credentials.GetCredentialException.TYPE_INTERRUPTED"
    }
}
