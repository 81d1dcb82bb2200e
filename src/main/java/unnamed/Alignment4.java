/*
 * Nine placements, declared in order: four corners, four sides, then the centre.
 */
package unnamed;

public enum Alignment4 {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CENTER;

    Alignment4() {
    }
}
