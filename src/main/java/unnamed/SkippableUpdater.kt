/*
 * Wraps a composer. Equality and hash code depend only on that composer.
 */
package unnamed

class SkippableUpdater(
    @JvmField val composer: j03
) {
    override fun equals(other: Any?): Boolean {
        return other is SkippableUpdater && composer == other.composer
    }

    override fun hashCode(): Int = composer.hashCode()

    override fun toString(): String = "SkippableUpdater(composer=$composer)"
}
