/*
 * Gives the window's system insets, limited to the bottom side, as a dimensions value built inside
 * a replaceable composition group.
 */
package unnamed

internal object BottomInsetProvider : (Composer, Int) -> Dimensions {
	override fun invoke(composer: Composer, changed: Int): Dimensions {
		composer as ComposerImpl
		composer.startReplaceGroup(58488196)
		val dimensions = SideLimitedDimensions(
			WindowSizeLocal.Companion.current(composer, 6).systemInsets,
			InsetsFlags.Companion.bottom
		)
		composer.endReplaceableGroup(false)
		return dimensions
	}
}
