/*
 * Runs the plugin's handler on the side response, ignoring its errors. Then, unless check() is
 * true, it reads a long from that response, also ignoring errors.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PluginSideResponseLambda(
    private val sideResponse: HttpResponse,
    private val plugin: ServicePlugin,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            plugin.handler(sideResponse)
        }
        val side = sideResponse.source()
        if (side.check()) return
        runCatching {
            side.readLong()
        }
    }
}
