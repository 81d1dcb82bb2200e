/*
 * Wraps a three-argument content lambda so it can be called with two arguments: a composer and
 * change flags. When the composer allows composing, it opens one layout node and runs the content
 * inside it. The node's measure policy is built by kq2.a from s90.c and a start alignment. When
 * the composer reports the group can be skipped, only Q() runs.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/** Places the sheet content inside a column. */
class BottomSheetContentWrapper(
    @JvmField internal val sheetContent: Function3<nq2, j03, Int, Unit>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Untyped entry point: the casts throw ClassCastException unless p1 is a j03 and p2 a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as j03, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: j03, changed: Int) {
        // shouldCompose is false only when the low two bits of changed are exactly 2. For example,
        // changed = 6 gives 6 and 3 = 2, so N may skip; changed = 7 gives 3, so it composes.
        val shouldCompose = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as u03
        if (composerImpl.N(forceFlag, shouldCompose)) {
            val content = sheetContent
            val modifierCompanion = hda.S0
            val measurePolicy = kq2.a(s90.c, ci.a.getStart(), composerImpl, 0)
            val compoundKeyHash = composerImpl.R
            val localMap = composerImpl.l()
            val materialized = hgi.E(composerImpl, modifierCompanion)
            val nodeCompanion = qz2.a0
            val constructor: Function0<qz2> = nodeCompanion.getConstructor()
            // a0 opens the node group; it must be closed by p(true) further down on this same
            // path.
            composerImpl.a0()
            // Q chooses between building the node from its constructor and calling k0 instead.
            if (composerImpl.Q) {
                composerImpl.k(constructor)
            } else {
                composerImpl.k0()
            }
            val setKeyHash = bo2.y(nodeCompanion, composerImpl, measurePolicy, composerImpl, localMap)
            // The key-hash setter runs only when Q is set or the value returned by I() differs
            // from R.
            if (composerImpl.Q || composerImpl.I() != compoundKeyHash) {
                r4.w(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
            }
            c6c.s(composerImpl, materialized, nodeCompanion.getSetModifier())
            // The content gets oq2.a as its receiver and fixed flags of 6, not the caller's
            // changed value.
            content.invoke(oq2.a, composerImpl, 6)
            composerImpl.p(true)
            return
        }
        // Skip path: nothing is emitted, and a0/p are not called.
        composerImpl.Q()
    }
}
