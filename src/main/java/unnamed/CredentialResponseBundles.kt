/*
 * Stores and reads a credential response in a Bundle under one fixed key. The default converter
 * turns the Jetpack type into the framework BeginCreateCredentialResponse on write, and back again
 * on read.
 */
package unnamed

import android.os.Bundle
import android.service.credentials.BeginCreateCredentialResponse

object CredentialResponseBundles {
    @JvmStatic
    fun putResponse(bundle: Bundle, response: CredentialResponse) {
        bundle.putParcelable(
            "androidx.credentials.provider.BeginCreateCredentialResponse",
            CredentialResponseConverter.DEFAULT.convertToFrameworkResponse(response),
        )
    }

    @JvmStatic
    fun getResponse(bundle: Bundle): CredentialResponse? {
        // The typed lookup returns null when the key is missing or holds another class. That null
        // passes through as a null result.
        val parcelable = bundle.getParcelable(
            "androidx.credentials.provider.BeginCreateCredentialResponse",
            BeginCreateCredentialResponse::class.java,
        )
        return parcelable?.let { p ->
            CredentialResponseConverter.DEFAULT.convertToJetpackResponse(p)
        }
    }
}
