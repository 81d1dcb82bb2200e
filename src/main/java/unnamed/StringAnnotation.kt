/*
 * Wraps a string in a w10 type whose equality, hash code and text form all depend only on that
 * string.
 */
package unnamed

/**
 * Annotation holding a string [value].
 */
class StringAnnotation(val value: String) : w10 {
	override fun equals(other: Any?): Boolean {
		if (other is StringAnnotation) {
			return this.value == other.value
		}
		return false
	}

	override fun hashCode(): Int {
		return value.hashCode()
	}

	override fun toString(): String {
		return "StringAnnotation(value=$value)"
	}
}
