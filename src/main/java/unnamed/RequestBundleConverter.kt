package unnamed

import android.os.Bundle

object RequestBundleConverter {

    // Actual conversion for API level 34+
    @JvmStatic
    fun asBundle(request: BundleRequest): Bundle {
        val result = Bundle()
        // Below API 34 the returned bundle stays empty, so a round trip on older devices yields
        // null.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            RequestBundleHelper.writeToBundle(result, request)
        }
        return result
    }

    // Below API level 34 nothing is read and null is returned
    @JvmStatic
    @Throws(RequestParsingException::class)
    fun fromBundle(bundle: Bundle): BundleRequest? {
        var result: BundleRequest? = null
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            result = RequestBundleHelper.readFromBundle(bundle)
        }
        return result
    }
}
