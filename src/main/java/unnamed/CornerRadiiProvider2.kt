package unnamed

/**
 * Builds eight corner radius values: the first four are 12dp, the last four zero.
 */
object CornerRadiiProvider2 : () -> FloatArray {
    /**
     * A new array is built on every call, so a caller may modify it without affecting others.
     */
    override fun invoke(): FloatArray {
        val dimens = MessageViewHolder.dimensions
        return floatArrayOf(
            dimens.get_12DpInPixelsFloat(),
            dimens.get_12DpInPixelsFloat(),
            dimens.get_12DpInPixelsFloat(),
            dimens.get_12DpInPixelsFloat(),
            0.0f, 0.0f, 0.0f, 0.0f
        )
    }
}
