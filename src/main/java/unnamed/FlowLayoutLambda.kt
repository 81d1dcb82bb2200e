/*
 * Captures two spacings, a content lambda and a changed mask, then on invoke passes them with the
 * context to ComposeLayoutDefaults, lowest mask bit set.
 */
package unnamed

class FlowLayoutLambda(
	private val mainAxisSpacing: Float,
	private val crossAxisSpacing: Float,
	private val content: Function2<ComposeContext, Int, Unit>,
	private val changed: Int
) : Function2<ComposeContext, Int, Unit> {

	override operator fun invoke(j: ComposeContext, i: Int) {
		return ComposeLayoutDefaults(
			this.mainAxisSpacing,
			this.crossAxisSpacing,
			this.content,
			j,
			ComposeUtils.mixBits(this.changed or 1)
		)
	}

}
