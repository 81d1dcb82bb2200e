/*
 * Function object that calls SelectionHandles.showSelectionHandle with the handle's offset
 * provider, side, direction, crossing flag, touch target size, line height and modifier, all
 * captured at construction. It also passes the composer value given to invoke. The stored $changed
 * mask gets bit 0 set and goes through ComposeUtils.mixBits, while $default passes through
 * unchanged.
 */
package unnamed

class SelectionHandleLambda : Function2<j03?, Int, Unit> {
	private final val offsetProvider: Clock2
	private final val isStartHandle: Boolean
	private final val direction: HandleDirection
	private final val handlesCrossed: Boolean
	private final val minTouchTargetSize: Long
	private final val lineHeight: Float
	private final val modifier: Modifier2
	private final val `$changed`: Int
	private final val `$default`: Int
	constructor(
		offsetProvider: Clock2,
		isStartHandle: Boolean,
		direction: HandleDirection,
		handlesCrossed: Boolean,
		minTouchTargetSize: Long,
		lineHeight: Float,
		modifier: Modifier2,
		`$changed`: Int,
		`$default`: Int
	) {
		this.offsetProvider = offsetProvider
		this.isStartHandle = isStartHandle
		this.direction = direction
		this.handlesCrossed = handlesCrossed
		this.minTouchTargetSize = minTouchTargetSize
		this.lineHeight = lineHeight
		this.modifier = modifier
		this.`$changed` = `$changed`
		this.`$default` = `$default`
	}
	/**
	 * The $changed parameter of invoke is never read. Only the stored mask reaches the call, so a
	 * stored 4 becomes 5 before mixing.
	 */
	override operator fun invoke(`$composer`: j03?, `$changed`: Int) {
		SelectionHandles.showSelectionHandle(
			this@SelectionHandleLambda.offsetProvider,
			this@SelectionHandleLambda.isStartHandle,
			this@SelectionHandleLambda.direction,
			this@SelectionHandleLambda.handlesCrossed,
			this@SelectionHandleLambda.minTouchTargetSize,
			this@SelectionHandleLambda.lineHeight,
			this@SelectionHandleLambda.modifier,
			`$composer`,
			ComposeUtils.mixBits(this@SelectionHandleLambda.`$changed` or 1),
			this@SelectionHandleLambda.`$default`
		)
	}
}
