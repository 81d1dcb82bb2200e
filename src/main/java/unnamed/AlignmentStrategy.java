/*
 * Picks an item's offset inside the leftover space: centred, or at one edge depending on layout
 * direction.
 */
package unnamed;

public final class AlignmentStrategy extends AlignmentProvider {

    public static final AlignmentStrategy CENTER;
    public static final AlignmentStrategy START;
    public static final AlignmentStrategy END;

    public final int kind;

    public AlignmentStrategy(int kind) { this.kind = kind; }

    @Override
    public final int arrange(int packed, LayoutDirection direction, Placeable placeable, int index) {

        // Example with packed 10: kind 0 (CENTER) gives 5, rounding down for odd values. Kind 1
        // (END) gives 10 in Ltr, else 0. Other kinds (START) give 0 in Ltr, else 10.
        switch (this.kind) {
            case 0: {
                return packed / 2;
            }
            case 1: {
                return direction == LayoutDirection.Ltr ? packed : 0;
            }
            default: {
                return direction == LayoutDirection.Ltr ? 0 : packed;
            }
        }

    }

    static {
        CENTER = new AlignmentStrategy(0);
        END = new AlignmentStrategy(1);
        START = new AlignmentStrategy(2);
    }

}
