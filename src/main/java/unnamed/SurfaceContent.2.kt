package unnamed

import kotlin.coroutines.Continuation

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
