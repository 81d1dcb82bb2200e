/*
 * Casts its argument to Int and wraps it in DecorationFlags; null or non-Int input throws.
 */
package unnamed

class IntWrapperMapper : (Any?) -> DecorationFlags {

	override operator fun invoke(value: Any?): DecorationFlags {
		val intValue = value as Int
		return DecorationFlags(intValue)
	}

	companion object {
		@JvmField
		val INSTANCE = IntWrapperMapper()
	}

}
