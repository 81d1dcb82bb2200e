/*
 * Inside a composition, resolves the style against the layout direction, resolves its font through
 * the context holder, and keeps a remembered RequestState2 holding those inputs and a packed
 * measured size. That state feeds a MinSizeMeasurePolicy, which is turned into the returned layout
 * modifier. Each cached value is recomputed when the flags from the preceding sp.f or sp.h calls
 * are set, or when the slot read back is Composer.Companion.Empty, and is then stored with sp.h0.
 */
package unnamed

// Modifier that enforces a minimum size measured from a text style and its resolved font
class StyleSizeModifier(val style: TextStyle) :
    (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, unchangedSlot: Int): Modifier {
        var sp = composer as ComposerImpl
        sp.W(1582736677)
        val density = sp.j(ComposeUtils.LocalDensity) as Density
        val contextHolder = sp.j(ComposeUtils.LocalContextHolder) as ContextHolder
        val layoutDirection = sp.j(ComposeUtils.LocalLayoutDirection) as LayoutDirection
        val slot1 = sp.f(style)
        val slot2 = sp.f(layoutDirection)
        var textStyle = sp.I()
        // Recomputes the resolved style when the style or layout direction flag is set, or when no
        // value has been stored yet.
        if (slot1 or slot2 || textStyle === Composer.Companion.Empty) {
            textStyle = ComposeResources.j(style, layoutDirection)
            sp.h0(textStyle)
        }
        textStyle = textStyle as TextStyle
        val slot3 = sp.f(contextHolder)
        val slot4 = sp.f(textStyle)
        var typefaceResult = sp.I()
        if (slot3 or slot4 || typefaceResult === Composer.Companion.Empty) {
            val spanStyle = textStyle.spanStyle
            val fontFamily = spanStyle.fontFamily
            val fontWeight = spanStyle.fontWeight
            // Missing attributes fall back to Normal weight, Normal style and All synthesis before
            // the typeface is resolved.
            val fontWeight2 = fontWeight ?: FontWeight.Companion.Normal
            val fontStyle = spanStyle.fontStyle
            val fontStyle2 = fontStyle?.value ?: FontStyle2.Companion.Normal.value
            val fontSynthesis = spanStyle.fontSynthesis
            val fontSynthesis2 = fontSynthesis?.value ?: FontSynthesis.Companion.All.value
            // The context holder must also be a FontLoader3, or the cast throws
            // ClassCastException.
            typefaceResult = (contextHolder as FontLoader3).b(fontFamily, fontWeight2, fontStyle2, fontSynthesis2)
            sp.h0(typefaceResult)
        }

        typefaceResult = typefaceResult as ActivityHolder
        var state = sp.I()
        // The state is seeded once with the unresolved style, so if resolution changed the style,
        // the comparison below remeasures with the resolved one in the same pass.
        if (state === Composer.Companion.Empty) {
            state = RequestState2()
            state.session = layoutDirection
            state.context = density
            state.loader = contextHolder
            state.stream = style
            state.payload = typefaceResult.value
            state.position = measureText(style, density, contextHolder)
            sp.h0(state)
        }
        val requestState2 = state as RequestState2
        // From here the typeface's value, not its holder, is what gets compared with payload.
        typefaceResult = typefaceResult.value
        // Any change in direction, density, context holder, resolved style or typeface value
        // refreshes every field and remeasures, keeping the stored size consistent with its
        // inputs.
        if (layoutDirection != requestState2.session || density != requestState2.context || contextHolder != requestState2.loader || textStyle != requestState2.stream || typefaceResult != requestState2.payload
        ) {
            requestState2.session = layoutDirection
            requestState2.context = density
            requestState2.loader = contextHolder
            requestState2.stream = textStyle
            requestState2.payload = typefaceResult
            // MinSizeMeasurePolicy reads this as width in the high 32 bits and height in the low
            // 32 bits.
            requestState2.position = measureText(textStyle, density, contextHolder)
        }
        val textMinSizeModifier = Modifier
        // The state is mutated in place and the policy reads its position at measure time, so a
        // new size reaches layout without recreating the policy.
        val slot5 = sp.h(requestState2)
        var measurePolicy = sp.I()
        if (slot5 || measurePolicy === Composer.Companion.Empty) {
            measurePolicy = MinSizeMeasurePolicy(requestState2)
            sp.h0(measurePolicy)
        }
        measurePolicy as (MeasureScope, MeasurableChild, Constraints2) -> MeasureResult
        val result = androidx.compose.ui.layout.a.b(textMinSizeModifier, measurePolicy)
        sp.p(false)
        return result
    }
}
