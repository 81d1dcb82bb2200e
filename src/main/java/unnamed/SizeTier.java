/*
 * Four shared tier constants, all passing 3 to the base constructor, so here they differ only as
 * separate objects.
 */
package unnamed;

public final class SizeTier extends TierBase {
    public static final SizeTier FIRST_TIER = new SizeTier(3);
    public static final SizeTier SECOND_TIER = new SizeTier(3);
    public static final SizeTier THIRD_TIER = new SizeTier(3);
    public static final SizeTier FOURTH_TIER = new SizeTier(3);

    public SizeTier(int i) {
        super(i);
    }
}
