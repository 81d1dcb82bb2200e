/*
 * Function object that builds a clickable modifier inside its own replace group. It reads the
 * current indication from a composition local and obtains an interaction source only when that
 * indication is not self-tracking. It then passes both, with enabled, label, role and click
 * action, to androidx.compose.foundation.c.a on Modifier2.Empty.
 */
package unnamed

class ClickableModifierFactory(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: SemanticsRole,
    private val onClick: Function0<Unit>
) : Function3<Modifier2, Composer, Int, Modifier2> {

    override fun invoke(modifier: Modifier2, composer: Composer, changed: Int): Modifier2 {
        val composer = composer as ComposerImpl
        composer.startReplaceGroup(-756081143)
        val indication = composer.consume(androidx.compose.foundation.d.a) as ClickIndication
        // Self-tracking indications need no remembered interaction source
        val interactionSource: MutableInteractions?
        if (indication is SelfTrackingIndication) {
            composer.startReplaceGroup(617653824)
            composer.end(false)
            interactionSource = null
        } else {
            composer.startReplaceGroup(617786442)
            val remembered = composer.rememberedValue()
            // An empty slot makes InteractionSourceFactory create a source; a filled slot is used
            // as it is.
            interactionSource = (if (remembered == Composer.Companion.empty) InteractionSourceFactory.create(composer) else remembered) as MutableInteractions
            composer.end(false)
        }
        val result = androidx.compose.foundation.c.a(
            Modifier2.Empty,
            interactionSource,
            indication,
            enabled,
            onClickLabel,
            role,
            onClick
        )
        composer.end(false)
        return result
    }
}
