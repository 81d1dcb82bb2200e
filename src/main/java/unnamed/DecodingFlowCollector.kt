/*
 * Wraps a collector so that each emitted value is decoded with the given charset, decoder and
 * config, and the resulting string is forwarded instead.
 */
package unnamed

import java.nio.charset.Charset

internal class DecodingFlowCollector(
    private val upstream: FlowCollector3,
    private val charset: Charset,
    private val decoder: DecoderFactory,
    private val config: DeferredValue
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any value that is not a MultiStepOwner.
        val str = (value as MultiStepOwner).decode(
            charset = charset,
            decoder = decoder,
            config = config
        )
        upstream.emit(str)
    }
}
