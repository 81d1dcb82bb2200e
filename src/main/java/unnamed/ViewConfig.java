/*
 * Immutable pairing of a RoomInfo with an int mask, alongside a shared Quantizer built with 2.
 */
package unnamed;

public final class ViewConfig {
    public static final Quantizer DEFAULT = new Quantizer(2);

    public final RoomInfo roomInfo;
    public final int mask;

    public ViewConfig(RoomInfo roomInfo, int mask) {
        this.roomInfo = roomInfo;
        this.mask = mask;
    }
}
