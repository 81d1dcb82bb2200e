/*
 * Chooses its comparison rule by kind and casts delegate and both arguments to the types that kind
 * expects, so a mismatch throws ClassCastException. Kinds 0 through 3 ask a delegate comparator
 * first and break ties with a field of the arguments. Kinds 4, 7 and 9 derive a key from each
 * argument and compare the keys with UiHelpers.compareNullable. The remaining kinds order toggle
 * buttons, rank Rationals by closeness to a target, call a two-argument function, or compare map
 * entries by key.
 */
package unnamed

import android.util.Rational
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel
import java.util.Objects

class SwitchComparator(
    private val delegate: Any,
    private val kind: Int,
) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // A tie is broken by IndexedEntry.index.
        0 -> ((delegate as PrimaryComparator).compare(a, b)).let { r ->
            if (r != 0) r else UiHelpers.compareNullable((a as IndexedEntry).index, (b as IndexedEntry).index)
        }

        // Kinds 1, 2 and 3 behave the same and break ties by the Department's name.
        1, 2, 3 -> ((delegate as SortComparator3).compare(a, b)).let { r ->
            if (r != 0) r else UiHelpers.compareNullable((a as Channel.Department).name, (b as Channel.Department).name)
        }

        4 -> @Suppress("UNCHECKED_CAST") run {
            val k = delegate as ValueIndexLambda
            UiHelpers.compareNullable(
                k.invoke(a) as Comparable<Any?>?,
                k.invoke(b) as Comparable<Any?>?,
            )
        }

        // The function's Number result is truncated by toInt, so 0.7 counts as equal and -1.5
        // becomes -1.
        5 -> @Suppress("UNCHECKED_CAST") (delegate as Function2<Any?, Any?, Number>).invoke(a, b).toInt()

        6 -> (a as MaterialButton).let { x ->
            val y = b as MaterialButton
            val g = delegate as MaterialButtonToggleGroup
            // Boolean compareTo puts false before true, so unchecked buttons come before checked
            // ones, then unpressed before pressed, then lower child index in the group.
            x.isChecked.compareTo(y.isChecked).let { r ->
                if (r != 0) r else x.isPressed.compareTo(y.isPressed).let { r2 ->
                    if (r2 != 0) r2 else g.indexOfChild(x).compareTo(g.indexOfChild(y))
                }
            }
        }

        7 -> @Suppress("UNCHECKED_CAST") run {
            val v = delegate as ReportsDetailViewmodel
            val pa = (a as List<Any?>)
            val pb = (b as List<Any?>)
            // The key is the status priority of the value of each list's element at index 1, read
            // as a NameValue. A missing element passes a null value.
            UiHelpers.compareNullable(
                v.getStatusPriority((CollectionUtils.elementAtOrNull(1, pa) as NameValue?)?.value),
                v.getStatusPriority((CollectionUtils.elementAtOrNull(1, pb) as NameValue?)?.value),
            )
        }

        // Ratios closest to the target ratio come first.
        8 -> run {
            val target = delegate as Rational
            val d1 = a as Rational
            val d2 = b as Rational
            val af = d1.toFloat()
            val tf = target.toFloat()
            // Closeness is the smaller value divided by the larger one: a target of 16/9 (about
            // 1.778) and 4/3 (about 1.333) give 0.75. Comparing b's score against a's sorts higher
            // scores first.
            val da = if (af > tf) tf / af else af / tf
            val bf = d2.toFloat()
            val tf2 = target.toFloat()
            (if (bf > tf2) tf2 / bf else bf / tf2).compareTo(da)
        }

        9 -> @Suppress("UNCHECKED_CAST") run {
            // Each pair is ranked by the key that CollectionUtils.sortKeyFor gives its first
            // element against this set.
            val targets = delegate as Set<Any>
            UiHelpers.compareNullable(
                CollectionUtils.sortKeyFor((a as Pair<Any?, Any?>).first, targets),
                CollectionUtils.sortKeyFor((b as Pair<Any?, Any?>).first, targets),
            )
        }

        else -> {
            // Only the keys are compared, using the delegate comparator, and the entry values are
            // ignored.
            val ea = a as Map.Entry<*, *>
            val eb = b as Map.Entry<*, *>
            Objects.requireNonNull(ea)
            Objects.requireNonNull(eb)
            @Suppress("UNCHECKED_CAST")
            (delegate as Comparator<Any?>).compare(ea.key, eb.key)
        }
    }
}
