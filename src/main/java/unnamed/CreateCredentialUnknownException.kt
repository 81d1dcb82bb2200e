/*
 * Credential-creation exception for an unknown failure type; it passes a fixed type constant and
 * an optional message to CreateCredentialException.
 */
package unnamed

class CreateCredentialUnknownException @JvmOverloads constructor(
    errorMessage: CharSequence? = null,
) : CreateCredentialException(
    TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION, errorMessage,
) {
    companion object {
        const val TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION =
            "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
    }
}
