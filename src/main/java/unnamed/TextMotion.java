/*
 * Pairs a font hinting int with a linear flag and provides two shared values. Static takes the
 * getFontHinting_4e0Vf04 value with false, and Animated takes the getLinear_4e0Vf04 value with
 * true. Equality and hashing use both fields, and toString names only those two combinations.
 */
package unnamed;

public final class TextMotion {
    public static final odf Companion;
    public static final TextMotion Static;
    public static final TextMotion Animated;
    public final int fontHinting;
    public final boolean linear;

    static {
        Companion = new odf(null);
        pdf linearity = qdf.b;
        Static = new TextMotion(linearity.getFontHinting_4e0Vf04(), false);
        Animated = new TextMotion(linearity.getLinear_4e0Vf04(), true);
    }

    public TextMotion(int fontHinting, boolean linear) {
        this.fontHinting = fontHinting;
        this.linear = linear;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        pdf linearity = qdf.b;
        TextMotion textMotion = (TextMotion) other;
        return this.fontHinting == textMotion.fontHinting && this.linear == textMotion.linear;
    }

    @Override
    public int hashCode() {
        pdf linearity = qdf.b;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal hinting values still
        // hash differently when the flag differs.
        return Boolean.hashCode(this.linear) + (Integer.hashCode(this.fontHinting) * 31);
    }

    @Override
    public String toString() {
        if (equals(Static)) {
            return "TextMotion.Static";
        }
        return equals(Animated) ? "TextMotion.Animated" : "Invalid";
    }
}
