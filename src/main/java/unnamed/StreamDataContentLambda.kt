/*
 * Compose content lambda that renders StreamScreen for the captured streamData, with bit 1 or-ed
 * into the captured changed flags; the incoming flags are ignored.
 */
package unnamed

import androidx.compose.runtime.Composer

class StreamDataContentLambda(private val streamData: StreamData, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        StreamScreen(streamData, composer, updateChangedFlags(changed or 1))
    }
}
