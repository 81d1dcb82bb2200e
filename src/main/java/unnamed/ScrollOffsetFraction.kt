package unnamed

/** Layout item's base value plus its clamped offset fraction, minus the offset base. */
internal class ScrollOffsetFraction(private val listStateBase: IntegerWrapper) : () -> Float {
    override fun invoke(): Float {
        val item: aj8 = listStateBase.getLayoutItem() ?: return 0.0f
        // Offset fraction is -m/n clamped to [0, 1]; for example, m = -30 and n = 60 give 0.5.
        // Without a layout item, 0 is returned.
        return ((item as nj8).a + (listStateBase.getLayoutItem()?.let { layoutItem ->
            (-(layoutItem as nj8).m.toFloat() / layoutItem.n).coerceIn(
                minimumValue = 0.0f,
                maximumValue = 1.0f
            )
        }
            ?: 0.0f)) - listStateBase.getOffsetBase()
    }
}
