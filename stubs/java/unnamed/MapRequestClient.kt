// Stand-in (the maps service's HTTP client, not in the tree): on a thread of its own, sends the request to the
// maps domain (on the port the setting "maps.port" names: a run points it at the maps stand-in on this machine)
// and path, the params (as the caller gives them) in the query of a GET or as the form body of a POST; hands the
// parsed JSON answer, on the main thread, to the provider's resultListener, onSearchError on a failure or refusal
// (none is set for the version stat).
package unnamed

import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

object MapRequestClient {
    @JvmStatic
    fun sendRequest(
        method: HttpMethod, name: String, domain: String, path: String,
        params: Map<String, String?>, client: MapSearchProvider, format: PayloadType2,
    ) {
        val query = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        Thread {
            val answer = try {
                val url = "http://$domain:${System.getProperty("maps.port", "80")}/$path"
                val conn = URL(if (method == HttpMethod.GET) "$url?$query" else url).openConnection() as HttpURLConnection
                conn.requestMethod = method.name
                if (method == HttpMethod.POST) {
                    conn.doOutput = true
                    conn.outputStream.use { it.write(query.toByteArray()) }
                }
                if (conn.responseCode == 200) JSONObject(conn.inputStream.bufferedReader().use { it.readText() }) else null
            } catch (e: Exception) {
                null
            }
            val listener = client.resultListener ?: return@Thread
            Handler(Looper.getMainLooper()).post {
                if (answer != null) listener.onSearchResult(answer) else listener.onSearchError(SearchError())
            }
        }.start()
    }
}
