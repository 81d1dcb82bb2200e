/*
 * Holds constants set once at class load: -1, 1 and a PlaybackDurations built with null.
 */
package unnamed;

public abstract class IndexConstants {
    public static final int NONE_VALUE;
    public static final PlaybackDurations defaults;
    public static final int DEFAULT_VALUE;

    static {
        defaults = new PlaybackDurations(null);
        NONE_VALUE = -1;
        DEFAULT_VALUE = 1;
    }
}
