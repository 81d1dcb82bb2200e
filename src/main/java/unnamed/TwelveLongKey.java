/*
 * Value key made of twelve long color fields, compared with ColorValue2.equalLongs and hashed over
 * the same fields, so it can serve as a map or cache key. equals and hashCode walk the fields in
 * the same order, in groups of three from highest to lowest: 3, 2, 1, then 6, 5, 4, then 9, 8, 7,
 * then 12, 11, 10.
 */
package unnamed;

import kotlin.ULong;

public final class TwelveLongKey {
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;
    public final long color6;
    public final long color7;
    public final long color8;
    public final long color9;
    public final long color10;
    public final long color11;
    public final long color12;

    public TwelveLongKey(long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.color7 = color7;
        this.color8 = color8;
        this.color9 = color9;
        this.color10 = color10;
        this.color11 = color11;
        this.color12 = color12;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match, not instanceof; because the class is final, this still
        // rejects only null and other types.
        if (obj == null || TwelveLongKey.class != obj.getClass()) {
            return false;
        }
        TwelveLongKey twelveLongKey = (TwelveLongKey) obj;
        if (!ColorValue2.equalLongs(this.color3, twelveLongKey.color3)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color2, twelveLongKey.color2)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color1, twelveLongKey.color1)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color6, twelveLongKey.color6)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color5, twelveLongKey.color5)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color4, twelveLongKey.color4)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color9, twelveLongKey.color9)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color8, twelveLongKey.color8)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color7, twelveLongKey.color7)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color12, twelveLongKey.color12)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color11, twelveLongKey.color11)) {
            return false;
        }
        if (!ColorValue2.equalLongs(this.color10, twelveLongKey.color10)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ColorCompanion companion = ColorValue2.Companion;
        // Read the nested calls from the inside out: ULong.a(color3) * 31 seeds the chain. Each
        // Hashing.combineLong call then takes the running value, 31 and the next field, covering
        // color2 through color11 in the same order that equals uses.
        int hash = Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(
                Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(Hashing.combineLong(
                ULong.a(this.color3) * 31, 31, this.color2), 31, this.color1), 31, this.color6), 31, this.color5), 31,
                this.color4), 31, this.color9), 31, this.color8), 31, this.color7), 31, this.color12), 31, this.color11);
        // color10, last in that order, is added to the result instead of being passed through
        // combineLong. Any field added to this class must be compared in equals and hashed here as
        // well, or equal keys could hash differently.
        return ULong.a(this.color10) + hash;
    }
}
