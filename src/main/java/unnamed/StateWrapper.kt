/*
 * Wraps a TextLayoutParams so it can act as a value key. Two wrappers are equal when text, style
 * attributes, placeholders, line limits, wrapping, font resolver, overflow, ellipsis and density
 * all match. hashCode folds these inputs together with 31 multipliers.
 */
package unnamed

class StateWrapper(val state: TextLayoutParams) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateWrapper) return false
        val st = state
        val os = other.state
        if (st.text != os.text) return false
        // Style equality goes through hasSameAttributes, not ==. Equal wrappers need equal hashes,
        // so every style field hashed below has to be one that this check also compares.
        if (!st.style.hasSameAttributes(os.style)) return false
        if (st.placeholders != os.placeholders) return false
        if (st.minLines != os.minLines) return false
        if (st.softWrap != os.softWrap) return false
        if (st.maxLines != os.maxLines) return false
        if (st.fontFamilyResolver != os.fontFamilyResolver) return false
        // Overflow and ellipsis are compared by reference; the other fields use ==.
        if (st.overflow !== os.overflow) return false
        if (st.ellipsis !== os.ellipsis) return false
        if (!Constraints2.areEqual(st.density, os.density)) return false
        return true
    }

    override fun hashCode(): Int {
        val st = state
        // Text contributes text.hashCode() * 31, but it is added only at the shadow step, not as
        // the seed.
        val strH = st.text.hashCode() * 31
        val textStyle = st.style
        val style = textStyle.spanStyle
        val spanH = TextUnitValue.hashCodeOf(style.fontSize) * 31
        // Each nullable span part adds its value or hash, or 0 when absent, and the running total
        // is multiplied by 31 before the next part.
        val weakRefH = (spanH + if (style.fontWeight != null) {
             style.fontWeight!!.value
        } else {
             0
        }) * 31
        val styleH = (weakRefH + if (style.fontStyle != null) {
             style.fontStyle!!.value
        } else {
             0
        }) * 31
        val synthH = (styleH + if (style.fontSynthesis != null) {
            style.fontSynthesis!!.value
        } else {
            0
        }) * 31
        val fontFamilyH = (synthH + if (style.fontFamily != null) {
             style.fontFamily!!.hashCode()
        } else {
             0
        }) * 31
        val fontFeatureH = (fontFamilyH + if (style.fontFeatureSettings != null) {
             style.fontFeatureSettings!!.hashCode()
        } else {
             0
        }) * 31
        // Letter spacing goes through TextUnitValue.hashCodeOf, like font size.
        val letterSpcH = (TextUnitValue.hashCodeOf(style.letterSpacing) + fontFeatureH) * 31
        val baselineShiftH = (letterSpcH + if (style.baselineShift != null) {
             // Baseline shift contributes the raw bits of its float value.
             style.baselineShift!!.value.toBits()
        } else {
             0
        }) * 31
        val textGeoH = (baselineShiftH + if (style.textGeometricTransform != null) {
            style.textGeometricTransform!!.hashCode()
        } else {
            0
        }) * 31
        val localLH = (textGeoH + if (style.localeList != null) {
             style.localeList!!.locales.hashCode()
        } else {
            0
        }) * 31
        // The background colour is folded in with LongHashing.combine and multiplier 31.
        val backgrH = LongHashing.combine(localLH, 31, style.background)
        val styleH2 = (backgrH + if (style.platformStyle != null) {
            style.platformStyle!!.hashCode()
        } else {
            0
        }) * 31
        val paragrH = (textStyle.paragraphStyle.hashCode() + styleH2) * 31
        // The shadow hash and the text hash are added together here, with no further * 31 between
        // them.
        val shadowH = paragrH + (if (textStyle.shadow != null) {
             textStyle.shadow!!.hashCode()
        } else {
             0
        }) + strH
        val placeholdersH = ObjectHashing.combine(shadowH * 31, 31, st.placeholders)
        // softWrap adds 1231 for true and 1237 for false, the constants Boolean.hashCode uses.
        val textWh = ((placeholdersH + st.minLines) * 31 + if (st.softWrap) { 1231 } else { 1237 }) * 31
        val maxLinesH = (st.fontFamilyResolver.hashCode() + (textWh + st.maxLines) * 31) * 31
        val overflowH = (st.overflow.hashCode() + maxLinesH) * 31
        val ellipsisH = (st.ellipsis.hashCode() + overflowH) * 31
        val density = st.density
        // Density is reduced from 64 to 32 bits by xoring its high and low halves, as
        // Long.hashCode does. For example, 0x1_00000002 gives 3.
        return (density xor (density ushr 32)).toInt() + ellipsisH
    }
}
