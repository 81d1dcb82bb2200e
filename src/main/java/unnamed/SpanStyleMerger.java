/*
 * Overlays paragraph-style overrides onto a ParagraphStyleSpec. An override counts as unspecified
 * when it is null or equals its type's companion "unspecified" marker. merge first tests whether
 * every override is unspecified or already equal to the matching field. If so, it returns the same
 * instance and allocates nothing; otherwise it builds a new spec field by field.
 */
package unnamed;

public abstract class SpanStyleMerger {
    public static final int DEFAULT_VALUE;
    public static final long UNSPECIFIED_SPACING;

    static {
        DEFAULT_VALUE = 0;
        // The marker is read from the TextSpacing companion when the class is initialized.
        UNSPECIFIED_SPACING = TextSpacing.companion.getUnspecified_XSAIIZE();
    }

    // Takes each specified value over the style's own; returns the style itself when nothing changes.
    public static final ParagraphStyleSpec merge(ParagraphStyleSpec style, int textAlign, int textAlign2, long fontWeightValue, TextIndentSpec testTags, PlatformParagraphStyle underlineStyle, LineHeightStyle stroke, int lineBreak, int textMotion, TextMotion motion) {
        TextAlignCompanion alignCompanion = TextAlignHolder.companion;
        // If textAlign is specified and differs from the style's value, the equality checks are
        // skipped and a new spec is always built.
        if (textAlign == alignCompanion.getUnspecified_e0LSkKk() || textAlign == style.textAlign) {
            TextSpacingCompanion spacingCompanion = TextSpacing.companion;
            // A spacing long counts as unspecified when bits 32 to 39 are all zero; for example, 0
            // is unspecified and 0x100000000L is specified. fontWeightValue is matched against
            // lineHeight, textAlign2 against textDirection, and textMotion against hyphens.
            if (((fontWeightValue & 0xFF00000000L) == 0L || TextSpacing.areEqual(fontWeightValue, style.lineHeight))
                    && (testTags == null || testTags.equals(style.textIndent))
                    && (textAlign2 == TextDirectionValues.companion.getUnspecified_s_7X_co() || textAlign2 == style.textDirection)
                    && (underlineStyle == null || underlineStyle.equals(style.platformStyle))
                    && (stroke == null || stroke.equals(style.lineHeightStyle))
                    && (lineBreak == LineBreakMode.companion.getUnspecified_rAG3T2k() || lineBreak == style.lineBreak)
                    && (textMotion == SizeModes.companion.getUnspecified_vmbZdU8() || textMotion == style.hyphens)
                    && (motion == null || motion.equals(style.textMotion))) {
                return style;
            }
        }

        TextSpacingCompanion spacingCompanion = TextSpacing.companion;
        // The same bit test as above decides whether fontWeightValue replaces lineHeight.
        long mergedSpacing = (fontWeightValue & 0xFF00000000L) == 0L ? style.lineHeight : fontWeightValue;
        TextIndentSpec mergedIndent = testTags == null ? style.textIndent : testTags;
        int mergedAlign = textAlign == alignCompanion.getUnspecified_e0LSkKk() ? style.textAlign : textAlign;
        int mergedDirection = textAlign2 == TextDirectionValues.companion.getUnspecified_s_7X_co() ? style.textDirection : textAlign2;
        PlatformParagraphStyle currentPlatformStyle = style.platformStyle;
        // The current platform style is kept only when it exists and no override is given;
        // otherwise the override is taken, and it is null when both are null.
        PlatformParagraphStyle mergedPlatformStyle = currentPlatformStyle != null && underlineStyle == null ? currentPlatformStyle : underlineStyle;
        LineHeightStyle mergedLineHeightStyle = stroke == null ? style.lineHeightStyle : stroke;
        int mergedLineBreak = lineBreak == LineBreakMode.companion.getUnspecified_rAG3T2k() ? style.lineBreak : lineBreak;
        int mergedHyphens = textMotion == SizeModes.companion.getUnspecified_vmbZdU8() ? style.hyphens : textMotion;
        TextMotion mergedMotion = motion == null ? style.textMotion : motion;
        // The constructor's argument order differs from merge's parameter order: align, direction,
        // spacing, indent, platform style, line-height style, line break, hyphens, motion.
        return new ParagraphStyleSpec(mergedAlign, mergedDirection, mergedSpacing, mergedIndent, mergedPlatformStyle, mergedLineHeightStyle, mergedLineBreak, mergedHyphens, mergedMotion);
    }
}
