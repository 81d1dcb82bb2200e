/*
 * Plays two press-and-release cycles on the interaction source: a 250 ms pause, a press, a 500 ms
 * hold, then a release, about 1500 ms in total.
 */
package unnamed

import kotlinx.coroutines.delay

class InteractionPulseLoop(
    private val interactionSource: InteractionSource
) {
    suspend fun run() {
        val press = EventPayload(Offset.Zero)

        repeat(2) {
            delay(250L)
            interactionSource.emit(press)
            delay(500L)
            interactionSource.emit(EventRelease(press))
        }
    }
}
