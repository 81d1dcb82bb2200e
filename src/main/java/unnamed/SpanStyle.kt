/*
 * Holds a text span's font, spacing, locale, background, decoration, shadow and drawing
 * attributes, with color, brush and alpha bundled in colorStyle and sizes and colors packed into
 * Long values. Equality is split into a text-attribute check and a paint-attribute check that
 * together cover every field, and equals needs both to pass. merge hands this style and each
 * attribute of another style to SpanStyles.merge, while hashCode and toString read colorStyle
 * through its color, brush and alpha parts.
 */
package unnamed

/**
 * The secondary constructor always leaves drawStyle null, so only this primary constructor can set
 * it.
 */
class SpanStyle(
    @JvmField val colorStyle: TimedValue2,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: FontWeight?,
    @JvmField val fontStyle: FontStyle2?,
    @JvmField val fontSynthesis: FontSynthesis?,
    @JvmField val fontFamily: FontFamily?,
    @JvmField val fontFeatureSettings: String?,
    @JvmField val letterSpacing: Long,
    @JvmField val baselineShift: BaselineShift?,
    @JvmField val textGeometricTransform: TextGeometricTransform?,
    @JvmField val localeList: LocaleList2?,
    @JvmField val background: Long,
    @JvmField val textDecoration: TextDecoration?,
    @JvmField val shadow: Shadow?,
    @JvmField val platformStyle: PlatformSpanStyle?,
    @JvmField val drawStyle: DrawStyle?
) : AnnotationValue2 {
    /**
     * Every parameter has a default: color, fontSize, letterSpacing and background take their
     * Unspecified values and the rest are null. The color Long is wrapped into a TimedValue2
     * before delegating.
     */
    constructor(
        color: Long = Color.Companion.getUnspecified_0d7_KjU(),
        fontSize: Long = TextSpacing.Companion.getUnspecified_XSAIIZE(),
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle2? = null,
        fontSynthesis: FontSynthesis? = null,
        fontFamily: FontFamily? = null,
        fontFeatureSettings: String? = null,
        letterSpacing: Long = TextSpacing.Companion.getUnspecified_XSAIIZE(),
        baselineShift: BaselineShift? = null,
        textGeometricTransform: TextGeometricTransform? = null,
        localeList: LocaleList2? = null,
        background: Long = Color.Companion.getUnspecified_0d7_KjU(),
        textDecoration: TextDecoration? = null,
        shadow: Shadow? = null,
        platformStyle: PlatformSpanStyle? = null
    ) : this(
        TimedValue2.DEFAULTS.from_8_81llA(color),
        fontSize,
        fontWeight, fontStyle, fontSynthesis,
        fontFamily, fontFeatureSettings, letterSpacing,
        baselineShift, textGeometricTransform, localeList,
        background, textDecoration, shadow, platformStyle,
        null
    )

    // Compares every attribute except colorStyle, textDecoration, shadow and drawStyle.
    fun hasSameTextAttributes(other: SpanStyle): Boolean {
        // The same instance short-circuits to true before any attribute is read.
        if (this === other) return true
        // fontSize and letterSpacing are packed Long values compared through TextSpacing.equals,
        // as background is compared through Color.equals.
        if (!TextSpacing.equals(fontSize, other.fontSize)) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (fontFamily != other.fontFamily) return false
        if (fontFeatureSettings != other.fontFeatureSettings) return false
        if (!TextSpacing.equals(letterSpacing, other.letterSpacing)) return false
        if (baselineShift != other.baselineShift) return false
        if (textGeometricTransform != other.textGeometricTransform) return false
        if (localeList != other.localeList) return false
        if (!Color.equals(background, other.background)) return false
        if (platformStyle != other.platformStyle) return false
        return true
    }

    // Compares colorStyle, textDecoration, shadow and drawStyle.
    fun hasSamePaintAttributes(other: SpanStyle): Boolean {
        // colorStyle is compared as a whole here, while hashCode hashes its color, brush and alpha
        // separately.
        if (colorStyle != other.colorStyle) return false
        if (textDecoration != other.textDecoration) return false
        if (shadow != other.shadow) return false
        if (drawStyle != other.drawStyle) return false
        return true
    }

    fun merge(other: SpanStyle?): SpanStyle {
        // A null other returns this same instance, not a copy.
        if (other == null) return this
        val colorStyle = other.colorStyle
        // colorStyle is split into color, brush and alpha, and drawStyle is passed as well, so
        // every field of other reaches SpanStyles.merge.
        return SpanStyles.merge(
            this,
            colorStyle.color(),
            colorStyle.brush(),
            colorStyle.alpha(),
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            other.textDecoration,
            other.shadow,
            other.platformStyle,
            other.drawStyle
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanStyle) return false
        // The two helpers check disjoint attribute sets that together cover all sixteen fields, so
        // both must hold.
        return hasSameTextAttributes(other) && hasSamePaintAttributes(other)
    }

    override fun hashCode(): Int {
        // Each following step multiplies the running hash by 31 and adds one field's hash, with a
        // null field contributing 0.
        var result = colorStyle.color().toULong().hashCode()

        result = 31 * result + (colorStyle.brush()?.hashCode() ?: 0)
        result = 31 * result + colorStyle.alpha().hashCode()

        result = 31 * result + TextSpacing.hash(fontSize)
        // fontWeight, fontStyle and fontSynthesis contribute their value properties rather than
        // their object hashes.
        result = 31 * result + (fontWeight?.value ?: 0)
        result = 31 * result + (fontStyle?.value ?: 0)
        result = 31 * result + (fontSynthesis?.value ?: 0)
        result = 31 * result + (fontFamily ?.hashCode() ?: 0)
        result = 31 * result + (fontFeatureSettings ?.hashCode() ?: 0)
        result = 31 * result + TextSpacing.hash(letterSpacing)
        result = 31 * result + (baselineShift ?.value ?.hashCode() ?: 0)
        result = 31 * result + (textGeometricTransform ?.hashCode() ?: 0)
        // localeList contributes the hash of its locales.
        result = 31 * result + (localeList?.let { it.locales.hashCode() } ?: 0)
        // Mixes in the background; the returned value is already multiplied by 31.
        result = HashUtils.hashLong(31 * result, 31, background)
        // textDecoration's value is added without a further factor, and a null decoration adds 0.
        result += textDecoration?.value ?: 0
        result = 31 * result + (shadow ?.hashCode() ?: 0)
        result = 31 * result + (platformStyle ?.hashCode() ?: 0)
        result = 31 * result + (drawStyle ?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SpanStyle(")
        sb.append("color=${Color.asString(colorStyle.color())}, ")
        sb.append("brush=${colorStyle.brush()}, ")
        sb.append("alpha=${colorStyle.alpha()}, ")
        sb.append("fontSize=${TextSpacing.asString(fontSize)}, ")
        sb.append("fontWeight=$fontWeight, ")
        sb.append("fontStyle=$fontStyle, ")
        sb.append("fontSynthesis=$fontSynthesis, ")
        sb.append("fontFamily=$fontFamily, ")
        sb.append("fontFeatureSettings=$fontFeatureSettings, ")
        sb.append("letterSpacing=${TextSpacing.asString(letterSpacing)}, ")
        sb.append("baselineShift=$baselineShift, ")
        sb.append("textGeometricTransform=$textGeometricTransform, ")
        sb.append("localeList=$localeList, ")
        sb.append("background=")
        // appendColor writes the background and then the following label, so the next append
        // supplies only the textDecoration value.
        BuilderUtils.appendColor(sb, background, ", textDecoration=")
        sb.append("$textDecoration, ")
        sb.append("shadow=$shadow, ")
        sb.append("platformStyle=$platformStyle, ")
        sb.append("drawStyle=$drawStyle)")
        return sb.toString()
    }
}
