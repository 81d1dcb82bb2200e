/*
 * Immutable shadow made of a packed color, a packed offset and a blur radius. Its equals, hashCode
 * and toString are built from Color3 and PackedOffset2 helpers.
 */
package unnamed;

import kotlin.ULong;

public final class Shadow {

    public static final ShadowCompanion Companion = new ShadowCompanion(null);

    /**
     * The int 7 selects the int constructor, and with bits 1 and 2 set, both 0L arguments are
     * replaced. The color comes from the colorOf constant, the offset from PackedOffset2 zero, and
     * the blur is 0.
     */
    public static final Shadow Zero = new Shadow(0L, 0L, 7);

    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof Shadow)) return false;
        Shadow that = (Shadow) other;
        if (!Color3.areEqual(this.color, that.color)) return false;
        if (!PackedOffset2.areEqual(this.offset, that.offset)) return false;
        return this.blurRadius == that.blurRadius;
    }

    @Override
    public final int hashCode() {
        ColorValueCompanion companion = Color3.Companion;
        int result = ULong.a(this.color) * 31;
        int hash = PackedOffset2.hash(this.offset);
        // Combines as (hash(offset) + ULong.a(color) * 31) * 31, plus the blur's bit pattern.
        return Float.floatToIntBits(this.blurRadius) + ((hash + result) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        StringUtils3.appendFormattedLong(sb, this.color, ", offset=");

        sb.append((Object) PackedOffset2.toOffsetString(this.offset));
        sb.append(", blurRadius=");

        return StringBuilderUtil.appendFloat(sb, this.blurRadius, ')');
    }

    // Bit 1 of flag selects the default color, bit 2 the default offset
    public Shadow(long color,
            long offset,
            int flag) {
        // The blur radius is always 0 here, whatever the flag.
        this((1 & flag) != 0 ? ColorIntKt.colorOf(4278190080L) : color, (flag & 2) != 0 ? PackedOffset2.Companion.getZero_F1C5BW0() : offset, 0.0f);
    }
}
