/*
 * Composable-style callback that builds a modifier and colours and hands them, with the click
 * action, to nf1.a. When the changed flags masked with 0xb equal 2 and x() is true on the composer
 * cast to u03, it calls Q() and returns without building anything.
 */
package unnamed

class DismissButtonContent(private val dismissButtonClickAction: () -> Unit) : (j03, Int) -> Unit {
    override fun invoke(composer: j03, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as u03
            if (composerImpl.x()) {
                composerImpl.Q()
                return
            }
        }
        // Bottom padding of 24
        val modifier = androidx.compose.foundation.layout.a.q(hda.S0, 0.0f, 0.0f, 0.0f, 24f, 7)
        // The colours are built from wn2.e with this composer.
        val colors = vf1.a(wn2.e, 0L, 0L, composer, 6, 14)
        nf1.a(
            dismissButtonClickAction,
            modifier,
            false,
            null,
            null,
            null,
            null,
            colors,
            null,
            yw2.c,
            composer,
            805330992,
            364
        )
    }
}
