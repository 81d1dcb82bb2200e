/*
 * A composable modifier lambda that builds a draggable scroller. It keeps three objects in the
 * composer: a ScrollerDragDeltaLambda, a state built from it, and an f9f over both. It passes
 * these to the gestures helper, which returns the modifier.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ScrollerDraggableLambda(
    private val scrollerPosition: j9f,
    private val enabled: Boolean,
    private val interactionSource: uia
) : Lambda<hda>(3), Function3<hda, j03, Int, hda> {

    override operator fun invoke(modifier: hda, composer: j03, i: Int): hda {
        val composerImpl = composer as u03
        composerImpl.W(805428266)
        val rtl = (composerImpl.j(g33.n) === ra8.Rtl) as Boolean
        // This is false only when the orientation is not Vertical and the layout is Rtl.
        val vertical = scrollerPosition.f.value === jbb.Vertical || !rtl
        val changed = composerImpl.f(scrollerPosition)
        var slot = composerImpl.I()
        // The delta lambda is rebuilt whenever scrollerPosition changes.
        if (changed || slot === j03.a.getEmpty()) {
            slot = ScrollerDragDeltaLambda(scrollerPosition)
            composerImpl.h0(slot)
        }
        val updatedDelta = xxb.B(slot as Function1<Float, Float>, composerImpl)
        var scrollState = composerImpl.I()
        // This state is created once and is never rebuilt, even when scrollerPosition changes.
        if (scrollState === j03.a.getEmpty()) {
            val onDelta = tld(updatedDelta)
            val newState = ak4(onDelta)
            composerImpl.h0(newState)
            scrollState = newState
        }
        val scrollableState = scrollState as sld
        // Using or instead of || makes both f calls run on every pass.
        val stateChanged = composerImpl.f(scrollableState) or composerImpl.f(scrollerPosition)
        var deltaState = composerImpl.I()
        if (stateChanged || deltaState === j03.a.getEmpty()) {
            deltaState = f9f(scrollableState, scrollerPosition)
            composerImpl.h0(deltaState)
        }
        val scrollable = deltaState as f9f
        val result = androidx.compose.foundation.gestures.b.b(
            hda.S0,
            scrollable,
            scrollerPosition.f.value as jbb,
            enabled && scrollerPosition.b
                .B() as Float != 0.0f,
            vertical,
            interactionSource,
            16
        )
        composerImpl.p(false)
        return result
    }
}
