/*
 * Emits true upstream for each received zero, and false for any other value.
 */
package unnamed

class UpstreamForwarder(
    val upstream: FlowCollector<Boolean>
): FlowCollector<Int> {

    override suspend fun emit(value: Int) = upstream.emit(value == 0)

}
