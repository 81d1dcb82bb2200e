/*
 * Orders items by one of two rules chosen by variant: 3 compares LogsFragment.Log entries by time,
 * any other value compares Views by their top edge.
 */
package unnamed

import android.view.View
import com.zoho.salesiq.logs.LogsFragment

class SortComparator2(
    val variant: Int
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        return when (variant) {
            // ------------------ LogsFragment.Log ------------------
            3 -> {
                val la = a as LogsFragment.Log
                val lb = b as LogsFragment.Log
                // compareValues puts a null time before any non-null one.
                return compareValues(la.time, lb.time)
            }

            else -> {
                val va = a as View
                val vb = b as View
                return va.top - vb.top
            }
        }
    }
}
