// Stand-in (the maps service's HTTP client; the remote map/places search server can't be had): sends
// nothing and makes up no result: each request is answered, on the main thread, as a failed search
// to the provider's resultListener (none is set for the version stat).
package unnamed

import android.os.Handler
import android.os.Looper

object MapRequestClient {
    @JvmStatic
    fun sendRequest(
        method: HttpMethod, name: String, domain: String, path: String,
        params: Map<String, String?>, client: MapSearchProvider, format: PayloadType2,
    ) {
        val listener = client.resultListener ?: return
        Handler(Looper.getMainLooper()).post { listener.onSearchError(SearchError()) }
    }
}
