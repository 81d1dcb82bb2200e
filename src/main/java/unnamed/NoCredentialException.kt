/*
 * An exception that carries the platform's no-credential type string and an optional message.
 */
package unnamed

class NoCredentialException
/**
 * Also gives Java a constructor with no arguments, whose message is null.
 */
@JvmOverloads
constructor(errorMessage: CharSequence? = null) :
    TypedException(TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL, errorMessage) {
    companion object {
        const val TYPE_FRAMEWORK_TYPE_NO_CREDENTIAL: String =
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"
    }
}
