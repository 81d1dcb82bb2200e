package unnamed

/** Fallback that emits the interaction directly through the emitter. */
internal class EmitFallbackHandler(
	private val emitter: PlaybackMarker,
	private val interaction: AnimationTarget2
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so the interaction is emitted even on null.
     */
    override fun invoke(cause: Throwable?) {
        (emitter as PlaybackMarkerImpl).tryEmitItem(interaction)
    }
}
