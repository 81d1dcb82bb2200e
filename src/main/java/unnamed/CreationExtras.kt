/*
 * Base for a typed-key extras container; equality, hash and text come only from the extras map, so
 * instances with equal maps compare equal whatever their subclass.
 */
package unnamed

abstract class CreationExtras {
    val extras = mutableMapOf<CreationExtrasKey<*>, Any?>()

    /**
     * Returns the value stored for [key].
     */
    abstract operator fun <T> get(key: CreationExtrasKey<T>): T?

    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && this.extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    companion object {
        @JvmField
        val DEFAULT: Int = 0
    }
}
