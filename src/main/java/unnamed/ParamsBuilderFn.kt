/*
 * Converts ParagraphParams into a nine-element list: align, direction and hyphens are wrapped
 * directly, while line height, indent, platform style, line height style, line break and motion go
 * through their savers with the SaveScope.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ParamsBuilderFn : Lambda<Any?>(2), Function2<SaveScope, ParagraphParams, Any?> {

    override fun invoke(p1: SaveScope, p2: ParagraphParams): Any? {
        return CollectionBuilders
            .arrayListOf(TextAlignValue(p2.textAlign), TextDirectionValue(p2.textDirection), TextSavers.save(TextUnitValue(p2.lineHeight), TextSavers.textUnitSaver, p1), TextSavers.save(p2.textIndent, TextSavers.textIndentSaver, p1), TextSavers.save(p2.platformStyle, ExtraTextSavers.platformStyleSaver, p1), TextSavers.save(p2.lineHeightStyle, TextSavers.lineHeightStyleSaver, p1), TextSavers.save(LineBreakValue(p2.lineBreak), ExtraTextSavers.lineBreakSaver, p1), HyphensValue(p2.hyphens), TextSavers.save(p2.textMotion, ExtraTextSavers.textMotionSaver, p1))
    }

    companion object {
        @JvmField
        val INSTANCE = ParamsBuilderFn()
    }
}
