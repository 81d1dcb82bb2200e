package unnamed

import android.os.Build
import android.os.Bundle

object CredentialResponseBundles2 {
    /** Wraps a [CredentialResponse] into a bundle; below API 34 the bundle stays empty. */
    @JvmStatic
    fun asBundle(response: CredentialResponse): Bundle {
        val bundle = Bundle()
        // Below API 34 nothing is written, so fromBundle on the same device returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            CredentialResponseApi34Impl.putResponse(bundle, response)
        return bundle
    }

    /** Reads a [CredentialResponse] from a bundle; returns null below API 34. */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CredentialResponse? {
        // The API check matches asBundle, so a bundle is only read where it could have been
        // written.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            CredentialResponseApi34Impl.getResponse(bundle)
        } else null
    }
}
