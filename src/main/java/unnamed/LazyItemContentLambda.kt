/*
 * Holds an item provider, a saveable state holder, an index, a key and a changed mask, then on
 * invoke passes them with the context to ComposeModifierHelper, lowest mask bit set.
 */
package unnamed

class LazyItemContentLambda(
	private val `$itemProvider`: ItemCounts,
	private val `$saveableStateHolder`: Any?,
	private val `$index`: Int,
	private val `$key`: Any?,
	private val `$$changed`: Int

) : Function2<ComposeContext, Int, Unit> {

	override fun invoke(
		j       : ComposeContext,
		i       : Int,
	) {
		return ComposeModifierHelper(
			`$itemProvider`,
			`$saveableStateHolder`,
			`$index`,
			`$key`,
			j,
			ComposeUtils.mixBits(`$$changed` or 1)
		)

	}

}
