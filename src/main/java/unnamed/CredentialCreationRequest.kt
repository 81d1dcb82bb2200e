/*
 * Credential-creation error type whose type string must be non-empty, plus a factory that turns a
 * type and optional data into the most specific error it can build.
 */
package unnamed

public open class CredentialCreationRequest @JvmOverloads constructor(
    public override val type: String,
    errorMessage: CharSequence? = null
) : CreateCredentialError(type, errorMessage) {

    init {
        // Construction fails with IllegalArgumentException when type is empty, so every instance
        // carries some type text.
        require(type.length > 0) { "type must not be empty" }
    }

    public companion object {
        @JvmStatic
        public fun createFrom(
            type: String,
            data: String?
        ): CreateCredentialError {
            // A type lacking the public-key DOM exception marker is sent to the same catch as a
            // parse failure, so it falls back to TypedValue2 with the raw type and data; a
            // TypeParsingException from the DOM error factory lands there too.
            return try {
                if (!type.contains(
                        "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION",
                        false,
                    )
                ) {
                    throw TypeParsingException()
                }
                CreatePublicKeyCredentialDomError.createFrom(type, data)
            } catch (e: TypeParsingException) {
                TypedValue2(type, data)
            }
        }
    }

}
