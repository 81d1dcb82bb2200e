/*
 * Lays out a leading group and a trailing group, measuring each child with the incoming
 * constraints and sizing the layout from the tallest and widest results. With no leading content,
 * the placement offset moves back by half the reserved leading space, and changes to it are
 * animated between measures. The four intrinsic queries reuse measure by wrapping each child in a
 * min or max request for width or height and reading one side of the result.
 */
package unnamed

class IntrinsicMeasurePolicy(val scope: CoroutineScope) : InnerMeasurePolicy {
    /**
     * Created on the first measure after initialOffset is set, starting from that value, and null
     * until then.
     */
    var offsetAnimation: Animatable2<Int, AnimationVector1D>? = null
    /**
     * Offset from the first measure pass, and later passes never change it.
     */
    var initialOffset: Int? = null

    override fun maxIntrinsicHeight(intrinsicScope: IntrinsicsScope, list: List<List<ItemProvider>>, width: Int): Int {
        // Each child is wrapped as a max-height request and the full measure runs, so intrinsic
        // answers follow the same sizing rules as real layout.
        return measure(IntrinsicsScopeWrapper(intrinsicScope, intrinsicScope.layoutDirection), list.map { row ->
            row.map { item ->
                IntrinsicRequest(item, IntrinsicSize.Max, IntrinsicDimension.Height, 0)
            }
        }, ConstraintsFactory.create(width, 0, 13)).height
    }

    override fun maxIntrinsicWidth(intrinsicScope: IntrinsicsScope, list: List<List<ItemProvider>>, height: Int): Int {
        return measure(IntrinsicsScopeWrapper(intrinsicScope, intrinsicScope.layoutDirection), list.map { row ->
            row.map { item ->
                IntrinsicRequest(item, IntrinsicSize.Max, IntrinsicDimension.Width, 0)
            }
        }, ConstraintsFactory.create(0, height, 7)).width
    }

    override fun measure(measureScope: MeasureScope, list: List<List<Measurable>>, constraints: Long): MeasureResult {
        // Precondition: list holds at least two groups, with index 0 leading and index 1 trailing,
        // and a shorter list throws.
        val leadingMeasurables = list[0]
        val trailingMeasurables = list[1]
        val leadingPlaceables = ArrayList<Placeable>(leadingMeasurables.size)
        val leadingCount = leadingMeasurables.size
        var leadingIndex = 0
        while (leadingIndex < leadingCount) {
            leadingPlaceables.add(leadingMeasurables[leadingIndex].measureChild(constraints))
            leadingIndex++
        }
        // An empty leading group yields 0, which triggers the offset shift below.
        val leadingSize = leadingPlaceables.maxByOrNull { it.height }?.run {
            height
        } ?: 0

        val trailingPlaceables = ArrayList<Placeable>(trailingMeasurables.size)
        val trailingCount = trailingMeasurables.size

        var trailingIndex = 0
        while (trailingIndex < trailingCount) {
            trailingPlaceables.add(trailingMeasurables[trailingIndex].measureChild(constraints))
            trailingIndex++
        }
        val trailingSize = trailingPlaceables.maxByOrNull { it.height }?.run {
            height
        }
        val trailingCrossSize = trailingPlaceables.maxByOrNull { it.width }?.run {
            width
        } ?: 0
        var offset = 0
        // Without leading content, shift back by half of the space reserved for it
        if (leadingSize == 0) {
            val reservedSpace = measureScope.roundToPx(ComposableContent.leadingMinSize) + measureScope.roundToPx(
                    ComposeLayouts.itemSpacing
            )
            // For example, leadingMinSize 24 px and itemSpacing 8 px give reservedSpace 32 and
            // offset -16.
            offset = -reservedSpace / 2
        }
        val current = initialOffset
        if (current == null) {
            initialOffset = offset
        } else {
            var animation = offsetAnimation
            if (animation == null) {
                animation = Animatable2(current, VectorConverters.intConverter, null, 12)
                offsetAnimation = animation
            }
            // Animates only when the current animated value differs from the new offset, so
            // repeated measures with an unchanged offset launch nothing.
            if ((animation.valueState.value as Number).toInt() != offset) {
                val offsetAction = OffsetAnimationLambda2(animation, offset, null)
                CoroutineLauncher.launch(scope, null, null, offsetAction, 3)
            }
        }
        // The first size adds the tallest trailing height, the larger of leadingMinSize in px and
        // leadingSize, and the spacing. With trailing 40, no leading, 24 px and 8 px, that is 72.
        // The second size is the widest trailing width.
        return StringUtils3.layout(
                measureScope,
                (trailingSize ?: 0) + maxOf(
                        measureScope.roundToPx(ComposableContent.leadingMinSize),
                        leadingSize
                ) + measureScope.roundToPx(ComposeLayouts.itemSpacing),
                trailingCrossSize,
                MeasurePlacementLambda(
                        leadingPlaceables,
                        measureScope,
                        this,
                        offset,
                        trailingPlaceables,
                        trailingCrossSize
                )
        )
    }

    override fun minIntrinsicHeight(intrinsicScope: IntrinsicsScope, list: List<List<ItemProvider>>, width: Int): Int {
        return measure(IntrinsicsScopeWrapper(intrinsicScope, intrinsicScope.layoutDirection), list.map { row ->
            row.map { item ->
                IntrinsicRequest(item, IntrinsicSize.Min, IntrinsicDimension.Height, 0)
            }
        }, ConstraintsFactory.create(width, 0, 13)).height
    }

    override fun minIntrinsicWidth(intrinsicScope: IntrinsicsScope, list: List<List<ItemProvider>>, height: Int): Int {
        return measure(IntrinsicsScopeWrapper(intrinsicScope, intrinsicScope.layoutDirection), list.map { row ->
            row.map { item ->
                IntrinsicRequest(item, IntrinsicSize.Min, IntrinsicDimension.Width, 0)
            }
        }, ConstraintsFactory.create(0, height, 7)).width
    }
}
