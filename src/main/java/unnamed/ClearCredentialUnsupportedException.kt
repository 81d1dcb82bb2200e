/*
 * Exception for an unsupported clear-credential request; the constructor passes this class's type
 * constant and the optional message to ClearCredentialError.
 */
package unnamed

import kotlin.jvm.JvmOverloads

class ClearCredentialUnsupportedException : ClearCredentialError {

    @JvmOverloads
    constructor(errorMessage: CharSequence? = null) : super(
        ClearCredentialUnsupportedException.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION,
        errorMessage
    )

    companion object {
        const val TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION = "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION"
    }
}
