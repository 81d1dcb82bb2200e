package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import kotlin.coroutines.Continuation

@Composable
fun SurfaceContent(
    modifier: Modifier,
    color: Color,
    absoluteElevation: Float,
    shape: Shape,
    border: BorderStroke?,
    elevation: Float,
    content: @Composable () -> Unit
) {
    // The background tint follows absoluteElevation through the current overlay, while the shadow
    // uses elevation. The two values can differ.
    val backgroundColor = surfaceColorAtElevation(color, LocalElevationOverlay.current, absoluteElevation)
    // The traversal group keeps accessibility focus moving through this surface's children
    // together. propagateMinConstraints hands the surface's minimum size down to the content.
    androidx.compose.foundation.layout.Box(
        modifier = modifier
            .shadowedBackground(shape, backgroundColor, border, elevation)
            .semantics(mergeDescendants = false) { this.isTraversalGroup = true }
            // consumes nothing; keeps pointer input from reaching what lies beneath the surface
            .pointerInput(Unit) {},
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true
    ) {
        content()
    }
}

// From SurfaceContent.2.kt (another declaration of the same name; the two do not clash).
/**
 * Content of a surface: applies background, border and shadow to the modifier and lays out
 * the content in a box aligned to the top start.
 */
class SurfaceContent(
    private val modifier: hda,
    private val shape: vyd,
    private val color: Long,
    private val absoluteElevation: Float,
    private val border: e81,
    private val shadowElevation: Float,
    private val content: (j03, Int) -> Unit
) : (j03, Int) -> Unit {

    override fun invoke(composer: j03, changed: Int) {
        // Skipping is only considered when the low two bits of changed equal 2; otherwise the body
        // always runs.
        if ((changed and 3) == 2) {
            val skippable = composer as u03
            if (skippable.x()) {
                skippable.Q()
                return
            }
        }
        // Background color is derived from both color and absoluteElevation.
        val backgroundColor = pue.d(color, absoluteElevation, composer)
        val impl = composer as u03
        val density = impl.j(g33.h) as uo4
        val surfaceModifier = pve.b(
            // Sets a boolean semantics property on the surface
            osd.a(pue.c(modifier, shape, backgroundColor, border, density.X(shadowElevation)), false) { receiver: std -> ktd.l.a(receiver, true) },
            Unit,
            // Pointer input handler that does nothing
            { _: lub, _: Continuation<in Unit> -> Unit }
        )
        val measurePolicy = qa1.d(ci.a.getTopStart(), true)
        val compositeKeyHash = impl.R
        val localMap = impl.l()
        val materialized = hgi.E(impl, surfaceModifier)
        val factory = qz2.a0
        val constructor = factory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(constructor)
        } else {
            impl.k0()
        }
        val setCompositeKeyHash = bo2.z(factory, impl, measurePolicy, impl, localMap)
        // The key hash is written on the impl.Q path, or whenever I() differs from the hash read
        // earlier.
        if (impl.Q || impl.I() != compositeKeyHash) {
            r4.w(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        content(impl, nt5.w(factory, impl, materialized, 0))
        // Runs after content, so everything content emits precedes this call.
        impl.p(true)
    }
}
