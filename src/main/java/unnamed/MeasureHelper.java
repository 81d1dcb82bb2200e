/*
 * Lays out a string with the given text style, density, font family resolver and line limit, then
 * returns its rounded-up width and height packed into one long. The empty font family list and the
 * default clip overflow are fixed for every call. measureText applies this to the shared
 * SAMPLE_TEXT limited to a single line.
 */
package unnamed;

import kotlin.collections.EmptyList;

public abstract class MeasureHelper {
    public static final String SAMPLE_TEXT = StringUtils.repeat(10, "H");

    public static final long measureTextSize(qef textStyle, uo4 density, ContextHolder fontFamilyResolver, String text, int maxLines) {
        EmptyList mostSpecificFontFamily = EmptyList.INSTANCE;
        int overflow = TextStyleDefaults.DEFAULT.getClip_gIe3tQ8();
        TextLayoutHolder textLayoutResult = CoroutineBridge.layoutText(text, textStyle, ConstraintsFactory.create(0, 0, 15), density, fontFamilyResolver, mostSpecificFontFamily, maxLines, overflow, 64);
        // Pack the rounded-up width and height into a long
        long packedSize = (long) AudioActionHelper.ceilToInt(textLayoutResult.layout.getWidth()) << 32 | AudioActionHelper.ceilToInt(textLayoutResult.getHeight()) & 4294967295L;

        Duration2 duration = ColorChange.DEFAULT;
        // Width sits in the upper 32 bits and height in the lower 32; a 40.2 by 18.0 layout gives
        // 41 << 32 | 18.
        return packedSize;
    }

    public static long measureText(qef textStyle, uo4 density, ContextHolder fontFamilyResolver) {
        return measureTextSize(textStyle, density, fontFamilyResolver, SAMPLE_TEXT, 1);
    }
}
