/*
 * Credential-creation exception for an interrupted operation. The message is optional, and the
 * type string is always the companion constant passed to the parent.
 */
package unnamed

class CreateCredentialInterruptedException @JvmOverloads constructor(errorMessage: CharSequence? = null) : CreateCredentialException(TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION, errorMessage)
{

    companion object
    {
        const val TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION = "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
    }
}
