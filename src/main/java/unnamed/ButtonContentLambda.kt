package unnamed

class ButtonContentLambda(
    private val interactionSource: PlaybackMarker,
    private val colors: ThemeColors3,
    private val enabled: Boolean,
) : Function3<ComposeScope, ComposerState, Int, Unit> {
    override fun invoke(composeScope: ComposeScope, composer: ComposerState, changed: Int) {
        // The scope and the caller's changed flags are not forwarded. Fixed values are passed
        // instead.
        ComposeComponents.button.render(interactionSource, null, colors, enabled, 0L, composer, 196608, 18)
    }
}
