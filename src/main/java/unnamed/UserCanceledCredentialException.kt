/*
 * Credential creation exception for a user cancellation. Both constructors produced by
 * JvmOverloads pass the fixed cancellation type and an optional message.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialException

class UserCanceledCredentialException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) :
    CreateCredentialException(
        TYPE_CREATE_CREDENTIAL_CANCELLATION_EXCEPTION,
        errorMessage
    ) {
    companion object {
        /**
         * Type string sent to CreateCredentialException, through which callers can recognize this
         * cancellation.
         */
        internal const val
                TYPE_CREATE_CREDENTIAL_CANCELLATION_EXCEPTION =
            "android.credentials.CreateCredentialException.TYPE_USER_CANCELED"
    }
}
