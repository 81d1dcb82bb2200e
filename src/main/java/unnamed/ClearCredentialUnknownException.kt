/*
 * Exception for a clear-credential failure of unknown type, passing its fixed type string and an
 * optional message to ClearCredentialException.
 */
package unnamed

public class ClearCredentialUnknownException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : ClearCredentialException(TYPE_CLEAR_CREDENTIAL_UNKNOWN_EXCEPTION, errorMessage) {

    public companion object {
        public const val TYPE_CLEAR_CREDENTIAL_UNKNOWN_EXCEPTION: String =
            "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN"
    }
}
