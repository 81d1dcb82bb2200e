package unnamed

/**
 * Key wrapping [source]. A path is built for it at construction time only when
 * [CornerChecks.hasUniformCorners] is false; otherwise [cache] is null.
 * Equality and hash code depend on [source] alone.
 */
class CacheKey(val source: CacheRequest) : Outline2() {
    /**
     * The path is built once, at construction. Since equals and hashCode ignore cache, two equal
     * keys may hold separate path instances.
     */
    val cache: ShapePath? = if (!CornerChecks.hasUniformCorners(source)) {
        PathFactory.create().also { path -> ShapePaths.appendShape(path, source) }
    } else {
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CacheKey) {
            return false
        }
        val otherShape = other.source
        return source == otherShape
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
