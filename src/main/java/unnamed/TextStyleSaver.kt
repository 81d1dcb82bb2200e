/*
 * Flattens a SpanStyle into a fixed-order list of fourteen entries, passing most fields through
 * ItemRegistry savers with the given encoder.
 */
package unnamed

object TextStyleSaver : (Encoder, SpanStyle) -> Any {
	override fun invoke(encoder: Encoder, v: SpanStyle): Any {
		// Font style, synthesis and feature settings go in unconverted, and index 5 is always the
		// literal -1. Colours are wrapped in Color3 and sizes in TextSpacing before they are
		// saved.
		return arrayListOf(
			ItemRegistry.save(Color3(v.colorStyle.value), ItemRegistry.colorSaver, encoder),
			ItemRegistry.save(TextSpacing(v.fontSize), ItemRegistry.textUnitSaver, encoder),
			ItemRegistry.save(v.fontWeight, ItemRegistry.fontWeightSaver, encoder),
			v.fontStyle,
			v.fontSynthesis,
			-1,
			v.fontFeatureSettings,
			ItemRegistry.save(TextSpacing(v.letterSpacing), ItemRegistry.textUnitSaver, encoder),
			ItemRegistry.save(v.baselineShift, ItemRegistry.baselineShiftSaver, encoder),
			ItemRegistry.save(v.textGeometricTransform, ItemRegistry.textGeometricTransformSaver, encoder),
			ItemRegistry.save(v.localeList, ItemRegistry.localeListSaver, encoder),
			ItemRegistry.save(Color3(v.background), ItemRegistry.colorSaver, encoder),
			ItemRegistry.save(v.textDecoration, ItemRegistry.textDecorationSaver, encoder),
			ItemRegistry.save(v.shadow, ItemRegistry.shadowSaver, encoder),
		)
	}
}
