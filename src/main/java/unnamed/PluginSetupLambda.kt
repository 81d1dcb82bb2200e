/*
 * Splits an HTTP response body so two readers each get every byte. The response built on the third
 * channel is written to the sink. The response on the second channel goes to the plugin's handler
 * in a coroutine launched on scope, so it runs alongside the sink write.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.launch

class PluginSetupLambda(
    private val plugin: ServicePlugin,
    private val scope: PluginConfig,
) {
    suspend operator fun invoke(sink: LogSink, response: HttpResponse) {
        val source = response.source()
        // Splits the content into two channels that both receive every byte
        val (ch2, ch3) = run {
            val first = ByteChannel(autoFlush = true)
            val second = ByteChannel(autoFlush = true)
            response.launch {
                source.copyTo(first, second)
            }.invokeOnCompletion { cause ->
                first.close(cause)
                second.close(cause)
            }
            Pair(first, second)
        }
        val newResponse = BundleArgsHelper.wrap(response.call, ch3).build()
        val sideResponse = BundleArgsHelper.wrap(response.call, ch2).build()
        // Fails when the caller's context carries an observer element
        if (coroutineContext[ObserverContextKey] != null) {
            throw ClassCastException()
        }
        scope.launch(EmptyCoroutineContext) {
            PluginSideResponseLambda(sideResponse, plugin)(this)
        }
        sink.write(newResponse)
    }
}
