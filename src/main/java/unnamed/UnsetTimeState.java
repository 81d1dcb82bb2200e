/*
 * Shared DEFAULT instance, built once at class load, with positionUs set to Long.MIN_VALUE + 1 and
 * pending false.
 */
package unnamed;

public final class UnsetTimeState {
    public static final UnsetTimeState DEFAULT;
    public long positionUs;
    public boolean pending;

    static {
        UnsetTimeState state = new UnsetTimeState();
        state.positionUs = -9223372036854775807L;
        state.pending = false;
        DEFAULT = state;
    }
}
