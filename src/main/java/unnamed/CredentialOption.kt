/*
 * Builds typed credential exceptions, and createFrom turns a type string into a credential option.
 * A type containing the public-key DOM exception marker goes to PublicKeyCredentialOption. Any
 * other type, or an InvalidRequestException thrown there, falls back to GenericCredentialOption.
 */
package unnamed

open class CredentialException @JvmOverloads constructor(type: String, errorMessage: CharSequence? = null) : TypedException(type, errorMessage) {
    override open val type: String

    companion object {
        @JvmStatic
        fun createFrom(type: String, errorMessage: String?): TypedException = try {
            if (!type.contains(
                    "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION"
                )
            ) {
                throw InvalidRequestException()
            }

            PublicKeyCredentialOption.Companion.createFrom(type, errorMessage)
        } catch (e: InvalidRequestException) {
            GenericCredentialOption(type, errorMessage)
        }
    }

    init {
        this.type = type
        // An empty type fails with IllegalArgumentException.
        require(this.type.length > 0) { "type must not be empty" }
    }
}
