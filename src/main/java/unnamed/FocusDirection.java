/*
 * Wraps an integer focus-direction code from 1 to 8 in a value object whose equality, hash and
 * text form all come from that code alone.
 */
package unnamed;

public final class FocusDirection {
    public static final FocusDirectionCompanion Companion;
    public static final int DOWN = 6;
    public static final int ENTER = 7;
    public static final int EXIT = 8;
    public static final int LEFT = 3;
    public static final int NEXT = 1;
    public static final int PREVIOUS = 2;
    public static final int RIGHT = 4;
    public static final int UP = 5;
    public final int value;

    public FocusDirection(int i) {
        this.value = i;
    }

    static {
        // The companion is created once, when the class loads.
        Companion = new FocusDirectionCompanion(null);
    }

    /**
     * Any code outside 1..8, such as 0 or 9, yields "Invalid FocusDirection" instead of throwing.
     */
    public static String toString(int value) {
        return value == NEXT ? "Next" : value == PREVIOUS ? "Previous" : value == LEFT ? "Left" : value == RIGHT ? "Right" : value == UP ? "Up" : value == DOWN ? "Down" : value == ENTER ? "Enter" : value == EXIT ? "Exit" : "Invalid FocusDirection";
    }

    @Override
    public final String toString() {
        return toString(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FocusDirection) && this.value == ((FocusDirection) obj).value;
    }

    @Override
    public final int hashCode() {
        // The code itself is the hash, so equal directions always hash equally.
        return this.value;
    }
}
