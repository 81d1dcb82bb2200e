/*
 * Flips showPlayerOverlay on every tap detected on the source.
 */
package unnamed

class OverlayToggleCollector (
    private val showPlayerOverlay: ValueHolder<Boolean>
) {
    suspend fun collect(source: MapEventSink) {
        source.detectTaps(onTap = {
            showPlayerOverlay.value = !showPlayerOverlay.value
        })
    }
}
