package unnamed

import kotlin.jvm.JvmOverloads

/** Error thrown when clearing credentials fails because of the credential provider configuration. */
class ClearCredentialProviderConfigurationException @JvmOverloads constructor(
    errorMessage: CharSequence? = null,
) : ClearCredentialException(TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION, errorMessage) {
    /**
     * The literal is split only by concatenation, so the constant equals the joined string that
     * callers compare against.
     */
    companion object {
        /**
         * The error type value of this [ClearCredentialException].
         */
        const val TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION =
            "androidx.credentials" +
                ".TYPE_CLEAR_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
    }
}
