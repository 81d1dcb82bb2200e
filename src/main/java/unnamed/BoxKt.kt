/*
 * Builds one box measure policy per alignment twice, once for each matchParentSize value, so that
 * lookups can reuse a shared instance instead of allocating one. boxMeasurePolicyFor picks the map
 * by the flag and falls back to a new policy for any alignment that is not a key.
 * rememberAlignment returns the shared topStart policy or a remembered one. Box lays out a
 * modifier with the empty policy. placeAligned turns the child and box sizes into packed size
 * values and places the child at the offset its alignment gives.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

/**
 * Both maps are filled once, when the file's top-level values are initialised, and are then shared
 * by every lookup.
 */
val alignmentMapTrue: MutableScatterMap<Alignment2, MeasurePolicy> = createAlignmentMap(true)
val alignmentMapFalse: MutableScatterMap<Alignment2, MeasurePolicy> = createAlignmentMap(false)

/**
 * Shared by rememberAlignment, so the topStart case uses no remember slot.
 */
val topStartPolicy = BoxMeasurePolicy(Alignment2.topStart, false)

val defaultPolicy = EmptyBoxMeasurePolicy

/**
 * Builds the box measure policies for all nine standard alignments.
 */
fun createAlignmentMap(matchParentSize: Boolean): MutableScatterMap<Alignment2, MeasurePolicy> {
    // The capacity of 9 matches the number of entries put below.
    val map = MutableScatterMap<Alignment2, MeasurePolicy>(9)
    map[Alignment2.topStart] = BoxMeasurePolicy(Alignment2.topStart, matchParentSize)
    map[Alignment2.topCenter] = BoxMeasurePolicy(Alignment2.topCenter, matchParentSize)
    map[Alignment2.topEnd] = BoxMeasurePolicy(Alignment2.topEnd, matchParentSize)
    map[Alignment2.centerStart] = BoxMeasurePolicy(Alignment2.centerStart, matchParentSize)
    map[Alignment2.center] = BoxMeasurePolicy(Alignment2.center, matchParentSize)
    map[Alignment2.centerEnd] = BoxMeasurePolicy(Alignment2.centerEnd, matchParentSize)
    map[Alignment2.bottomStart] = BoxMeasurePolicy(Alignment2.bottomStart, matchParentSize)
    map[Alignment2.bottomCenter] = BoxMeasurePolicy(Alignment2.bottomCenter, matchParentSize)
    map[Alignment2.bottomEnd] = BoxMeasurePolicy(Alignment2.bottomEnd, matchParentSize)
    return map
}

/**
 * An alignment that is not among the nine keys gets a new policy on every call, so it is never
 * cached.
 */
fun boxMeasurePolicyFor(alignment: Alignment2, matchParentSize: Boolean): MeasurePolicy =
    (if (matchParentSize) alignmentMapTrue else alignmentMapFalse)[alignment]
        ?: BoxMeasurePolicy(alignment, matchParentSize)

/**
 * Places the placeable in the box, using the alignment from its parent data if it has one.
 */
fun PlacementScope.placeAligned(
    placeable: Placeable,
    measurable: MeasurableChild,
    layoutDirection: LayoutDirection,
    boxWidth: Int,
    boxHeight: Int,
    alignment: Alignment2,
) {
    // A child whose parent data is a MultiplexFunction1 with an alignment overrides the box
    // alignment. Any other parent data, or none, falls back to the argument.
    val boxAlignment = (measurable.parentData as? MultiplexFunction1)?.alignment ?: alignment
    // Each size packs width into the high 32 bits and height into the low 32 bits. Masking the
    // height stops a negative value from sign-extending over the width. For example, width 10 and
    // height 20 become 0x0000000A_00000014.
    PlacementScope.place(
        this,
        placeable,
        boxAlignment.align(
            IntSizeValue((placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)),
            IntSizeValue((boxWidth.toLong() shl 32) or (boxHeight.toLong() and 0xffffffffL)),
            layoutDirection
        )
    )
}

@Composable
fun Box(
    modifier: Modifier2,
) {
    // No content lambda is passed, so only the modifier is measured under EmptyBoxMeasurePolicy.
    Layout(
        modifier = modifier,
        measurePolicy = defaultPolicy
    )
}

@Composable
fun rememberAlignment(alignment: Alignment2): BoxMeasurePolicy {
    return when (alignment) {
        // Any other alignment is remembered keyed on itself and false, so a new policy is made
        // only when the alignment changes.
        Alignment2.topStart -> topStartPolicy
        else -> remember(alignment, false) { BoxMeasurePolicy(alignment, false) }
    }
}
