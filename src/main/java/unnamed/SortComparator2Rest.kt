/*
 * Orders two values for sorting, and the variant given at construction decides which field of
 * which type is compared. Most branches read one field from each argument and pass the pair to
 * UiHelpers.compareNullable. Variant 4 and the fallback subtract ints directly, and variant 1 uses
 * the first argument's own compareTo. Lists and maps are read by position or key, and a missing
 * part is replaced by a default before the comparison. The comparator keeps no state beyond
 * variant, so one instance can be reused across sorts.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.salesiq.domain.reports.entities.ChatLoadItem
import com.zoho.salesiq.domain.reports.entities.LongRunningChatItem
import com.zoho.salesiq.domain.reports.entities.OngoingCallsItem
import com.zoho.salesiq.domain.reports.entities.OperatorAvailabilityItem
import com.zoho.salesiq.domain.reports.entities.OperatorEngagementItem
import java.lang.reflect.Field
import java.util.Locale

/**
 * The kinds of the merged comparator SortComparator2 that no file of the set constructs (kind 3, the
 * debug logs' order, is SortComparator2's). Each branch casts both arguments to its own type, so
 * passing unexpected types throws ClassCastException. Any variant not listed compares views by top.
 */
class SortComparator2Rest(
    val variant: Int
) : Comparator<Any?> {

    /**
     * Every branch casts both arguments before it reads any field, so a mismatched type fails
     * before any comparison is made.
     */
    override fun compare(a: Any?, b: Any?): Int {
        return when (variant) {

            // ------------------ ResourceDepartment ------------------
            0 -> {
                val ra = a as ResourceDepartment
                val rb = b as ResourceDepartment
                // Departments are compared by id alone, so two departments with equal ids sort as
                // equal whatever their other fields hold.
                return UiHelpers.compareNullable(ra.id, rb.id)
            }

            // ------------------ Comparable generic ------------------
            1 -> {
                // Only a is cast to Comparable. b is passed as given, so any check on b's type is
                // left to a's compareTo.
                val ca = a as Comparable<Any?>
                @Suppress("UNCHECKED_CAST")
                return ca.compareTo(b)
            }

            // ------------------ Map.Entry<String?, *> ------------------
            2 -> {
                // Entries are ordered by key only, and their values play no part. Each key must be
                // a String or null, or the cast throws ClassCastException.
                val ea = a as Map.Entry<*, *>
                val eb = b as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                return UiHelpers.compareNullable(
                    ea.key as String?,
                    eb.key as String?
                )
            }

            // ------------------ SortableEntry2 ------------------
            4 -> {
                val sa = a as SortableEntry2
                val sb = b as SortableEntry2
                // The two orders are subtracted. Orders 3 and 5 give -2, so the entry with the
                // lower order comes first.
                return sa.order - sb.order
            }

            // ------------------ NamedEntry (case-insensitive) ------------------
            5 -> {
                val na = a as NamedEntry
                val nb = b as NamedEntry
                // Both names are lowercased with Locale.ROOT, so the order does not change with
                // the device locale. For example, "Beta" and "alpha" become "beta" and "alpha",
                // which puts alpha first.
                return UiHelpers.compareNullable(
                    na.name.lowercase(Locale.ROOT),
                    nb.name.lowercase(Locale.ROOT)
                )
            }

            // ------------------ List<NameValue> -> first value case-insensitive ------------------
            6 -> {
                val listA = a as List<Any?>
                val listB = b as List<Any?>
                // Only the first element of each list counts. An empty list, or a first element
                // with a null value, falls back to an empty value. A first element that is not a
                // NameValue throws ClassCastException.
                val ta = (CollectionUtils3.getOrNull(0, listA) as NameValue?)?.value ?: ""
                val tb = (CollectionUtils3.getOrNull(0, listB) as NameValue?)?.value ?: ""
                return UiHelpers.compareNullable(
                    ta.lowercase(Locale.ROOT),
                    tb.lowercase(Locale.ROOT)
                )
            }

            // ------------------ numeric first part of 4th element, descending ------------------
            7 -> {
                val listA = a as List<Any?>
                val listB = b as List<Any?>
                // Takes the value of the element at index 3, picks a space-separated part of it
                // through StringUtils3.extractPart and parses that part as an int. A shorter list,
                // a null value or a part that does not parse all count as 0.
                val na = (CollectionUtils3.getOrNull(3, listA) as NameValue?)
                    ?.value
                    ?.let { NumberParser.parseIntOrNull(StringUtils3.extractPart(it, " ")) } ?: 0
                val nb = (CollectionUtils3.getOrNull(3, listB) as NameValue?)
                    ?.value
                    ?.let { NumberParser.parseIntOrNull(StringUtils3.extractPart(it, " ")) } ?: 0
                // The arguments are swapped, which reverses the direction. With na 2 and nb 10 the
                // call compares 10 with 2, so the item with the larger number is placed first.
                return UiHelpers.compareNullable(nb, na)
            }

            // ------------------ NamedEntry (case-sensitive) ------------------
            8 -> {
                val na = a as NamedEntry
                val nb = b as NamedEntry
                // Unlike variant 5, the names are compared as stored, so differences in case
                // affect the order.
                return UiHelpers.compareNullable(na.name, nb.name)
            }

            // ------------------ Pair<Int?, String?> first int ------------------
            9 -> {
                val pa = a as Pair<Int?, String?>
                val pb = b as Pair<Int?, String?>
                // Only first is compared, and the String in second plays no part.
                return UiHelpers.compareNullable(pa.first, pb.first)
            }

            // ------------------ Pair<String?, String?> country name ------------------
            10 -> {
                val pa = a as Pair<String?, String?>
                val pb = b as Pair<String?, String?>
                // Each pair's first is a country code that MiscUtilsKt.countryNameFromCode turns
                // into a name, so pairs sort by country name rather than by code. first must not
                // be null, because the cast to String throws on null.
                return UiHelpers.compareNullable(
                    MiscUtilsKt.countryNameFromCode(pa.first as String),
                    MiscUtilsKt.countryNameFromCode(pb.first as String)
                )
            }

            // ------------------ duplicate 10 ------------------
            11 -> {
                val pa = a as Pair<String?, String?>
                val pb = b as Pair<String?, String?>
                return UiHelpers.compareNullable(
                    MiscUtilsKt.countryNameFromCode(pa.first as String),
                    MiscUtilsKt.countryNameFromCode(pb.first as String)
                )
            }

            // ------------------ LongRunningChatItem visitorName ------------------
            12 -> {
                val ia = a as LongRunningChatItem
                val ib = b as LongRunningChatItem
                // Long-running chat rows sort by visitor name only.
                return UiHelpers.compareNullable(ia.visitorName, ib.visitorName)
            }

            // ------------------ OngoingCallsItem visitorName ------------------
            13 -> {
                val ia = a as OngoingCallsItem
                val ib = b as OngoingCallsItem
                return UiHelpers.compareNullable(ia.visitorName, ib.visitorName)
            }

            // ------------------ OperatorEngagementItem operatorName ------------------
            14 -> {
                val ia = a as OperatorEngagementItem
                val ib = b as OperatorEngagementItem
                // Engagement rows sort by operator name only.
                return UiHelpers.compareNullable(ia.operatorName, ib.operatorName)
            }

            // ------------------ duplicate 12 ------------------
            15 -> {
                val ia = a as LongRunningChatItem
                val ib = b as LongRunningChatItem
                return UiHelpers.compareNullable(ia.visitorName, ib.visitorName)
            }

            // ------------------ duplicate 13 ------------------
            16 -> {
                val ia = a as OngoingCallsItem
                val ib = b as OngoingCallsItem
                return UiHelpers.compareNullable(ia.visitorName, ib.visitorName)
            }

            // ------------------ duplicate 14 ------------------
            17 -> {
                val ia = a as OperatorEngagementItem
                val ib = b as OperatorEngagementItem
                return UiHelpers.compareNullable(ia.operatorName, ib.operatorName)
            }

            // ------------------ OperatorAvailabilityItem name ------------------
            18 -> {
                val ia = a as OperatorAvailabilityItem
                val ib = b as OperatorAvailabilityItem
                // Availability rows sort by name only.
                return UiHelpers.compareNullable(ia.name, ib.name)
            }

            // ------------------ ChatLoadItem name ------------------
            19 -> {
                val ia = a as ChatLoadItem
                val ib = b as ChatLoadItem
                // Chat load rows sort by name only.
                return UiHelpers.compareNullable(ia.name, ib.name)
            }

            // ------------------ duplicate 18 ------------------
            20 -> {
                val ia = a as OperatorAvailabilityItem
                val ib = b as OperatorAvailabilityItem
                return UiHelpers.compareNullable(ia.name, ib.name)
            }

            // ------------------ duplicate 19 ------------------
            21 -> {
                val ia = a as ChatLoadItem
                val ib = b as ChatLoadItem
                return UiHelpers.compareNullable(ia.name, ib.name)
            }

            // ------------------ Map.Entry<Int?, *> ------------------
            22 -> {
                val ea = a as Map.Entry<*, *>
                val eb = b as Map.Entry<*, *>
                // Same as variant 2, except that each key must be an Int or null.
                @Suppress("UNCHECKED_CAST")
                return UiHelpers.compareNullable(
                    ea.key as Int?,
                    eb.key as Int?
                )
            }

            // ------------------ duplicate 22 ------------------
            23 -> {
                val ea = a as Map.Entry<*, *>
                val eb = b as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST")
                return UiHelpers.compareNullable(
                    ea.key as Int?,
                    eb.key as Int?
                )
            }

            // ------------------ Placeholder: never yields an ordering ------------------
            24 -> {
                a as Placeholder
                throw NullPointerException()
            }
            25 -> {
                val fa = a as Field
                val fb = b as Field
                // Reflected fields sort by field name.
                return UiHelpers.compareNullable(fa.name, fb.name)
            }

            26 -> {
                val da = a as SortKeyWrapper
                val db = b as SortKeyWrapper
                // Wrappers are compared by their key alone.
                return UiHelpers.compareNullable(da.key, db.key)
            }

            27 -> {
                val sa = a as SortValueWrapper
                val sb = b as SortValueWrapper
                // Wrappers are compared by their value alone.
                return UiHelpers.compareNullable(sa.value, sb.value)
            }

            // ------------------ Map "offset": missing or non-comparable values sort last ------------------
            28 -> {
                val ma = a as Map<*, *>
                val mb = b as Map<*, *>
                // A map with no "offset" entry yields null here, and null is handled below like
                // any value that is not comparable.
                val oa = ma["offset"]
                val ob = mb["offset"]
                @Suppress("UNCHECKED_CAST")
                val oa1 = (oa as? Comparable<Any?>) ?: return if (ob is Comparable<*>) 1 else 0
                // This line is reached only when a's offset is comparable, so a b whose offset is
                // not comparable returns -1 and goes after a.
                val ob1 =  (ob as? Comparable<*>) ?: return -1

                // When both offsets are comparable, a's compareTo decides. For example, offsets 10
                // and 25 give a negative result, so a comes first.
                return  oa1.compareTo(ob1)
            }
            // ------------------ fallback default: View.top compare ------------------
            else -> {
                val va = a as View
                val vb = b as View
                // Views sort top to bottom by their top edge. Tops 40 and 100 give -60, so the
                // higher view on screen comes first.
                return va.top - vb.top
            }
        }
    }
}
