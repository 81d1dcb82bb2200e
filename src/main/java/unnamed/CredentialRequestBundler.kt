/*
 * Converts a BeginCreateRequest to and from a Bundle, doing real work only on API 34
 * (UPSIDE_DOWN_CAKE) and later.
 */
package unnamed

import android.os.Build
import android.os.Bundle

object CredentialRequestBundler {

    @JvmStatic
    fun asBundle(request: BeginCreateRequest): Bundle {
        val bundle = Bundle()
        // Below that level the returned bundle is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BeginCreateRequestBundles.putBeginCreateRequest(bundle, request)
        }
        return bundle
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle): BeginCreateRequest? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BeginCreateRequestBundles.getBeginCreateRequest(bundle)
        } else {
            // Older platforms always yield null, so callers must handle a missing request.
            return null
        }
    }
}
