/*
 * Composable body that renders two popups inside one layout node built with a top-start alignment.
 * The first popup uses the given color and content built from anchorView, density, state and
 * parentLayout. The second is placed at an offset packed from packedSize and offsetRef and shows
 * the items for selection through onItemSelected. Each popup's dismiss action is remembered
 * separately and is rebuilt only when onDismiss changes.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref

class ComposeContentLambda4(
    val color: Long,
    val onDismiss: () -> Unit,
    val packedSize: Long,
    val offsetRef: Ref.IntRef,
    val anchorView: View,
    val state: HapticController,
    val parentLayout: ConstraintLayout,
    val index: Int,
    val itemRef: Ref.ObjectRef<*>,
    val valueRef: Ref.LongRef,
    val items: List<*>,
    val onItemSelected: (Int) -> Unit
) : Function2<Any?, Any?, Any?> {

    override fun invoke(c: Any?, i: Any?): Any? {
        val flags = i as Int
        // A value of 2 in the low two bits means unchanged, so flags 2 or 6 give false and flags
        // 0, 1 or 3 give true.
        val changed = (flags and 3) != 2
        val u = c as u03
        if (u.N(flags and 1, changed)) {
            val modifier = androidx.compose.foundation.layout.d.d(Modifier2.Companion, 1.0F)
            val measurePolicy = qa1.d(Alignment2.Companion.getTopStart(), false)
            val compositeKeyHash = u.R
            val localMap = u.l()
            val materialized = hgi.E(u, modifier)
            val nodeFactory = qz2.a0
            val constructor = nodeFactory.getConstructor()
            u.a0()
            if (u.Q) {
                u.k(constructor)
            } else {
                u.k0()
            }
            val setKeyHash = bo2.z(nodeFactory, u, measurePolicy, u, localMap)
            // r4.w runs when u.Q is set or when the value read back by u.I no longer equals
            // compositeKeyHash, so the call repeats whenever the stored hash differs.
            if (u.Q || u.I() != compositeKeyHash) {
                r4.w(compositeKeyHash, u, compositeKeyHash, setKeyHash)
            }
            c6c.s(u, materialized, nodeFactory.getSetModifier())
            val density = u.j(g33.h) as uo4
            val dismiss = onDismiss
            val dismissChanged = u.f(dismiss)
            var remembered = u.I()
            val composerCompanion = j03.a
            // A new CallbackLambda is made only when onDismiss differs from last time or the slot
            // still holds the empty marker; otherwise the earlier instance is reused, so its
            // identity stays the same across recompositions.
            if (dismissChanged || remembered == composerCompanion.getEmpty()) {
                remembered = CallbackLambda(dismiss, 25)
                u.h0(remembered)
            }
            val dismissAction = remembered as Function0<*>
            val content = ComposableLambdaFactory.rememberLambda(
                1936506606, u, ViewLambda(anchorView, density, state, parentLayout, index, 3)
            )
            PopupLayout2.render(null, color, dismissAction, null, content, u, 24576, 9)

            iq7.b
            // x comes from the high half of packedSize, y from offsetRef
            val x = (packedSize shr 32).toInt()
            // The mask keeps a negative offset from filling the high half: a packedSize whose high
            // half is 10, with offsetRef.element -5, gives 0x0000000AFFFFFFFB.
            val offset = (offsetRef.element.toLong() and 0xffffffffL) or (x.toLong() shl 32)
            val dismissChanged2 = u.f(dismiss)
            var remembered2 = u.I()
            // Same rule as the first callback, but built with 26 where the first used 25; both
            // wrap the same onDismiss.
            if (dismissChanged2 || remembered2 == composerCompanion.getEmpty()) {
                remembered2 = CallbackLambda(dismiss, 26)
                u.h0(remembered2)
            }
            PopupLayout2.render(
                null,
                offset,
                remembered2 as Function0<*>,
                null,
                ComposableLambdaFactory.rememberLambda(
                    1059233815, u, SheetLambda(itemRef, valueRef, items, onItemSelected, 7)
                ),
                u,
                24576,
                9
            )
            u.p(true)
        } else {
            u.Q()
        }
        return Unit
    }

}
