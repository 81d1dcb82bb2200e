/*
 * Places the parts of a text field inside a box of the given width and height, reading padding,
 * animationProgress and shouldOffsetLabel from the measure policy. Leading and trailing icons sit
 * at the two edges, centred vertically. The label's start offset shrinks over the leading icon as
 * animationProgress grows, and its y comes from CoroutineLauncher.interpolate. Text and
 * placeholder start after the leading icon, and the border is placed last.
 */
package unnamed

import kotlin.math.roundToInt

class TextFieldPlacementBlock(
    private val height: Int,
    private val width: Int,
    private val leadingPlaceable: Placeable?,
    private val trailingPlaceable: Placeable?,
    private val textFieldPlaceable: Placeable,
    private val labelPlaceable: Placeable?,
    private val placeholderPlaceable: Placeable?,
    private val borderPlaceable: Placeable,
    private val textFieldMeasurePolicy: TextFieldMeasurePolicy,
    private val measureScope: MeasureScope,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        with(textFieldMeasurePolicy) {
            val centerVertically: Alignment.Vertical = Alignment2.Companion.centerVertically
            val density = measureScope.density
            val layoutDirection = measureScope.layoutDirection
            val padding = paddingValues
            // Padding is converted to whole pixels by scaling with density and rounding, e.g. 8 at
            // density 2.5 gives 20.
            val paddingTop = (padding.calculateTopPadding() * density).roundToInt()
            val paddingStart = (androidx.compose.foundation.layout.a.f(
                padding,
                layoutDirection
            ) * density).roundToInt()
            // Scaled by density but not rounded; it is only subtracted inside the label offset,
            // which is rounded afterwards.
            val horizontalIconPadding = TextFieldConstants.HorizontalIconPadding * density
            leadingPlaceable?.let { leadingPlaceable ->
                placementScope.placeRelative(
                    placeable = leadingPlaceable,
                    x = 0,
                    y = centerVertically.computeOffset(leadingPlaceable.height, height),
                )
            }
            // The x puts the icon's right edge on the box's right edge; placeRelative mirrors this
            // for right-to-left layouts.
            trailingPlaceable?.let { trailingPlaceable ->
                placementScope.placeRelative(
                    placeable = trailingPlaceable,
                    x = width - trailingPlaceable.width,
                    y = centerVertically.computeOffset(trailingPlaceable.height, height),
                )
            }
            // Start offset is (1 - animationProgress) times (leading width minus icon padding),
            // rounded, plus paddingStart; e.g. width 48, padding 16, progress 0.25 gives 24, plus
            // paddingStart 16 gives 40, and at progress 1 only paddingStart remains.
            labelPlaceable?.let { labelPlaceable ->
                val startOffset = (if (leadingPlaceable == null) 0f else (1 - animationProgress) * (
                    leadingPlaceable.width - horizontalIconPadding
                    )).roundToInt() + paddingStart

                // The resting y centres the label when shouldOffsetLabel is true, otherwise it
                // sits at the top padding.
                val factor = if (shouldOffsetLabel) centerVertically.computeOffset(
                    labelPlaceable.height,
                    height
                ) else paddingTop
                // The resting y, animationProgress and minus half the label height are passed to
                // CoroutineLauncher.interpolate to get the label's y.
                val offset = CoroutineLauncher.interpolate(factor, animationProgress, -(labelPlaceable.height / 2))

                placementScope.placeRelative(
                    placeable = labelPlaceable,
                    x = startOffset,
                    y = offset,
                )
            }
            val textVerticalPosition = if (shouldOffsetLabel) centerVertically.computeOffset(
                textFieldPlaceable.height,
                height
            ) else paddingTop
            // The y is never less than half the label height, e.g. label height 30 and text
            // position 10 give 15.
            placementScope.placeRelative(
                placeable = textFieldPlaceable,
                x = leadingPlaceable?.width ?: 0,
                y = maxOf(textVerticalPosition, (labelPlaceable?.height ?: 0) / 2),
            )
            // Positioned with the same rules as the text field, so the two share a start and a
            // top.
            placeholderPlaceable?.let { placeholderPlaceable ->
                val placeholderVerticalPosition = if (shouldOffsetLabel) {
                    centerVertically.computeOffset(
                        placeholderPlaceable.height,
                        height
                    )
                } else {
                    paddingTop
                }
                placementScope.placeRelative(
                    placeable = placeholderPlaceable,
                    x = leadingPlaceable?.width ?: 0,
                    y = maxOf(
                        placeholderVerticalPosition,
                        (labelPlaceable?.height ?: 0) / 2,
                    ),
                )
            }
            // Placed last at the origin with place rather than placeRelative, so it is not
            // mirrored in right-to-left layouts.
            placementScope.place(
                placeable = borderPlaceable,
                position = IntOffset.Companion.zero,
            )
        }
    }
}
