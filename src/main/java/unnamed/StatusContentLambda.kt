/*
 * Recomposition lambda that calls AppUtils.ResultScreen again with the captured arguments.
 */
package unnamed

class StatusContentLambda(
	private val isFailed: Boolean,
	private val onSuccess: Function0<Unit>,
	private val onFailure: Function0<Unit>,
	private val changed: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, changedFlags: Int) {
		// Uses the captured changed flags with the lowest bit set and ignores the changedFlags
		// passed in.
		AppUtils.ResultScreen(isFailed, onSuccess, onFailure, composer, ComposeFlags.updateChangedFlags(changed or 1))
	}
}
