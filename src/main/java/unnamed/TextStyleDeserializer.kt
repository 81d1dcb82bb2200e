/*
 * Rebuilds a TextStyleData from a nine-element list. Index 0 holds the text alignment, index 1 the
 * direction, index 2 the line height and index 3 the indent. Index 4 holds the platform style,
 * index 5 the line height style, index 6 the line break, index 7 the hyphens and index 8 the text
 * motion. Alignment, direction and hyphens are cast directly. The other entries are restored
 * through their savers when present, and false or null marks them as absent. Line height and line
 * break are still required, because their values are unwrapped with !!.
 */
package unnamed

object TextStyleDeserializer : kotlin.jvm.functions.Function1<Any?, TextStyleData> {
    override fun invoke(value: Any?): TextStyleData {
        val list = value as List<*>
        // Direct casts throw ClassCastException if the list does not have the expected shape. A
        // list shorter than nine entries throws IndexOutOfBoundsException.
        val align = list[0] as TextAlignValue
        val direction = list[1] as TextDirectionValue
        val lineHeight: TextUnitValue?
        val other3 = list[2]

        val lineHeightSaver = FieldUtils.textUnitSaver

        // A null entry skips the saver and gives null, which the !! on the packed value then
        // rejects.
        lineHeight = if (!(
                other3 == false &&
            lineHeightSaver == null) &&
            other3 != null)

            lineHeightSaver!!.restore.invoke(other3) as TextUnitValue?
        else
            null

        // Line height cannot be absent: a null here throws before any later field is read.
        val packedLineHeight = lineHeight!!.packedValue

        val rawIndent = list[3]

        // A false or null entry means no indent was saved, so the field stays null. The same rule
        // applies to the next four optional fields.
        val indent: TextIndentValue? = if (!(
                rawIndent == false ||
            rawIndent == null)
        )
            (FieldUtils.textIndentSaver.restore as (Any?) -> Any?)(rawIndent) as TextIndentValue?
        else
            null

        val rawPlatformStyle = list[4]

        val platformStyle: PlatformStyleValue? = if (!(
                rawPlatformStyle == false ||
            rawPlatformStyle == null)
        )
            (ExtraFieldUtils.platformStyleSaver.restore as (Any?) -> Any?)(rawPlatformStyle) as PlatformStyleValue?
        else
            null

        val rawLineHeightStyle = list[5]

        val lineHeightStyle: LineHeightStyleValue? = if (!(
                rawLineHeightStyle == false ||
            rawLineHeightStyle == null)
        )
            (FieldUtils.lineHeightStyleSaver.restore as (Any?) -> Any?)(rawLineHeightStyle) as LineHeightStyleValue?
        else
            null

        val rawLineBreak = list[6]

        val lineBreak: LineBreakValue? = if (!(
                rawLineBreak == false ||
            rawLineBreak == null)
        )
            (ExtraFieldUtils.lineBreakSaver.restore as (Any?) -> Any?)(rawLineBreak) as LineBreakValue?
        else
            null

        // Line break is required like line height, and its unwrapped value is what gets stored.
        val lineBreakValue = lineBreak!!.value

        val hyphens = list[7] as HyphensValue

        val rawTextMotion = list[8]

        val textMotion: TextMotionValue? = if (!(
                rawTextMotion == false ||
            rawTextMotion == null)
        )
            (ExtraFieldUtils.textMotionSaver.restore as (Any?) -> Any?)(rawTextMotion) as TextMotionValue?
        else
            null

        // Alignment, direction and hyphens are stored as their unwrapped value, and line height as
        // its packed form.
        val result = TextStyleData(align.value, direction.value, packedLineHeight, indent, platformStyle, lineHeightStyle, lineBreakValue, hyphens.value, textMotion)
        return result
    }
}
