/*
 * SortComparator and OtherSortComparator each pick one ordering rule from the integer type given
 * at construction, so one class serves many unrelated sorts. Every branch casts both arguments to
 * the type it expects, and any other object throws ClassCastException. Cases 11 and 14 of
 * SortComparator build new instances of types 13 and 14 to pick each list's best video track.
 * OtherSortComparator keeps shared instances for types 0 to 5. Branches that swap the arguments
 * sort in descending order; the rest sort in ascending order.
 */
package unnamed

import android.util.Size
import java.util.Collections
import kotlin.Pair
import android.view.View
import android.widget.TextView
import com.google.android.gms.common.api.Scope
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.Hashtable

/**
 * type selects the branch in compare. Any value not listed there, such as 29 or a negative number,
 * uses the else branch.
 */
class SortComparator(private val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (type) {
            // The arguments are swapped, so higher scores come first. Scores 3 and 7 give 7 - 3 =
            // 4, which places o2 ahead.
            0 -> return (o2 as ScoredEntry).score - (o1 as ScoredEntry).score
            1 -> return (o2 as ScoredGroup).score - (o1 as ScoredGroup).score
            2 -> {
                // Lower priority comes first, and equal priorities fall back to key order.
                var intCompare = Integer.compare((o1 as SortKeyEntry).priority, (o2 as SortKeyEntry).priority)
                if (intCompare == 0) {
                    intCompare = o1.key.compareTo(o2.key)
                }
                return intCompare
            }
            // Higher value comes first. Case 4 applies the same rule to IntHolder2.
            3 -> return Integer.compare((o2 as IntHolder).value, (o1 as IntHolder).value)
            4 -> return Integer.compare((o2 as IntHolder2).value, (o1 as IntHolder2).value)
            // Position in ascending order.
            5 -> return (o1 as OrderedItem).position.compareTo((o2 as OrderedItem).position)
            6, 7 -> {
                val int1 = o1 as Int
                val int2 = o2 as Int
                // -1 sorts before every other value, and two -1s are equal. Other values compare
                // by difference: 5 and 2 give 3, so 2 comes first.
                if (int1 == -1) {
                    return if (int2 == -1) 0 else -1
                } else if (int2 == -1) {
                    return 1
                }
                return int1 - int2
            }
            // Types 8 and 9 treat every pair as equal, so a stable sort keeps the input order.
            8 -> return 0
            9 -> return 0
            // Each list is represented by its largest TrackCandidate under natural order, and the
            // two are compared with compareCandidates. Collections.max throws
            // NoSuchElementException on an empty list.
            10 -> return Collections.max(o1 as List<TrackCandidate>).compareCandidates(Collections.max(o2 as List<TrackCandidate>))
            11 -> {
                val list1 = o1 as List<*>
                val list2 = o2 as List<*>
                // Three comparisons are fed into one chain in this order: the best entry of each
                // list under rule 13, the list sizes, and the best entry of each list under rule
                // 14.
                val objMax = Collections.max(list1, SortComparator(13)) as VideoTrackEntry
                val objMax2 = Collections.max(list2, SortComparator(13)) as VideoTrackEntry
                val compareResultC = ComparatorFactory.fromComparison(VideoTrackEntry.compareByPreference(objMax, objMax2)).compareInts(list1.size, list2.size)
                val objMax3 = Collections.max(list1, SortComparator(14)) as VideoTrackEntry
                val objMax4 = Collections.max(list2, SortComparator(14)) as VideoTrackEntry
                return compareResultC.compareWith(SortComparator(14), objMax3, objMax4).result()
            }
            // Only the first element of each list is compared, so an empty list throws
            // IndexOutOfBoundsException.
            12 -> return ((o1 as List<*>)[0] as Ranked).compareRank((o2 as List<*>)[0] as Ranked)
            13 -> return VideoTrackEntry.compareByPreference(o1 as VideoTrackEntry, o2 as VideoTrackEntry)
            14 -> {
                val first = o1 as VideoTrackEntry
                val second = o2 as VideoTrackEntry
                val withinLimits = first.withinLimits
                val bitrate = first.bitrate
                // Both orderings are chosen from first's withinLimits, supported and
                // settings.preferLowest. Second's flags are not read.
                var orderingBaseA = if (withinLimits && first.supported) TrackSelectionUtils.formatValueOrdering else TrackSelectionUtils.formatValueOrdering.reverse()
                val orderingBaseA2 = if (first.settings.preferLowest) TrackSelectionUtils.formatValueOrdering.reverse() else TrackSelectionUtils.noOrder
                // Chain order: bitrate under orderingBaseA2, then pixelCount under orderingBaseA,
                // then bitrate again under orderingBaseA.
                return ComparatorChain.start.compareWith(orderingBaseA2, Integer.valueOf(bitrate), Integer.valueOf(second.bitrate)).compareWith(orderingBaseA, Integer.valueOf(first.pixelCount), Integer.valueOf(second.pixelCount)).compareWith(orderingBaseA, Integer.valueOf(bitrate), Integer.valueOf(second.bitrate)).result()
            }
            15 -> {
                val first = o1 as TimedEntry
                val second = o2 as TimedEntry
                val firstTime = first.timestamp
                val secondTime = second.timestamp
                // Timestamp in ascending order, giving exactly -1, 0 or 1.
                return if (firstTime < secondTime) -1 else if (firstTime == secondTime) 0 else 1
            }
            16 -> {
                val firstBytes = o1 as ByteArray
                val secondBytes = o2 as ByteArray
                val length = firstBytes.size
                val length2 = secondBytes.size
                // Length decides before content, so the shorter array sorts first: sizes 2 and 5
                // give -3.
                if (length != length2) {
                    return length - length2
                }
                for (index in firstBytes.indices) {
                    val firstByte = firstBytes[index]
                    val secondByte = secondBytes[index]
                    if (firstByte != secondByte) {
                        // Bytes compare as signed values, so -128 sorts before 1.
                        return firstByte - secondByte
                    }
                }
                return 0
            }
            // Compares the integer before the first colon. "10:30" against "9:45" gives 10 - 9 =
            // 1, and a non-numeric prefix throws NumberFormatException.
            17 -> return Integer.parseInt((o1 as String).split(":").toTypedArray()[0]) - Integer.parseInt((o2 as String).split(":").toTypedArray()[0])
            // Compares each pair's second minus first. (2,7) against (1,3) gives 5 - 2 = 3, so the
            // pair with the smaller difference comes first.
            18 -> return (((o1 as Pair<*, *>).second as Number).toInt() - (o1.first as Number).toInt()) - (((o2 as Pair<*, *>).second as Number).toInt() - (o2.first as Number).toInt())
            19 -> {
                val sb1 = o1 as TreeNode
                val sb2 = o2 as TreeNode
                val firstZ = sb1.layout.placement.zIndex
                val secondZ = sb2.layout.placement.zIndex
                // Lower zIndex comes first, and equal zIndex falls back to placeOrder.
                if (firstZ == secondZ) {
                    return sb1.placeOrder().compareTo(sb2.placeOrder())
                }
                return firstZ.compareTo(secondZ)
            }
            20 -> return (o1 as IndexedItem).getIndex().compareTo((o2 as IndexedItem).getIndex())
            21 -> {
                val size = o1 as Size
                val size2 = o2 as Size
                // Areas are computed in Long so width times height cannot overflow Int, and signum
                // reduces the difference to -1, 0 or 1. 1920x1080 against 1280x720 gives 1.
                return java.lang.Long.signum((size.width.toLong() * size.height.toLong()) - (size2.width.toLong() * size2.height.toLong()))
            }
            22 -> return (o1 as KeyedValue).key.compareTo((o2 as KeyedValue).key)
            // Cases 23 and 24 sort by order, and cases 25 and 26 by weight, all ascending.
            23 -> return (o1 as WeightedPoint).order - (o2 as WeightedPoint).order
            24 -> return (o1 as WeightedSpan).order - (o2 as WeightedSpan).order
            25 -> return (o1 as WeightedPoint).weight.compareTo((o2 as WeightedPoint).weight)
            26 -> return (o1 as WeightedSpan).weight.compareTo((o2 as WeightedSpan).weight)
            27 -> {
                val first = o1 as RankedResult
                val second = o2 as RankedResult
                // Higher secondaryRank comes first, then name and detail in ascending order. Case
                // 28 applies the same rule to RankedMatch.
                var intCompare = Integer.compare(second.secondaryRank, first.secondaryRank)
                if (intCompare == 0) {
                    intCompare = first.name.compareTo(second.name)
                    if (intCompare == 0) {
                        intCompare = first.detail.compareTo(second.detail)
                    }
                }
                return intCompare
            }
            28 -> {
                val first = o1 as RankedMatch
                val second = o2 as RankedMatch
                var intCompare = Integer.compare(second.secondaryRank, first.secondaryRank)
                if (intCompare == 0) {
                    intCompare = first.name.compareTo(second.name)
                    if (intCompare == 0) {
                        intCompare = first.detail.compareTo(second.detail)
                    }
                }
                return intCompare
            }
            else -> {
                val first = o1 as RankedResult
                val second = o2 as RankedResult
                // Higher primaryRank comes first. Ties then fall back to name and detail in
                // descending order, the reverse of case 27's tie-breaks.
                var intCompare = Integer.compare(second.primaryRank, first.primaryRank)
                if (intCompare == 0) {
                    intCompare = second.name.compareTo(first.name)
                    if (intCompare == 0) {
                        intCompare = second.detail.compareTo(first.detail)
                    }
                }
                return intCompare
            }
        }
    }

}

