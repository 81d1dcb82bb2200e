/*
 * Shared singleton two-argument function that always returns its first argument and ignores the
 * second.
 */
package unnamed

class UnitSelectorLambda : Function2< Unit?,  Unit?,  Unit?> {
	companion object {
		@JvmField
		val INSTANCE: UnitSelectorLambda = UnitSelectorLambda()
	}
	override operator fun invoke(first: Unit?, second: Unit?): Unit? {
		return first
	}
}
