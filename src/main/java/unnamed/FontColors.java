/*
 * Value type holding four packed long text colors. Equality, hashing and the text form are all
 * computed field by field through Color3 helpers, in the order primary, secondary, white, black.
 */
package unnamed;

import kotlin.ULong;

public final class FontColors {

    public final long primaryText;
    public final long secondaryText;
    public final long whiteText;
    public final long blackText;

    public FontColors(long primaryText, long secondaryText, long whiteText, long blackText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.whiteText = whiteText;
        this.blackText = blackText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FontColors)) return false;
        FontColors that = (FontColors) other;
        // The first unequal field returns false, so all four must match for equality.
        if (!Color3.areEqual(this.primaryText, that.primaryText)) return false;
        if (!Color3.areEqual(this.secondaryText, that.secondaryText)) return false;
        if (!Color3.areEqual(this.whiteText, that.whiteText)) return false;
        if (!Color3.areEqual(this.blackText, that.blackText)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        ColorValueCompanion companion = Color3.Companion;
        // Starts from ULong.a of primaryText times 31, then folds secondaryText and whiteText
        // through combineHash with 31 each time; blackText is added last with no further multiply.
        int hash = StringBuilderUtil.combineHash(StringBuilderUtil.combineHash(ULong.a(this.primaryText) * 31, 31, this.secondaryText), 31, this.whiteText);
        return ULong.a(this.blackText) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Font(primaryText=");
        // Each call gets a field and the label of the next field, so the text reads
        // Font(primaryText=..., secondaryText=..., whiteText=..., blackText=...).
        StringUtils3.appendFormattedLong(sb, this.primaryText, ", secondaryText=");
        StringUtils3.appendFormattedLong(sb, this.secondaryText, ", whiteText=");
        StringUtils3.appendFormattedLong(sb, this.whiteText, ", blackText=");
        sb.append((Object) Color3.toColorString(this.blackText));
        sb.append(')');
        return sb.toString();
    }
}
