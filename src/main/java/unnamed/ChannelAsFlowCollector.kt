package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

// Emits the transformer once right away and again each time the bound sink signals a change.
internal suspend fun FlowCollector<AbstractTransformer>.collectChannel(
    transformer: AbstractTransformer
) {

    // Conflated, so bursts of change signals collapse into one pending emit; the first send needs
    // no waiting receiver.
    val channel = Channel<Unit>(Channel.CONFLATED)
    channel.trySend(Unit)

    val flowCollector = ChannelSink(channel)
    transformer.bind(flowCollector)

    try {
        for (unit in channel) {
            emit(transformer)
        }
    } finally {
        // Runs on cancellation too, so the sink never stays bound after collection ends.
        transformer.unbind(flowCollector)
    }
}
