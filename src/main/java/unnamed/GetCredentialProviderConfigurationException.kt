/*
 * Reports a credential-provider configuration failure by passing a fixed type string and the
 * optional message to TypedException.
 */
package unnamed

public class GetCredentialProviderConfigurationException @JvmOverloads constructor(
    errorMessage: CharSequence? = null
) : TypedException(TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, errorMessage) {
    public companion object {
        public const val TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION: String =
            "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    }
}