// Was SortComparator.2.kt's SortComparator (another declaration of the same name).
class OtherSortComparator(val type: Int) : Comparator<Any?> {
    /**
     * Shared instances for types 0 to 5, reusable in place of new ones.
     */
    companion object {
        val ORDER_0 = OtherSortComparator(0)
        val ORDER_1 = OtherSortComparator(1)
        val ORDER_2 = OtherSortComparator(2)
        val ORDER_3 = OtherSortComparator(3)
        val ORDER_4 = OtherSortComparator(4)
        val ORDER_5 = OtherSortComparator(5)
    }

    @Override
    override fun compare(item1: Any?, item2: Any?): Int {
        return when(type) {
            0 -> {
                val first = item1 as PivotOffsets
                val second = item2 as PivotOffsets
                // Case 0: eligible items come before ineligible ones, and two ineligible items are
                // equal. Two eligible items on the same layout node also give 0.
                if (FocusEligibility.isEligible(first) && FocusEligibility.isEligible(second)) {
                    val node1 = NodeUtils.requireLayoutNode(first)
                    val node2 = NodeUtils.requireLayoutNode(second)
                    if (node1 != node2) {
                        // Ancestor chains ordered from the root down to the node itself
                        val ancestors1 = ArrayList<LayoutNode>(16)
                        var current: LayoutNode? = node1
                        // Each chain is built root-first by inserting every parent at index 0.
                        while (current != null) {
                            ancestors1.add(0, current)
                            current = current.parent
                        }
                        val ancestors2 = ArrayList<LayoutNode>(16)
                        current = node2
                        while (current != null) {
                            ancestors2.add(0, current)
                            current = current.parent
                        }
                        val last = minOf(ancestors1.size - 1, ancestors2.size - 1)
                        if (last >= 0) {
                            for (i in 0..last) {
                                // The first index where the chains differ decides, by the
                                // placeOrder of those two ancestors. Different roots decide at
                                // index 0.
                                if (ancestors1[i] != ancestors2[i]) {
                                    return ancestors1[i].placeOrder.compareTo(ancestors2[i].placeOrder)
                                }
                            }
                        }
                        // Reached only when the shorter chain matches the longer one all the way,
                        // which means one node is an ancestor of the other.
                        throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
                    }
                    0
                } else if (FocusEligibility.isEligible(first)) {
                    -1
                } else if (FocusEligibility.isEligible(second)) {
                    1
                } else {
                    0
                }
            }
            1 -> {
                val bounds1 = (item1 as BoundsHolder).bounds
                val bounds2 = (item2 as BoundsHolder).bounds
                // Case 1 sorts by left, then top, then bottom, then right, all ascending.
                var result = bounds1.left.compareTo(bounds2.left)
                if (result == 0) {
                    result = bounds1.top.compareTo(bounds2.top)
                    if (result == 0) {
                        result = bounds1.bottom.compareTo(bounds2.bottom)
                        if (result == 0) {
                            result = bounds1.right.compareTo(bounds2.right)
                        }
                    }
                }
                result
            }
            2 -> {
                val node1 = item1 as LayoutNode
                val node2 = item2 as LayoutNode
                // Case 2: deeper nodes come first, and hashCode breaks ties between nodes at the
                // same depth.
                val result = node2.depth.compareTo(node1.depth)
                if (result == 0) node1.hashCode().compareTo(node2.hashCode()) else result
            }
            3 -> {
                val bounds1 = (item1 as BoundsHolder).bounds
                val bounds2 = (item2 as BoundsHolder).bounds
                // Case 3 sorts right-to-left: larger right first, then top and bottom ascending,
                // then larger left first.
                var result = bounds2.right.compareTo(bounds1.right)
                if (result == 0) {
                    result = bounds1.top.compareTo(bounds2.top)
                    if (result == 0) {
                        result = bounds1.bottom.compareTo(bounds2.bottom)
                        if (result == 0) {
                            result = bounds2.left.compareTo(bounds1.left)
                        }
                    }
                }
                result
            }
            4 -> {
                val pair1 = item1 as Pair<*, *>
                val pair2 = item2 as Pair<*, *>
                // Pairs compare by their first BoundsRect's top, then its bottom.
                val result = (pair1.first as BoundsRect).top.compareTo((pair2.first as BoundsRect).top)
                if (result == 0) (pair1.first as BoundsRect).bottom.compareTo((pair2.first as BoundsRect).bottom) else result
            }
            5 -> (item1 as Scope).scopeUri.compareTo((item2 as Scope).scopeUri)
            // Compares the first element of each array, in ascending order.
            6 -> (item1 as IntArray)[0] - (item2 as IntArray)[0]
            7 -> compareValues((item1 as RankedEntry).rank, (item2 as RankedEntry).rank)
            8 -> compareValues((item1 as RankedEntry).rank, (item2 as RankedEntry).rank)
            9 -> {
                val document1 = item1 as Document
                val document2 = item2 as Document
                val iterator1 = document1.iterator()
                val iterator2 = document2.iterator()
                // Byte-wise comparison, then the shorter one first
                while (iterator1.hasNext() && iterator2.hasNext()) {
                    // Both documents are read byte by byte through Document.toInt. If every shared
                    // byte matches, size decides, so a prefix sorts before the longer document.
                    val result = Document.toInt(iterator1.nextByte()).compareTo(Document.toInt(iterator2.nextByte()))
                    if (result != 0) {
                        return result
                    }
                }
                document1.size().compareTo(document2.size())
            }
            10 -> {
                val document1 = item1 as ByteDocument
                val document2 = item2 as ByteDocument
                val iterator1 = document1.iterator()
                val iterator2 = document2.iterator()
                while (iterator1.hasNext() && iterator2.hasNext()) {
                    // The same rule as case 9, using ByteDocument.toInt.
                    val result = ByteDocument.toInt(iterator1.nextByte()).compareTo(ByteDocument.toInt(iterator2.nextByte()))
                    if (result != 0) {
                        return result
                    }
                }
                document1.size().compareTo(document2.size())
            }
            // With the arguments swapped, online departments come first, and a null isOnline
            // counts as offline. Cases 12 and 13 repeat this rule.
            11 -> compareValues((item2 as Channel.Department).isOnline == true, (item1 as Channel.Department).isOnline == true)
            12 -> compareValues((item2 as Channel.Department).isOnline == true, (item1 as Channel.Department).isOnline == true)
            13 -> compareValues((item2 as Channel.Department).isOnline == true, (item1 as Channel.Department).isOnline == true)
            // Newest serverTime comes first. compareValues ranks null lowest, so with swapped
            // arguments a null message or time sorts last.
            14 -> compareValues((item2 as Message?)?.serverTime, (item1 as Message?)?.serverTime)
            15 -> compareValues((item2 as Message?)?.serverTime, (item1 as Message?)?.serverTime)
            16 -> compareValues((item1 as Split).order, (item2 as Split).order)
            17 -> {
                val z1 = ViewDepth.getZ(item1 as View)
                val z2 = ViewDepth.getZ(item2 as View)
                // Higher Z comes first.
                if (z1 > z2) -1 else if (!(z1 < z2)) 0 else 1
            }
            // Larger textSize comes first.
            18 -> compareValues((item2 as TextView).textSize, (item1 as TextView).textSize)
            19 -> {
                val node1 = item1 as LayoutNode
                val node2 = item2 as LayoutNode
                // Shallower nodes come first, the reverse of case 2.
                val result = node1.depth.compareTo(node2.depth)
                if (result == 0) node1.hashCode().compareTo(node2.hashCode()) else result
            }
            20 -> (item1 as Child).index - (item2 as Child).index
            // Constructors with more parameters come first.
            21 -> compareValues((item2 as Constructor<*>).parameterTypes.size, (item1 as Constructor<*>).parameterTypes.size)
            22 -> {
                val modified1 = (item1 as File).lastModified()
                val modified2 = (item2 as File).lastModified()
                // Oldest lastModified comes first.
                if (modified1 < modified2) -1 else if (modified1 == modified2) 0 else 1
            }
            23 -> {
                val info1 = item1 as ListItemInfo
                val info2 = item2 as ListItemInfo
                val view = info1.recyclerView
                // Items with a view first, then immediate ones, then by velocity and distance
                if ((view == null) != (info2.recyclerView == null)) {
                    if (view == null) 1 else -1
                } else {
                    val immediate = info1.immediate
                    if (immediate == info2.immediate) {
                        // Among equals so far, higher velocity comes first, then smaller distance.
                        var result = info2.velocity - info1.velocity
                        if (result != 0) {
                            return result
                        }
                        result = info1.distance - info2.distance
                        if (result != 0) {
                            return result
                        }
                        0
                    } else if (!immediate) {
                        1
                    } else {
                        -1
                    }
                }
            }
            24 -> compareValues((item2 as TypedQuantity).value, (item1 as TypedQuantity).value)
            // Lower rankOf comes first.
            25 -> compareValues(CharsetRanking.rankOf(item1 as Charset), CharsetRanking.rankOf(item2 as Charset))
            // Larger Float second comes first, and null values go last.
            26 -> compareValues((item2 as Pair<*, *>).second as Float?, (item1 as Pair<*, *>).second as Float?)
            27 -> {
                val table1 = item1 as Hashtable<String?, Any?>
                val table2 = item2 as Hashtable<String?, Any?>
                // Larger parsed "time" comes first.
                ValueParser.parseLong(table2["time"]).compareTo(ValueParser.parseLong(table1["time"]))
            }
            28 -> {
                val table1 = item1 as Hashtable<String?, Any?>
                val table2 = item2 as Hashtable<String?, Any?>
                // Smaller parsed "count" comes first.
                ValueParser.parseInt(table1["count"]).compareTo(ValueParser.parseInt(table2["count"]))
            }
            else -> (item1 as PivotModifier).position.compareTo((item2 as PivotModifier).position)
        }
    }
}
