/*
 * Makes the element fully opaque, labels it with the close text, and dismisses the sheet on click,
 * reporting the click as handled.
 */
package unnamed

class BottomSheetContent(
	private val closeSheet: String,
	private val onDismissRequest: () -> Unit
) : (LayoutScope) -> Unit {
	override fun invoke(receiver: LayoutScope) {
		LayoutKeys.alpha.setValue(receiver, 1.0f)
		StyleApplier.setContentDescription(receiver, closeSheet)
		StyleApplier.onClick(receiver) {
			onDismissRequest()
			true
		}
	}
}
