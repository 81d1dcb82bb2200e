package unnamed

/**
 * Factory creating a new [lo0] instance.
 */
object DefaultInstanceFactory2 : () -> lo0 {
    /**
     * Returns a new instance on every call, and nothing is cached.
     */
    override fun invoke(): lo0 {
        return lo0()
    }
}
