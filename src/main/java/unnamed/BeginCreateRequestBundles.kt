/*
 * Stores a JetpackBeginCreateRequest in a Bundle as a framework BeginCreateCredentialRequest under
 * one fixed key, and reads it back by converting in the other direction. Both calls use the same
 * TAG and ConfigHolder4.DEFAULT converter, so only data written this way can be read back.
 */
package unnamed

import android.os.Bundle
import android.service.credentials.BeginCreateCredentialRequest
import kotlin.jvm.JvmStatic

object BeginCreateRequestBundles {
    /** Internal framework tag for BeginCreateRequest. */
    private const val TAG =
        "androidx.credentials.provider.BeginCreateCredentialRequest"

    /** Sets the JetpackBeginCreateRequest to the bundle. */
    @JvmStatic
    fun putBeginCreateRequest(
        bundle: Bundle,
        request: JetpackBeginCreateRequest
    ) {
        bundle.putParcelable(
            TAG,
            ConfigHolder4.DEFAULT.convertToFrameworkRequest(request)
        )
    }

    /** Extracts JetpackBeginCreateRequest from bundle. */
    @JvmStatic
    fun getBeginCreateRequest(bundle: Bundle): JetpackBeginCreateRequest? {
        // Returns null when the bundle holds no BeginCreateCredentialRequest under TAG.
        return bundle.getParcelable(
            TAG,
            BeginCreateCredentialRequest::class.java
        )?.let { ConfigHolder4.DEFAULT.convertToJetpackRequest(it) }
    }
}
