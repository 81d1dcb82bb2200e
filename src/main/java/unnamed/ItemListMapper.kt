/*
 * Converts each AnnotatedRange in order to its saved form through FieldUtils.rangeSaver and
 * returns a list of the same length.
 */
package unnamed

import java.util.ArrayList

object ItemListMapper : kotlin.jvm.functions.Function2<Encoder, List<AnnotatedRange>, Any> {
    override fun invoke(encoder: Encoder, ranges: List<AnnotatedRange>): Any {
        // The list is presized to ranges.size, and an empty input gives an empty list.
        val list1 = ArrayList<Any?>(ranges.size)
        var idx = 0
        val size = ranges.size
        while (idx < size) {
            val value = ranges[idx]
            list1.add(FieldUtils.save(value, FieldUtils.rangeSaver, encoder))
            idx += 1
        }

        return list1
    }
}
