package unnamed

/**
 * Supplies a zero [Dp] value.
 */
private object DefaultFloatProvider : () -> Dp {
    /**
     * Returns a new zero Dp on every call.
     */
    override fun invoke(): Dp = Dp(0f)
}
