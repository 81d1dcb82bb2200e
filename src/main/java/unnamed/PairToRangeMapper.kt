/*
 * Turns a stored two-element list back into a zaf. Each element goes through bhd.s.b, and the a
 * fields of the resulting lff values become the zaf's two arguments.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PairToRangeMapper : Lambda<zaf>(1), Function1<Any?, zaf> {
    override fun invoke(value: Any?): zaf {
        val list = value as List<Any?>
        val first = list[0]
        val saver = bhd.s
        val start: lff? =
            if (first == false && saver == null || first == null) null else saver.b.invoke(first) as lff
        val second = list[1]
        val end: lff? =
            if ((second != false || saver != null) && second != null) saver.b.invoke(second) as lff else null
        // A null first or second element throws at !!, and so does a lookup into a list shorter
        // than two.
        return zaf(
            start!!.a,
            end!!.a,
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PairToRangeMapper()
    }
}
