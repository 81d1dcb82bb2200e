/*
 * Holds two static corner defaults: DefaultSize comes from CornerTokens.SIZE, and DefaultCap is
 * read from CornerValues.DEFAULTS when the class initializes.
 */
package unnamed;

public abstract class CornerDefaults {
    public static final float DefaultSize = CornerTokens.SIZE;
    public static final int DefaultCap;

    static {
        spe caps = CornerValues.DEFAULTS;
        caps.getRound_KaPHkGw();
        caps.getRound_KaPHkGw();
        DefaultCap = caps.getRound_KaPHkGw();
    }
}
