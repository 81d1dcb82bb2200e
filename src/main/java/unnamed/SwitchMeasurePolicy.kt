/*
 * Single MeasurePolicy whose behavior is chosen by variant, with first and second cast to
 * different types in each branch. Variant 1 measures a hosted ViewHolderLayout through Android
 * MeasureSpecs for both intrinsics and layout; variant 0 only sets a PopupLayout's direction and
 * reports a 0 by 0 size; variant 2 measures optional "text" and "icon" children into a
 * fixed-height box; any other value places children at rectangles supplied by a lambda, next to
 * separately measured placeholders. Every result is produced through ViewUtils.fillTimeRange, and
 * intrinsics for all variants except 1 go through ViewUtils helpers.
 */
package unnamed

import android.view.View
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class SwitchMeasurePolicy(
	private val variant: Int,
	private val first: Any?,
	private val second: Any?,
) : MeasurePolicy {

	override fun NodeMeasuringIntrinsics.maxIntrinsicHeight(
		measurables: List<IntrinsicMeasurable?>,
		width: Int,
	): Int = when (variant) {
		0 -> ViewUtils.measureHeightIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, width)
		1 -> {
			// Bounds the width by the given width and leaves the height unspecified, then reports
			// the measured height; layoutParams must be set or the !! throws.
			val view = first as ViewHolderLayout
			view.measure(
				ViewHolderMeasureSpecs.obtainMeasureSpec(view, 0, width, view.layoutParams!!.width),
				android.view.View.MeasureSpec.makeMeasureSpec(
					0,
					android.view.View.MeasureSpec.UNSPECIFIED
				)
			)
			view.measuredHeight
		}

		// Variant 2 and all other values share the same helper as variant 0.
		2 -> ViewUtils.measureHeightIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, width)
		else -> ViewUtils.measureHeightIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, width)
	}

	override fun NodeMeasuringIntrinsics.maxIntrinsicWidth(
		measurables: List<IntrinsicMeasurable?>,
		height: Int,
	): Int = when (variant) {
		0 -> ViewUtils.measureWidthIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, height)
		1 -> {
			val view = first as ViewHolderLayout
			view.measure(
				android.view.View.MeasureSpec.makeMeasureSpec(
					0,
					android.view.View.MeasureSpec.UNSPECIFIED
				),
				ViewHolderMeasureSpecs.obtainMeasureSpec(view, 0, height, view.layoutParams!!.height)
			)
			view.measuredWidth
		}

		2 -> ViewUtils.measureWidthIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, height)
		else -> ViewUtils.measureWidthIntrinsicMax(this@SwitchMeasurePolicy, this, measurables, height)
	}

	override fun RefCountMeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints,
	): DisplayTarget = when (variant) {
		// Measures no child: it only copies the direction from second and returns a 0 by 0 result
		// with a no-op placement.
		0 -> {
			(first as PopupLayout).setParentLayoutDirection(second as LayoutDirection)
			ViewUtils.fillTimeRange(this, 0, 0, NoOpKpbAction)
		}

		1 -> {
			val view = first as ViewHolderLayout
			// With no child view, the result is exactly the minimum constraints, for example 0 by
			// 0 when there is no minimum.
			if (view.childCount == 0) {
				ViewUtils.fillTimeRange(
					this,
					constraints.minWidth,
					constraints.minHeight,
					NoOpKpbCallback
				)
			} else {
				// Nonzero minimums are copied onto the first child so it cannot measure smaller
				// than Compose requires; a zero minimum leaves any value already set.
				if (constraints.minWidth != 0) {
					view.getChildAt(0).minimumWidth = constraints.minWidth
				}
				if (constraints.minHeight != 0) {
					view.getChildAt(0).minimumHeight = constraints.minHeight
				}
				view.measure(
					ViewHolderMeasureSpecs.obtainMeasureSpec(
						view,
						constraints.minWidth,
						constraints.maxWidth,
						view.layoutParams!!.width
					),
					ViewHolderMeasureSpecs.obtainMeasureSpec(
						view,
						constraints.minHeight,
						constraints.maxHeight,
						view.layoutParams!!.height
					)
				)
				// Reports the view's measured size and hands the view and the LayoutNode from
				// second to the placement.
				ViewUtils.fillTimeRange(
					this,
					view.measuredWidth,
					view.measuredHeight,
					ViewHolderPlacement(view, second as LayoutNode)
				)
			}
		}

		2 -> {
			// The two lambdas only decide whether each child is measured; the children themselves
			// are found among measurables by the strings "text" and "icon".
			val captionContent = first as Function2<*, *, *>?
			val footerContent = second as Function2<*, *, *>?

			val captionPlaceable: Placeable? = if (captionContent != null) {
				// first throws NoSuchElementException when no child matches; the minimum height is
				// dropped so the caption may be shorter than the box.
				measurables
					.first { androidx.compose.ui.layout.a.a(it) == "text" }
					.measureChild(constraints.copy(minHeight = 0))
			} else {
				null
			}
			val footerPlaceable: Placeable? = if (footerContent != null) {
				// The icon is measured with the constraints unchanged.
				measurables
					.first { androidx.compose.ui.layout.a.a(it) == "icon" }
					.measureChild(constraints)
			} else {
				null
			}
			// Width is the wider child, for example caption 120 and icon 24 gives 120; a missing
			// child counts as 0.
			val textWidth = max(captionPlaceable?.width ?: 0, footerPlaceable?.width ?: 0)
			// Height ignores the measured heights: textAndIconHeight when both children exist,
			// otherwise singleHeight, passed through dayNightMonth.
			val textHeight = dayNightMonth(
				if (captionPlaceable != null && footerPlaceable != null) {
					TabLayoutDefaults.textAndIconHeight
				} else {
					TabLayoutDefaults.singleHeight
				}
			)
			// Both baselines stay null without a caption and are handed with the size to
			// TabContentPlacement.
			val textFirstBaseline = captionPlaceable?.get(Constants.originHandler)
			val textLastBaseline = captionPlaceable?.get(Constants.boundsHandler)
			ViewUtils.fillTimeRange(
				this,
				textWidth,
				textHeight,
				TabContentPlacement(
					captionPlaceable,
					footerPlaceable,
					this,
					textWidth,
					textHeight,
					textFirstBaseline,
					textLastBaseline
				)
			)
		}

		else -> {
			// Non-placeholder children are matched by position to the rectangles returned from
			// second.
			val contentMeasurables = measurables
				.filterNot { it.parentData is PlaceholderData }
			@Suppress("UNCHECKED_CAST")
			val placeables = (second as Function0<List<RectF?>?>).invoke()
				?.mapIndexedNotNull { index, rect ->
					rect?.let {
						// A null rectangle skips its child while keeping later indices aligned; a
						// null list leaves placeables null.
						val top = it.top
						val left = it.left
						// Size is floored but the offset is rounded: left 10.6 and right 50.3 give
						// width 39 and x 11.
						val placeable =
							contentMeasurables[index].measureChild(
								ConstraintsFactory.create(
									floor(it.right - left).toInt(),
									floor(it.bottom - top).toInt(),
									5
								)
							)
						Pair(placeable, IntOffset(left.roundToInt(), top.roundToInt()))
					}
				}
			val placeholderMeasurables = measurables
				.filter { it.parentData is PlaceholderData }
			// Placeholders are measured on their own, with the lambda from first.
			val placeholderPlaceables =
				PlaceholderMeasuring.measureAll(placeholderMeasurables, first as Function0<*>)
			// The box always takes the maximum constraints as its size, whatever the children
			// measure.
			ViewUtils.fillTimeRange(
				this,
				constraints.maxWidth,
				constraints.maxHeight,
				InlineContentPlacer(placeables, placeholderPlaceables)
			)
		}
	}

	override fun NodeMeasuringIntrinsics.minIntrinsicHeight(
		measurables: List<IntrinsicMeasurable?>,
		width: Int,
	): Int = when (variant) {
		0 -> ViewUtils.measureHeightIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, width)
		1 -> {
			// Makes the same measure call as maxIntrinsicHeight, so min and max agree for variant
			// 1.
			val view = first as ViewHolderLayout
			view.measure(
				ViewHolderMeasureSpecs.obtainMeasureSpec(view, 0, width, view.layoutParams!!.width),
				android.view.View.MeasureSpec.makeMeasureSpec(
					0,
					android.view.View.MeasureSpec.UNSPECIFIED
				)
			)
			view.measuredHeight
		}

		2 -> ViewUtils.measureHeightIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, width)
		else -> ViewUtils.measureHeightIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, width)
	}

	override fun NodeMeasuringIntrinsics.minIntrinsicWidth(
		measurables: List<IntrinsicMeasurable?>,
		height: Int,
	): Int = when (variant) {
		0 -> ViewUtils.measureWidthIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, height)
		1 -> {
			// Makes the same measure call as maxIntrinsicWidth, so min and max widths agree for
			// variant 1.
			val view = first as ViewHolderLayout
			view.measure(
				android.view.View.MeasureSpec.makeMeasureSpec(
					0,
					android.view.View.MeasureSpec.UNSPECIFIED
				),
				ViewHolderMeasureSpecs.obtainMeasureSpec(view, 0, height, view.layoutParams!!.height)
			)
			view.measuredWidth
		}

		2 -> ViewUtils.measureWidthIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, height)
		else -> ViewUtils.measureWidthIntrinsicMin(this@SwitchMeasurePolicy, this, measurables, height)
	}
}
