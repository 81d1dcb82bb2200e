/*
 * Function object that calls PlayerOverlayKt.PlayerOverlay with the ten overlay inputs captured at
 * construction. Each invoke passes the composer value it receives to that call. The stored change
 * mask goes through ComposeUtils.mixBits and the stored default mask passes through unchanged, so
 * the same arguments reach every call.
 */
package unnamed

import com.zoho.rtcp_player.liveevents.ui.PlayerOverlayKt

class LiveEventsScreenLambda : Function2<j03?, Int, Unit> {
	private final val activity: ActivityHolder
	private final val isInPip: ika<Boolean>
	private final val showPlayerOverlay: ika<Boolean>
	private final val title: String
	private final val viewersCount: ActivityHolder
	private final val timer: ActivityHolder
	private final val modifier: Modifier2
	private final val screenOrientation: ika<Int>
	private final val streamingEnded: ika<Boolean>
	private final val showLeaveConfirmationDialog: ika<Boolean>
	/**
	 * Change mask from the call that built this object. Bit 0 is forced on before remixing.
	 */
	private final val `$changed`: Int
	/**
	 * Default-argument mask, handed to PlayerOverlay without change.
	 */
	private final val `$default`: Int
	constructor(
		activity: ActivityHolder,
		isInPip: ika<Boolean>,
		showPlayerOverlay: ika<Boolean>,
		title: String,
		viewersCount: ActivityHolder,
		timer: ActivityHolder,
		modifier: Modifier2,
		screenOrientation: ika<Int>,
		streamingEnded: ika<Boolean>,
		showLeaveConfirmationDialog: ika<Boolean>,
		`$changed`: Int,
		`$default`: Int
	) {
		this.activity = activity
		this.isInPip = isInPip
		this.showPlayerOverlay = showPlayerOverlay
		this.title = title
		this.viewersCount = viewersCount
		this.timer = timer
		this.modifier = modifier
		this.screenOrientation = screenOrientation
		this.streamingEnded = streamingEnded
		this.showLeaveConfirmationDialog = showLeaveConfirmationDialog
		this.`$changed` = `$changed`
		this.`$default` = `$default`
	}
	/**
	 * The $changed parameter of invoke is shadowed and never read. Only the stored mask is used.
	 */
	override operator fun invoke(`$composer`: j03?, `$changed`: Int) {
		// Stored $changed gets bit 0 set and then goes through ComposeUtils.mixBits. For example,
		// a stored 6 becomes 7 before mixing.
		PlayerOverlayKt.PlayerOverlay(
			this@LiveEventsScreenLambda.activity,
			this@LiveEventsScreenLambda.isInPip,
			this@LiveEventsScreenLambda.showPlayerOverlay,
			this@LiveEventsScreenLambda.title,
			this@LiveEventsScreenLambda.viewersCount,
			this@LiveEventsScreenLambda.timer,
			this@LiveEventsScreenLambda.modifier,
			this@LiveEventsScreenLambda.screenOrientation,
			this@LiveEventsScreenLambda.streamingEnded,
			this@LiveEventsScreenLambda.showLeaveConfirmationDialog,
			`$composer`,
			ComposeUtils.mixBits(this@LiveEventsScreenLambda.`$changed` or 1),
			this@LiveEventsScreenLambda.`$default`
		)
	}
}
