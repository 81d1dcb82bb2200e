package unnamed

import android.util.Size
import java.util.Collections
import kotlin.Pair

/**
 * Picks one of many unrelated orderings by type. Each branch casts both arguments to its own type,
 * so mixed elements throw ClassCastException.
 */
class SortComparator(private val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (type) {
            // Arguments are swapped, so higher scores sort first.
            0 -> return (o2 as ScoredEntry).score - (o1 as ScoredEntry).score
            1 -> return (o2 as ScoredGroup).score - (o1 as ScoredGroup).score
            2 -> {
                // Ascending priority, with ties broken by key.
                var intCompare = Integer.compare((o1 as SortKeyEntry).priority, (o2 as SortKeyEntry).priority)
                if (intCompare == 0) {
                    intCompare = o1.key.compareTo(o2.key)
                }
                return intCompare
            }
            // Arguments are swapped, so values sort in descending order.
            3 -> return Integer.compare((o2 as IntHolder).value, (o1 as IntHolder).value)
            4 -> return Integer.compare((o2 as IntHolder2).value, (o1 as IntHolder2).value)
            5 -> return (o1 as OrderedItem).position.compareTo((o2 as OrderedItem).position)
            6, 7 -> {
                val int1 = o1 as Int
                val int2 = o2 as Int
                // -1 sorts before every other value, e.g. [3, -1, 1] becomes [-1, 1, 3].
                if (int1 == -1) {
                    return if (int2 == -1) 0 else -1
                } else if (int2 == -1) {
                    return 1
                }
                return int1 - int2
            }
            // Every pair compares equal, so a stable sort keeps the input order.
            8 -> return 0
            9 -> return 0
            // Lists compare by their largest candidate. An empty list makes Collections.max throw
            // NoSuchElementException.
            10 -> return Collections.max(o1 as List<TrackCandidate>).compareCandidates(Collections.max(o2 as List<TrackCandidate>))
            11 -> {
                val list1 = o1 as List<*>
                val list2 = o2 as List<*>
                val objMax = Collections.max(list1, SortComparator(13)) as VideoTrackEntry
                val objMax2 = Collections.max(list2, SortComparator(13)) as VideoTrackEntry
                // Compares by the best entry under preference order first, then by list size, then
                // by the best entry under ordering 14.
                val compareResultC = ComparatorFactory.fromComparison(VideoTrackEntry.compareByPreference(objMax, objMax2)).compareInts(list1.size, list2.size)
                val objMax3 = Collections.max(list1, SortComparator(14)) as VideoTrackEntry
                val objMax4 = Collections.max(list2, SortComparator(14)) as VideoTrackEntry
                return compareResultC.compareWith(SortComparator(14), objMax3, objMax4).result()
            }
            // Only the first element of each list decides. An empty list throws
            // IndexOutOfBoundsException.
            12 -> return ((o1 as List<*>)[0] as Ranked).compareRank((o2 as List<*>)[0] as Ranked)
            13 -> return VideoTrackEntry.compareByPreference(o1 as VideoTrackEntry, o2 as VideoTrackEntry)
            14 -> {
                val first = o1 as VideoTrackEntry
                val second = o2 as VideoTrackEntry
                val withinLimits = first.withinLimits
                val bitrate = first.bitrate
                // Both orderings are chosen from the first entry's flags alone.
                var orderingBaseA = if (withinLimits && first.supported) TrackSelectionUtils.formatValueOrdering else TrackSelectionUtils.formatValueOrdering.reverse()
                val orderingBaseA2 = if (first.settings.preferLowest) TrackSelectionUtils.formatValueOrdering.reverse() else TrackSelectionUtils.noOrder
                // Chain order is bitrate under the preference ordering, then pixel count, then
                // bitrate again under the limits-based ordering.
                return ComparatorChain.start.compareWith(orderingBaseA2, Integer.valueOf(bitrate), Integer.valueOf(second.bitrate)).compareWith(orderingBaseA, Integer.valueOf(first.pixelCount), Integer.valueOf(second.pixelCount)).compareWith(orderingBaseA, Integer.valueOf(bitrate), Integer.valueOf(second.bitrate)).result()
            }
            15 -> {
                val first = o1 as TimedEntry
                val second = o2 as TimedEntry
                val firstTime = first.timestamp
                val secondTime = second.timestamp
                // Ascending by timestamp, compared directly rather than by subtraction.
                return if (firstTime < secondTime) -1 else if (firstTime == secondTime) 0 else 1
            }
            16 -> {
                val firstBytes = o1 as ByteArray
                val secondBytes = o2 as ByteArray
                val length = firstBytes.size
                val length2 = secondBytes.size
                // Shorter arrays sort first whatever their content. Equal lengths compare byte by
                // byte as signed values, so a negative byte precedes a positive one.
                if (length != length2) {
                    return length - length2
                }
                for (index in firstBytes.indices) {
                    val firstByte = firstBytes[index]
                    val secondByte = secondBytes[index]
                    if (firstByte != secondByte) {
                        return firstByte - secondByte
                    }
                }
                return 0
            }
            // Ascending by the integer before the first colon, e.g. "10:30" after "9:45". A
            // non-numeric prefix throws NumberFormatException.
            17 -> return Integer.parseInt((o1 as String).split(":").toTypedArray()[0]) - Integer.parseInt((o2 as String).split(":").toTypedArray()[0])
            // Ascending by second minus first, e.g. (2, 7) with span 5 precedes (0, 9) with span
            // 9.
            18 -> return (((o1 as Pair<*, *>).second as Number).toInt() - (o1.first as Number).toInt()) - (((o2 as Pair<*, *>).second as Number).toInt() - (o2.first as Number).toInt())
            19 -> {
                val sb1 = o1 as TreeNode
                val sb2 = o2 as TreeNode
                val firstZ = sb1.layout.placement.zIndex
                val secondZ = sb2.layout.placement.zIndex
                // Lower zIndex comes first. An equal zIndex falls back to placement order.
                if (firstZ == secondZ) {
                    return sb1.placeOrder().compareTo(sb2.placeOrder())
                }
                return firstZ.compareTo(secondZ)
            }
            20 -> return (o1 as IndexedItem).getIndex().compareTo((o2 as IndexedItem).getIndex())
            21 -> {
                val size = o1 as Size
                val size2 = o2 as Size
                // Areas are multiplied in Long so large sizes stay exact, e.g. 640x480 (307200)
                // sorts before 1920x1080 (2073600).
                return java.lang.Long.signum((size.width.toLong() * size.height.toLong()) - (size2.width.toLong() * size2.height.toLong()))
            }
            22 -> return (o1 as KeyedValue).key.compareTo((o2 as KeyedValue).key)
            23 -> return (o1 as WeightedPoint).order - (o2 as WeightedPoint).order
            24 -> return (o1 as WeightedSpan).order - (o2 as WeightedSpan).order
            25 -> return (o1 as WeightedPoint).weight.compareTo((o2 as WeightedPoint).weight)
            26 -> return (o1 as WeightedSpan).weight.compareTo((o2 as WeightedSpan).weight)
            27 -> {
                val first = o1 as RankedResult
                val second = o2 as RankedResult
                // Descending secondary rank, then ascending name, then ascending detail.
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
                // Same ordering as type 27, applied to RankedMatch.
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
                // Any other type sorts fully descending by primary rank, then name, then detail.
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
